// Stand-in server's store: the seed data plus everything the app changes, kept as JSON and written back to dataDir/store.json.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    final JsonObject data;
    final Path file;
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, String> imTokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data, Path file) {
        this.data = data;
        this.file = file;
        for (String key : new String[] {"storages", "sessions", "docs", "devices", "applies"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
        }
        for (String key : new String[] {"settings", "hideState", "passwords"}) {
            if (!data.has(key)) data.add(key, new JsonObject());
        }
        if (data.has("tokens")) {
            JsonObject t = data.getAsJsonObject("tokens");
            copy(t.getAsJsonObject("access"), accessTokens);
            copy(t.getAsJsonObject("refresh"), refreshTokens);
            copy(t.getAsJsonObject("im"), imTokens);
        }
    }

    private static void copy(JsonObject from, Map<String, String> into) {
        if (from == null) return;
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.put(e.getKey(), e.getValue().getAsString());
    }

    static Store load(Path seed, Path file) throws IOException {
        Path from = Files.exists(file) ? file : seed;
        JsonObject data = JsonParser.parseString(Files.readString(from, StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(data, file);
    }

    synchronized void save() {
        JsonObject tokens = new JsonObject();
        tokens.add("access", StubServer.GSON.toJsonTree(accessTokens));
        tokens.add("refresh", StubServer.GSON.toJsonTree(refreshTokens));
        tokens.add("im", StubServer.GSON.toJsonTree(imTokens));
        data.add("tokens", tokens);
        try {
            // written beside it and moved in, so that a reader of store.json never finds it half written
            Path next = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(next, new GsonBuilder().setPrettyPrinting().create().toJson(data), StandardCharsets.UTF_8);
            Files.move(next, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newSmsCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    List<JsonObject> filter(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && value.equals(o.get(field).getAsString()))) out.add(o);
        }
        return out;
    }

    JsonObject account(String id) {
        return find("accounts", "id", id);
    }

    JsonObject accountByMobile(String mobile) {
        return find("accounts", "mobile", mobile);
    }

    String accountForAccessToken(String token) {
        return accessTokens.get(token);
    }

    /** Issues an access/refresh pair for the account: the TokenBean the app stores. */
    synchronized JsonObject issueTokens(String accountId) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, accountId);
        refreshTokens.put(refresh, accountId);
        save();
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", 7200);
        return t;
    }

    synchronized String imTokenFor(String accountId) {
        for (Map.Entry<String, String> e : imTokens.entrySet()) {
            if (e.getValue().equals(accountId)) return e.getKey();
        }
        String token = newToken();
        imTokens.put(token, accountId);
        save();
        return token;
    }

    List<String> groupMembers(String groupId) {
        List<String> out = new ArrayList<>();
        JsonObject g = find("groups", "id", groupId);
        if (g == null) return out;
        for (JsonElement e : g.getAsJsonArray("groupMembers")) out.add(e.getAsString());
        return out;
    }

    String describeAccounts() {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            sb.append(a.get("name").getAsString()).append(' ').append(a.get("mobile").getAsString()).append("; ");
        }
        return sb.toString();
    }
}

// Stand-in server's REST API: the paths the app's Retrofit interfaces and raw HTTP calls name, each doing its work on the Store.
// Every answer is the envelope {code,msg,data,ctime}; M0000 is success, other codes carry the reason.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Api {

    private final Store store;
    private final ImRelay relay;
    private final java.nio.file.Path objects;
    private final Map<String, Function<StubServer.Req, Object>> routes = new HashMap<>();
    /** Paths that answer without a bearer token. */
    private static final List<String> OPEN = List.of("/api/auth/authentication/form", "/api/auth/oauth/token",
            "/api/refresh/token", "/api/app/login", "/api/contact/v1/openReg/", "/api/contact/v1/account/sms/",
            "/api/contact/v1/account/checkMobile", "/api/contact/v1/account/resetPassword", "/api/platform/v1/version/",
            "/download/");

    Api(Store store, ImRelay relay, java.nio.file.Path objects) {
        this.objects = objects;
        this.store = store;
        this.relay = relay;
        // auth (raw HTTP form posts)
        route("POST /api/auth/authentication/form", this::formLogin);
        route("POST /api/app/login", this::formLogin);
        route("POST /api/auth/oauth/token", this::refresh);
        route("POST /api/refresh/token", this::refresh);
        route("GET /api/auth/oauth/getAuthCode", r -> StubServer.ok(store.newToken()));
        route("GET /api/auth/oauth/removeToken", this::logout);
        route("GET /api/auth/mobileAuthEndPoint/getPcLoginStatus", r -> StubServer.ok(pcDevice(r.accountId)));
        route("GET /api/auth/mobileAuthEndPoint/getMyDeviceList", r -> StubServer.ok(store.filter("devices", "accountId", r.accountId)));
        route("POST /api/auth/mobileAuthEndPoint/scanSuccess", r -> StubServer.ok(authResult(r.q("authUniqueCode"))));
        route("POST /api/auth/mobileAuthEndPoint/authLogin", this::pcAuthLogin);
        route("POST /api/auth/zxScanCode/deviceCancelRequest", r -> StubServer.ok("cancelled"));
        route("POST /api/auth/mobileAuthEndPoint/outLoginPc", this::pcLogout);
        // account (LoginInterface)
        route("POST /api/contact/v1/account/loginInfo", r -> StubServer.ok(userMessage(r.accountId)));
        route("GET /api/contact/v1/account/myInfo", r -> StubServer.ok(userMessage(r.accountId)));
        route("GET /api/contact/v1/account/userDetail", r -> userOrFail(r.q("accountId"), r.accountId));
        route("GET /api/contact/v1/account/userDetailWithHide", r -> userOrFail(r.q("userId")));
        route("GET /api/contact/v1/account/hideState", r -> StubServer.ok(userMessage(r.accountId)));
        route("POST /api/contact/v1/account/saveHideState", this::saveHideState);
        route("GET /api/contact/v1/account/properties", this::getSettings);
        route("POST /api/contact/v1/account/properties/save", this::saveSetting);
        route("POST /api/contact/v1/account/updateUserInfo", this::updateUserInfo);
        route("POST /api/contact/v1/account/sms/getCode", this::sendSmsCode);
        route("POST /api/contact/v1/account/sms/checkCode", this::checkSmsCode);
        route("GET /api/contact/v1/account/checkMobile", r -> StubServer.ok(store.accountByMobile(r.q("mobile")) != null));
        route("POST /api/contact/v1/account/resetPassword", this::resetPassword);
        route("POST /api/contact/v1/account/updatePassword", r -> r.q("newPassword") == null || r.q("newPassword").isEmpty()
                ? StubServer.fail("P0001", "新密码不能为空") : StubServer.ok("ok"));
        route("POST /api/push/v1/device/save", this::saveDevice);
        route("POST /api/platform/v1/im/getToken", r -> StubServer.ok(store.imTokenFor(r.accountId)));
        // register
        route("GET /api/contact/v1/openReg/reg/get_sms_code", this::registerSmsCode);
        route("POST /api/contact/v1/openReg/reg/check_sms_code", this::registerCheckCode);
        // R3005 is the code the app stops on: the mobile is already registered.
        route("GET /api/contact/v1/openReg/reg/check_account_reg", r -> StubServer.ok(bStatus(
                store.accountByMobile(r.q("mobile")) == null ? "R1001" : "R3005",
                store.accountByMobile(r.q("mobile")) == null ? "未注册" : "该手机号已注册，请直接登录")));
        route("POST /api/contact/v1/openReg/reg/account_reg", this::register);
        // contacts and organisation
        route("GET /api/contact/v1/orInv/contactV2/pageListByCorpId", this::corpUsers);
        route("GET /api/contact/v1/orInv/contactV2/sub_dept_user_pagelistV3", this::deptUsers);
        route("POST /api/contact/v1/orInv/contactV2/getContract", this::contract);
        route("GET /api/contact/v1/change/getChangeResultData", r -> StubServer.ok(new JsonArray()));
        route("POST /api/contact/v1/account/getAccountBySearchOrganizationV2", this::searchUsers);
        // groups
        route("POST /api/chat/v1/group/create", this::createGroup);
        route("POST /api/chat/v1/group/dismiss", this::dismissGroup);
        route("POST /api/chat/v1/group/join", r -> changeMembers(r, true));
        route("POST /api/chat/v1/group/quit", r -> changeMembers(r, false));
        route("POST /api/chat/v1/group/update", this::updateGroup);
        route("POST /api/chat/v1/group/transferGroup", this::transferGroup);
        route("POST /api/chat/v1/group/get", this::getGroup);
        route("POST /api/chat/v1/group/getGroupByAccount", this::groupList);
        route("POST /api/chat/v1/group/getGroupByAccountVo", this::groupList);
        route("POST /api/chat/v1/group/getGroupBySearch", this::searchGroups);
        // conversations: gather units (storages), top/disturb, server time, datasyn
        route("GET /api/chat/v1/storage/getTopAndDisturbList", this::topAndDisturb);
        route("POST /api/chat/v1/session/setSessionTopAndDisturb", this::setSession);
        route("POST /api/chat/v1/storage/create", this::createStorage);
        route("POST /api/chat/v1/storage/edit", this::renameStorage);
        route("POST /api/chat/v1/storage/delete", this::deleteStorage);
        route("GET /api/chat/v1/storage/setStorageTop", this::topStorage);
        route("POST /api/chat/v1/storage/joinStorage", this::joinStorage);
        route("POST /api/chat/v1/storage/quitStorage", this::quitStorage);
        route("GET /api/chat/v1/backStage/getNowTime", r -> StubServer.ok(String.valueOf(System.currentTimeMillis())));
        route("POST /api/chat/v1/datasyn/getRcMessageBySessionList", this::datasyn);
        route("POST /api/chat/v1/datasyn/getRcMessageBySessionListVo", this::datasyn);
        // micro-apps, version, notices, logs
        route("GET /api/microapp/v1/micro_app/list_enable_appsAndType", this::microApps);
        route("GET /api/microapp/v1/micro_app/list_enable_apps", r -> StubServer.ok(store.filter("microApps", "corpId", r.q("corpId"))));
        route("GET /api/platform/v1/version/selectZxNewVersion", this::versions);
        route("GET /api/notification/v1/popup", this::popup);
        route("POST /api/log/appoperation/create", r -> StubServer.ok("ok"));
        // action centre
        route("POST /api/action/api/main/init", this::actionPage);
        route("POST /api/action/api/main/page", this::actionPage);
        route("POST /api/action/api/main/typeCount", this::actionPage);
        route("POST /api/action/api/main/get", this::actionGet);
        route("POST /api/action/api/main/done", r -> actionStatus(r, 0));
        route("POST /api/action/api/main/revert", r -> actionStatus(r, 1));
        route("POST /api/action/api/main/digitalAndCircleCount", this::actionCount);
        route("POST /api/action/api/main/detail", this::actionGet);
        route("POST /api/action/api/main/buttonClick", this::actionButton);
        route("POST /api/action/api/main/readByParam", this::actionReadAll);
        route("POST /api/action/api/main/readByParamWithPage", r -> { actionReadAll(r); return actionPage(r); });
        route("POST /api/action/api/main/doneWithPage", r -> actionStatusWithPage(r, 0));
        route("POST /api/action/api/main/revertWithPage", r -> actionStatusWithPage(r, 1));
        route("POST /api/action/api/sub/init", this::actionClassify);
        route("POST /api/action/api/sub/typeCount", this::actionClassify);
        route("POST /api/action/api/sub/readByParam", this::actionReadAll);
        // documents
        route("POST /api/doc/v2/file/v1/folder/list", this::docList);
        route("POST /api/doc/v2/file/v1/folder/create", r -> docCreate(r, true));
        route("POST /api/doc/v2/file/v1/create", r -> docCreate(r, false));
        route("POST /api/doc/v2/file/v1/search/file", this::docSearch);
        route("POST /api/doc/v2/file/v1/search/folder", this::docSearch);
        // subscriptions, mail, group corp list
        route("POST /api/subscribe/v1/subscribe/appList", this::subscribedApps);
        route("POST /api/subscribe/v1/subscribe/updateAppList", this::updateSubscribedApps);
        route("POST /api/subscribe/v1/subscribe/memberList", this::subscribedMembers);
        route("GET /api/mail/v3/mail/unreadCount", this::mailUnread);
        route("GET /api/chat/v1/group/getAddGroupCorpList", this::groupCorpList);
        route("POST /api/oss/v1/oss/uploadImage", this::uploadImage);
        // OSS credentials and URLs
        route("POST /api/oss/v1/oss/securityToken", this::sts);
        route("POST /api/oss/v1/oss/getSignedUrl", r -> StubServer.ok(r.q("url")));
        route("GET /api/oss/v1/secret", r -> StubServer.ok(new JsonArray()));
    }

    private void route(String key, Function<StubServer.Req, Object> f) {
        routes.put(key, f);
    }

    StubServer.Res handle(StubServer.Req req) {
        String key = req.method + " " + req.path;
        Function<StubServer.Req, Object> f = routes.get(key);
        if (f == null && req.path.startsWith("/api/notification/v1/popup/")) f = routes.get("GET /api/notification/v1/popup");
        if (f == null && req.path.startsWith("/download/")) return download(req);
        if (f == null) return null;
        boolean open = OPEN.stream().anyMatch(req.path::startsWith);
        if (!open && req.accountId == null) {
            return StubServer.Res.json(StubServer.fail("O_T_001", "登录已过期"));
        }
        return StubServer.Res.json(f.apply(req));
    }

    // ---- auth ----

    private Object formLogin(StubServer.Req r) {
        String mobile = r.q("username");
        String password = r.q("password");
        if (mobile == null || mobile.isEmpty()) return StubServer.fail("A0001", "请输入手机号");
        if (password == null || password.isEmpty()) return StubServer.fail("A0002", "请输入密码");
        JsonObject account = store.accountByMobile(mobile);
        if (account == null) return StubServer.fail("A0003", "该手机号未注册");
        // The password arrives RSA-encrypted with a key whose private half nobody here has: it can't be read.
        return StubServer.ok(store.issueTokens(account.get("id").getAsString()));
    }

    private Object refresh(StubServer.Req r) {
        String accountId = store.refreshTokens.remove(String.valueOf(r.q("refresh_token")));
        if (accountId == null) return StubServer.fail("O_T_003", "刷新令牌已过期，请重新登录");
        return StubServer.ok(store.issueTokens(accountId));
    }

    private Object logout(StubServer.Req r) {
        store.accessTokens.values().removeIf(r.accountId::equals);
        store.refreshTokens.values().removeIf(r.accountId::equals);
        store.save();
        return StubServer.ok("ok");
    }

    private Object pcDevice(String accountId) {
        for (JsonObject d : store.filter("devices", "accountId", accountId)) {
            if (d.has("online") && d.get("online").getAsBoolean()) return d;
        }
        return null;
    }

    private Object authResult(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authUniqueCode", code);
        m.put("deviceName", "PC");
        return m;
    }

    /** Approves the PC login of the code: the device goes online. Data comes back only for a refused (expired) code. */
    private Object pcAuthLogin(StubServer.Req r) {
        String code = r.q("authUniqueCode");
        if (code == null || code.isEmpty()) return StubServer.ok(authResult(code));
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", store.newToken());
        d.addProperty("accountId", r.accountId);
        d.addProperty("deviceName", "PC");
        d.addProperty("loginTime", System.currentTimeMillis());
        d.addProperty("online", true);
        d.addProperty("onLineStatus", 1);
        store.array("devices").add(d);
        store.save();
        return StubServer.ok(null);
    }

    private Object pcLogout(StubServer.Req r) {
        JsonObject d = store.find("devices", "deviceId", r.q("deviceId"));
        if (d == null) return StubServer.fail("D0001", "设备不存在");
        d.addProperty("online", false);
        d.addProperty("onLineStatus", 0);
        store.save();
        return StubServer.ok("ok");
    }

    // ---- account ----

    JsonObject userMessage(String accountId) {
        JsonObject a = store.account(accountId);
        if (a == null) return null;
        JsonObject u = a.deepCopy();
        u.remove("corpId");
        u.remove("deptId");
        u.remove("corpUserId");
        u.addProperty("userAvatar", a.get("avatar").getAsString());
        u.addProperty("isHide", store.data.getAsJsonObject("hideState").has(accountId) ? 1 : 0);
        u.addProperty("vipLevel", 2);
        u.addProperty("status", 1);
        JsonArray corpUsers = new JsonArray();
        if (a.has("corpId")) corpUsers.add(companyUser(a));
        u.add("corpUsers", corpUsers);
        return u;
    }

    JsonObject companyUser(JsonObject a) {
        JsonObject corp = store.find("corps", "id", a.get("corpId").getAsString());
        JsonObject cu = new JsonObject();
        cu.addProperty("id", a.get("corpUserId").getAsString());
        cu.addProperty("accountId", a.get("id").getAsString());
        cu.addProperty("corpId", a.get("corpId").getAsString());
        cu.addProperty("name", a.get("name").getAsString());
        cu.addProperty("mobile", a.get("mobile").getAsString());
        cu.addProperty("corpType", 0);
        JsonArray deptNames = new JsonArray();
        JsonObject dept = store.find("depts", "id", a.has("deptId") ? a.get("deptId").getAsString() : null);
        if (dept != null) deptNames.add(dept.get("name").getAsString());
        cu.add("deptNameList", deptNames);
        if (corp != null) {
            JsonObject c = corp.deepCopy();
            c.remove("zxCorpModelDTO");
            c.addProperty("userCnt", store.filter("accounts", "corpId", corp.get("id").getAsString()).size());
            cu.add("corp", c);
            cu.add("zxCorpModelDTO", corp.get("zxCorpModelDTO"));
        }
        return cu;
    }

    private Object userOrFail(String accountId) {
        JsonObject u = userMessage(accountId);
        return u == null ? StubServer.fail("M_U_001", "用户不存在") : StubServer.ok(u);
    }

    /** The user as the viewer sees them: visibleState 1 when both are in the same company. */
    private Object userOrFail(String accountId, String viewer) {
        JsonObject u = userMessage(accountId);
        if (u == null) return StubServer.fail("M_U_001", "用户不存在");
        JsonObject a = store.account(accountId);
        JsonObject v = store.account(viewer);
        boolean sameCorp = a.has("corpId") && v != null && v.has("corpId") && a.get("corpId").getAsString().equals(v.get("corpId").getAsString());
        u.addProperty("visibleState", sameCorp ? 1 : 0);
        return StubServer.ok(u);
    }

    private Object saveHideState(StubServer.Req r) {
        store.data.getAsJsonObject("hideState").addProperty(r.accountId, String.valueOf(r.q("propertiesValue")));
        store.save();
        return StubServer.ok("ok");
    }

    private Object getSettings(StubServer.Req r) {
        JsonObject all = store.data.getAsJsonObject("settings");
        JsonObject mine = all.has(r.accountId) ? all.getAsJsonObject(r.accountId) : new JsonObject();
        return StubServer.ok(mine);
    }

    private Object saveSetting(StubServer.Req r) {
        JsonObject all = store.data.getAsJsonObject("settings");
        if (!all.has(r.accountId)) all.add(r.accountId, new JsonObject());
        String key = r.q("propertiesKey");
        if (key == null) return StubServer.fail("S0001", "缺少设置项");
        all.getAsJsonObject(r.accountId).addProperty(key, r.q("propertiesValue"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object updateUserInfo(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        for (String field : new String[] {"avatar", "mobile", "nickName", "name"}) {
            if (r.q(field) != null) a.addProperty(field, r.q(field));
        }
        store.save();
        return StubServer.ok("ok");
    }

    private Object sendSmsCode(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (mobile == null || mobile.isEmpty()) return StubServer.fail("S0001", "请输入手机号");
        String code = store.newSmsCode();
        store.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return StubServer.ok("ok");
    }

    private Object checkSmsCode(StubServer.Req r) {
        String expected = store.smsCodes.get(String.valueOf(r.q("mobile")));
        return expected != null && expected.equals(r.q("code")) ? StubServer.ok("ok") : StubServer.fail("S0002", "验证码错误");
    }

    private Object resetPassword(StubServer.Req r) {
        if (store.accountByMobile(r.q("mobile")) == null) return StubServer.fail("A0003", "该手机号未注册");
        return r.q("password") == null || r.q("password").isEmpty() ? StubServer.fail("P0001", "新密码不能为空") : StubServer.ok("ok");
    }

    private Object saveDevice(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        a.addProperty("gtClientId", String.valueOf(r.q("gtClientId")));
        store.save();
        return StubServer.ok("ok");
    }

    // ---- register ----

    private static Map<String, Object> bStatus(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bCode", code);
        m.put("bMsg", msg);
        return m;
    }

    private Object registerSmsCode(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.ok(bStatus("R3005", "手机号格式错误"));
        String code = store.newSmsCode();
        store.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return StubServer.ok(bStatus("R1001", "验证码已发送"));
    }

    private Object registerCheckCode(StubServer.Req r) {
        String expected = store.smsCodes.get(String.valueOf(r.q("mobile")));
        boolean ok = expected != null && expected.equals(r.q("code"));
        return StubServer.ok(ok ? bStatus("R0000", "验证成功") : bStatus("R3006", "验证码错误"));
    }

    private Object register(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (store.accountByMobile(mobile) != null) return StubServer.ok(bStatus("R1002", "该手机号已注册"));
        String expected = store.smsCodes.get(String.valueOf(mobile));
        if (expected == null || !expected.equals(r.q("smsCode"))) return StubServer.ok(bStatus("R3006", "验证码错误"));
        if (r.q("password") == null || r.q("password").isEmpty()) return StubServer.ok(bStatus("E0001", "密码不能为空"));
        JsonObject a = new JsonObject();
        a.addProperty("id", "u" + (store.array("accounts").size() + 1) + "_" + mobile.substring(7));
        a.addProperty("mobile", mobile);
        a.addProperty("name", mobile);
        a.addProperty("nickName", mobile);
        a.addProperty("gender", 0);
        a.addProperty("avatar", "");
        store.array("accounts").add(a);
        store.save();
        return StubServer.ok(bStatus("R0000", "注册成功"));
    }

    // ---- contacts ----

    private JsonObject contact(JsonObject a) {
        JsonObject c = new JsonObject();
        c.addProperty("id", a.has("corpUserId") ? a.get("corpUserId").getAsString() : a.get("id").getAsString());
        c.addProperty("accountId", a.get("id").getAsString());
        c.addProperty("name", a.get("name").getAsString());
        c.addProperty("nickName", a.get("nickName").getAsString());
        c.addProperty("mobile", a.get("mobile").getAsString());
        c.addProperty("avatar", a.get("avatar").getAsString());
        c.addProperty("corpId", a.has("corpId") ? a.get("corpId").getAsString() : "");
        c.addProperty("deptId", a.has("deptId") ? a.get("deptId").getAsString() : "");
        return c;
    }

    private Object corpUsers(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.filter("accounts", "corpId", r.q("corpId"))) list.add(contact(a));
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("hasNextPage", false);
        page.add("pageConfig", cfg);
        return StubServer.ok(page);
    }

    private Object deptUsers(StubServer.Req r) {
        String pid = r.q("pid") == null || r.q("pid").isEmpty() ? "0" : r.q("pid");
        JsonObject out = new JsonObject();
        JsonArray depts = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonObject d : store.filter("depts", "corpId", r.q("corpId"))) {
            if (pid.equals(d.get("pid").getAsString())) depts.add(d);
        }
        for (JsonObject a : store.filter("accounts", "deptId", pid)) users.add(contact(a));
        JsonObject deptPage = new JsonObject();
        deptPage.add("list", depts);
        JsonObject userPage = new JsonObject();
        userPage.add("list", users);
        out.add("depts", deptPage);
        out.add("users", userPage);
        return StubServer.ok(out);
    }

    /** The directory tree (type 0: the caller's own company, its root department's people and sub-departments; type 1 external: none). */
    private Object contract(StubServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject me = store.account(r.accountId);
        if (!"0".equals(r.q("type")) || me == null || !me.has("corpId")) return StubServer.ok(out);
        JsonObject corp = store.find("corps", "id", me.get("corpId").getAsString());
        if (corp == null) return StubServer.ok(out);
        String corpId = corp.get("id").getAsString();
        String rootId = corp.get("rootDeptId").getAsString();
        JsonObject node = directoryNode(corpId, 3, corp.get("name").getAsString(), corp, 1);
        node.addProperty("num", store.filter("accounts", "corpId", corpId).size());
        node.addProperty("inTeam", true);
        node.addProperty("corpAndCorpRelType", corp.get("corpAndCorpRelTypeEnums").getAsString());
        JsonArray children = node.getAsJsonArray("children");
        for (JsonObject a : store.filter("accounts", "deptId", rootId)) {
            JsonObject p = directoryNode(a.get("id").getAsString(), 5, a.get("name").getAsString(), corp, 2);
            JsonObject user = new JsonObject();
            user.addProperty("accountId", a.get("id").getAsString());
            p.add("user", user);
            p.addProperty("userId", a.get("id").getAsString());
            children.add(p);
        }
        for (JsonObject d : store.filter("depts", "pid", rootId)) {
            JsonObject n = directoryNode(d.get("id").getAsString(), 4, d.get("name").getAsString(), corp, 2);
            n.addProperty("deptId", d.get("id").getAsString());
            n.addProperty("num", store.filter("accounts", "deptId", d.get("id").getAsString()).size());
            JsonObject dept = new JsonObject();
            dept.addProperty("id", d.get("id").getAsString());
            dept.addProperty("name", d.get("name").getAsString());
            dept.addProperty("pid", rootId);
            dept.addProperty("rootDeptId", rootId);
            n.add("dept", dept);
            children.add(n);
        }
        out.add(node);
        return StubServer.ok(out);
    }

    private JsonObject directoryNode(String id, int type, String label, JsonObject corp, int level) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("type", type);
        n.addProperty("label", label);
        n.addProperty("level", level);
        n.addProperty("line", true);
        n.addProperty("corpId", corp.get("id").getAsString());
        n.addProperty("corpName", corp.get("name").getAsString());
        n.addProperty("logo", corp.get("logo").getAsString());
        n.add("children", new JsonArray());
        return n;
    }

    private Object searchUsers(StubServer.Req r) {
        String key = String.valueOf(r.q("search"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("name").getAsString().contains(key) || a.get("mobile").getAsString().contains(key)) out.add(contact(a));
        }
        return StubServer.ok(out);
    }

    // ---- groups ----

    private JsonObject groupView(JsonObject g, String accountId) {
        JsonObject v = g.deepCopy();
        v.addProperty("groupNumber", g.getAsJsonArray("groupMembers").size());
        v.addProperty("accountId", accountId);
        v.addProperty("joinTime", String.valueOf(System.currentTimeMillis()));
        return v;
    }

    private Object createGroup(StubServer.Req r) {
        String name = r.q("name");
        if (name == null || name.isEmpty()) return StubServer.fail("G0001", "群名称不能为空");
        JsonObject g = new JsonObject();
        String id = "g" + store.newToken().substring(0, 8);
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("corpId", String.valueOf(r.q("corpId")));
        g.addProperty("type", r.q("type") == null ? "1" : r.q("type"));
        g.addProperty("owner", r.accountId);
        g.addProperty("creator", r.accountId);
        g.addProperty("userLimit", 500);
        g.addProperty("createAt", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        JsonArray members = new JsonArray();
        members.add(r.accountId);
        if (r.json.has("groupMembers")) {
            for (JsonElement e : r.json.getAsJsonArray("groupMembers")) {
                String m = e.isJsonObject() ? e.getAsJsonObject().get("accountId").getAsString() : e.getAsString();
                if (!members.contains(e) && !m.equals(r.accountId)) members.add(m);
            }
        }
        g.add("groupMembers", members);
        store.array("groups").add(g);
        store.save();
        relay.emitTip(id, r.accountId, "New", name);
        return StubServer.ok(id);
    }

    private JsonObject ownGroup(StubServer.Req r, String idKey) {
        return store.find("groups", "id", r.q(idKey));
    }

    private Object dismissGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        if (!r.accountId.equals(g.get("owner").getAsString())) return StubServer.fail("G0002", "只有群主可以解散群");
        relay.emitTip(g.get("id").getAsString(), r.accountId, "Dismiss", g.get("name").getAsString());
        store.array("groups").remove(g);
        store.save();
        return StubServer.ok("ok");
    }

    private Object changeMembers(StubServer.Req r, boolean add) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        JsonArray members = g.getAsJsonArray("groupMembers");
        List<String> ids = new ArrayList<>();
        if (r.json.has("accountIds")) for (JsonElement e : r.json.getAsJsonArray("accountIds")) ids.add(e.getAsString());
        if (ids.isEmpty()) return StubServer.fail("G0003", "请选择成员");
        if (!add) relay.emitTip(g.get("id").getAsString(), r.accountId, ids.contains(r.accountId) ? "Quit" : "Kicked", String.join(",", ids));
        for (String id : ids) {
            com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(id);
            if (add && !members.contains(p)) members.add(p);
            if (!add) members.remove(p);
        }
        store.save();
        if (add) relay.emitTip(g.get("id").getAsString(), r.accountId, "Add", String.join(",", ids));
        return StubServer.ok("ok");
    }

    private Object updateGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        if (r.q("name") != null) {
            g.addProperty("name", r.q("name"));
            relay.emitTip(g.get("id").getAsString(), r.accountId, "Rename", r.q("name"));
        }
        if (r.q("userLimit") != null) g.addProperty("userLimit", r.q("userLimit"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object transferGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        String owner = r.q("newOwner");
        if (!store.groupMembers(g.get("id").getAsString()).contains(owner)) return StubServer.fail("G0004", "新群主不在群内");
        g.addProperty("owner", owner);
        store.save();
        relay.emitTip(g.get("id").getAsString(), r.accountId, "Admin", owner);
        return StubServer.ok("ok");
    }

    private Object getGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "id");
        if (g == null || !store.groupMembers(g.get("id").getAsString()).contains(r.accountId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "M_U_019");
            m.put("data", null);
            return StubServer.ok(m);
        }
        JsonObject v = groupView(g, r.accountId);
        if ("v2".equals(r.q("version"))) {
            // v2 is read both as the group itself (group details) and as {code, data: group} (GroupManageInterface)
            JsonObject both = v.deepCopy();
            both.addProperty("code", "M0000");
            both.add("data", v);
            return StubServer.ok(both);
        }
        return StubServer.ok(v);
    }

    private Object groupList(StubServer.Req r) {
        String who = r.q("accountId") == null ? r.accountId : r.q("accountId");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (store.groupMembers(g.get("id").getAsString()).contains(who)) list.add(groupView(g, who));
        }
        JsonObject out = new JsonObject();
        out.add("resultList", list);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("hasNextPage", false);
        out.add("pageConfig", cfg);
        return StubServer.ok(out);
    }

    private Object searchGroups(StubServer.Req r) {
        String key = String.valueOf(r.q("search"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("name").getAsString().contains(key) && store.groupMembers(g.get("id").getAsString()).contains(r.accountId)) {
                out.add(groupView(g, r.accountId));
            }
        }
        return StubServer.ok(out);
    }

    // ---- conversations ----

    private Object topAndDisturb(StubServer.Req r) {
        JsonObject out = new JsonObject();
        JsonArray sessions = new JsonArray();
        for (JsonObject s : store.filter("sessions", "accountId", r.accountId)) sessions.add(s);
        JsonArray storages = new JsonArray();
        for (JsonObject s : store.filter("storages", "accountId", r.accountId)) storages.add(s);
        out.add("sessionList", sessions);
        out.add("storageList", storages);
        return StubServer.ok(out);
    }

    private Object setSession(StubServer.Req r) {
        String beId = r.q("beId");
        JsonObject s = null;
        for (JsonObject o : store.filter("sessions", "accountId", r.accountId)) {
            if (o.get("beId").getAsString().equals(beId)) s = o;
        }
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", store.newToken().substring(0, 10));
            s.addProperty("accountId", r.accountId);
            s.addProperty("beId", beId);
            s.addProperty("objectType", String.valueOf(r.q("objectType")));
            s.addProperty("isTop", 0);
            s.addProperty("isDisturb", 0);
            store.array("sessions").add(s);
        }
        String field = "1".equals(r.q("operateType")) ? "isTop" : "isDisturb";
        s.addProperty(field, "true".equals(r.q("onOff")) || "1".equals(r.q("onOff")) ? 1 : 0);
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    private Object createStorage(StubServer.Req r) {
        String name = r.q("name");
        if (name == null || name.isEmpty()) return StubServer.fail("C0001", "名称不能为空");
        JsonObject s = new JsonObject();
        s.addProperty("id", "s" + store.newToken().substring(0, 8));
        s.addProperty("name", name);
        s.addProperty("accountId", r.accountId);
        s.addProperty("belongSubgroup", r.q("belongSubgroup"));
        s.addProperty("isTop", 0);
        s.addProperty("isDelete", 0);
        s.addProperty("createAt", System.currentTimeMillis());
        s.addProperty("updateAt", System.currentTimeMillis());
        s.add("relList", r.json.has("sessionList") ? r.json.get("sessionList") : new JsonArray());
        store.array("storages").add(s);
        store.save();
        return StubServer.ok(s);
    }

    private JsonObject myStorage(StubServer.Req r, String id) {
        JsonObject s = store.find("storages", "id", id);
        return s != null && r.accountId.equals(s.get("accountId").getAsString()) ? s : null;
    }

    private Object renameStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null) return StubServer.fail("C0002", "分组不存在");
        s.addProperty("name", r.q("name"));
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    private Object deleteStorage(StubServer.Req r) {
        if (!r.json.has("storageIdList")) return StubServer.fail("C0002", "分组不存在");
        for (JsonElement e : r.json.getAsJsonArray("storageIdList")) {
            JsonObject s = myStorage(r, e.getAsString());
            if (s != null) {
                s.addProperty("isDelete", 1);
                s.addProperty("updateAt", System.currentTimeMillis());
            }
        }
        store.save();
        return StubServer.ok("ok");
    }

    private Object topStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null) return StubServer.fail("C0002", "分组不存在");
        s.addProperty("isTop", r.q("isTop"));
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    /** Puts the sessions into the storage (gather unit). */
    private Object joinStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null || !r.json.has("sessionList")) return StubServer.fail("C0002", "分组不存在");
        moveSessions(r.json.getAsJsonArray("sessionList"), null, s);
        store.save();
        return StubServer.ok("ok");
    }

    /** Takes the sessions out of one storage and, when toStorageId is given, into another. */
    private Object quitStorage(StubServer.Req r) {
        JsonObject from = myStorage(r, r.q("fromStorageId"));
        if (from == null || !r.json.has("sessionList")) return StubServer.fail("C0002", "分组不存在");
        moveSessions(r.json.getAsJsonArray("sessionList"), from, r.q("toStorageId") == null ? null : myStorage(r, r.q("toStorageId")));
        store.save();
        return StubServer.ok("ok");
    }

    private static void moveSessions(JsonArray sessions, JsonObject from, JsonObject to) {
        for (JsonElement e : sessions) {
            String beId = e.getAsJsonObject().get("beId").getAsString();
            for (JsonObject s : new JsonObject[]{from, to}) {
                if (s == null) continue;
                JsonArray rel = s.getAsJsonArray("relList");
                for (int i = rel.size() - 1; i >= 0; i--) {
                    if (beId.equals(rel.get(i).getAsJsonObject().get("beId").getAsString())) rel.remove(i);
                }
            }
            if (to != null) to.getAsJsonArray("relList").add(e);
            (to != null ? to : from).addProperty("updateAt", System.currentTimeMillis());
        }
    }

    private Object datasyn(StubServer.Req r) {
        long start = r.q("startTime") == null ? 0 : Long.parseLong(r.q("startTime"));
        return StubServer.ok(relay.latestPerSession(r.accountId, start));
    }

    // ---- micro-apps, versions, notices ----

    private Object microApps(StubServer.Req r) {
        JsonObject out = new JsonObject();
        out.add("appType", store.array("appTypes"));
        JsonArray apps = new JsonArray();
        for (JsonObject m : store.filter("microApps", "corpId", r.q("corpId"))) apps.add(m);
        out.add("listAppDTO", apps);
        return StubServer.ok(out);
    }

    private Object versions(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("versions")) out.add(e);
        return StubServer.ok(out);
    }

    private Object popup(StubServer.Req r) {
        String[] parts = r.path.split("/");
        if (parts.length < 6) return StubServer.fail("N0001", "缺少通知编号");
        JsonObject p = store.find("popups", "id", parts[5]);
        return p == null ? StubServer.fail("N0002", "通知不存在") : StubServer.ok(p);
    }

    /** A ranged download (200 with the length, 206 for a Range), for the version update. */
    private StubServer.Res download(StubServer.Req r) {
        byte[] apk = ("stand-in package " + r.path).getBytes();
        StubServer.Res res = new StubServer.Res();
        res.type = "application/vnd.android.package-archive";
        res.body = apk;
        res.headers.put("Accept-Ranges", "bytes");
        java.util.regex.Matcher m = r.range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(r.range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int from, to;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, apk.length - Integer.parseInt(m.group(2)));
                to = apk.length - 1;
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(m.group(2)), apk.length - 1);
            }
            if (from >= apk.length || from > to) {
                res.status = 416;
                res.body = null;
                res.headers.put("Content-Range", "bytes */" + apk.length);
                return res;
            }
            res.status = 206;
            res.body = java.util.Arrays.copyOfRange(apk, from, to + 1);
            res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        }
        return res;
    }

    // ---- action centre ----
    // A card's top.status is 1 while it waits for the actor (to do / unread) and 0 once handled or read.

    private static int topStatus(JsonObject card) {
        return card.getAsJsonObject("top").get("status").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String actorOf(StubServer.Req r) {
        String actor = r.q("actorId");
        if (actor != null && !actor.isEmpty()) return actor;
        JsonObject a = store.account(r.accountId);
        return a != null && a.has("actorId") ? a.get("actorId").getAsString() : r.accountId;
    }

    /** The actor's cards matching the request's filters (status, type, category, subjects), newest first. */
    private List<JsonObject> myActions(StubServer.Req r, boolean withStatus) {
        List<String> subjects = new ArrayList<>();
        if (r.json.has("subjectIdList") && r.json.get("subjectIdList").isJsonArray()) subjects = toList(r.json.getAsJsonArray("subjectIdList"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            JsonObject top = a.getAsJsonObject("top");
            if (withStatus && r.q("status") != null && !r.q("status").isEmpty() && !r.q("status").equals(String.valueOf(topStatus(a)))) continue;
            if (r.q("type") != null && !r.q("type").isEmpty() && !"0".equals(r.q("type")) && !r.q("type").equals(str(a, "type"))) continue;
            if (r.q("categoryId") != null && !r.q("categoryId").isEmpty() && !r.q("categoryId").equals(str(top, "categoryId"))) continue;
            if (!subjects.isEmpty() && !subjects.contains(str(top, "subjectId"))) continue;
            out.add(a);
        }
        out.sort((x, y) -> Long.compare(y.get("createAt").getAsLong(), x.get("createAt").getAsLong()));
        return out;
    }

    private JsonObject actionCounts(StubServer.Req r) {
        JsonObject out = new JsonObject();
        long mustAct = 0, mustKnow = 0, handled = 0;
        Map<String, String> subjects = new LinkedHashMap<>();
        Map<String, String> categories = new LinkedHashMap<>();
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            JsonObject top = a.getAsJsonObject("top");
            subjects.put(str(top, "subjectId"), str(top, "subjectName"));
            categories.put(str(top, "categoryId"), str(top, "categoryName"));
            if (topStatus(a) == 0) handled++;
            else if ("2".equals(str(a, "type"))) mustKnow++;
            else mustAct++;
        }
        out.addProperty("receiveMustActUnread", mustAct);
        out.addProperty("receiveMustKnowUnread", mustKnow);
        out.addProperty("receiveCircleMsgUnread", mustAct + mustKnow);
        out.addProperty("receiveHandledRead", handled);
        out.addProperty("launchProgressUnread", 0);
        out.addProperty("launchHandledRead", 0);
        out.add("subjectList", idNames(subjects));
        out.add("categoryList", idNames(categories));
        return out;
    }

    private static JsonArray idNames(Map<String, String> m) {
        JsonArray out = new JsonArray();
        m.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            out.add(o);
        });
        return out;
    }

    private Object actionPage(StubServer.Req r) {
        JsonObject out = actionCounts(r);
        JsonArray list = new JsonArray();
        List<JsonObject> cards = myActions(r, true);
        int size = r.q("pageSize") == null ? cards.size() : Math.min(cards.size(), Integer.parseInt(r.q("pageSize")));
        String last = r.q("lastCreateAt");
        for (JsonObject a : cards) {
            if (list.size() >= size) break;
            if (last != null && !last.isEmpty() && !"0".equals(last) && a.get("createAt").getAsLong() >= Long.parseLong(last)) continue;
            list.add(a);
        }
        out.add("actionRetVoList", list);
        return StubServer.ok(out);
    }

    private Object actionGet(StubServer.Req r) {
        String id = r.q("id") != null ? r.q("id") : r.q("actionId");
        JsonObject a = store.find("actions", "id", id);
        return a == null ? StubServer.fail("AC001", "卡片不存在") : StubServer.ok(a);
    }

    private JsonObject setTop(JsonObject a, int status) {
        a.getAsJsonObject("top").addProperty("status", status);
        a.getAsJsonObject("top").addProperty("statusText", status == 0 ? "已处理" : "待处理");
        a.addProperty("handledAt", status == 0 ? System.currentTimeMillis() : 0);
        return a;
    }

    private Object actionStatus(StubServer.Req r, int status) {
        String id = r.q("id") != null ? r.q("id") : r.q("actionId");
        JsonObject a = store.find("actions", "id", id);
        if (a == null) return StubServer.fail("AC001", "卡片不存在");
        setTop(a, status);
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionStatusWithPage(StubServer.Req r, int status) {
        Object done = actionStatus(r, status);
        if (!"M0000".equals(((Map<?, ?>) done).get("code"))) return done;
        JsonObject req = r.json.deepCopy();
        req.remove("actionId");
        r.json = req;
        return actionPage(r);
    }

    /** Marks every card matching the filters as read. */
    private Object actionReadAll(StubServer.Req r) {
        for (JsonObject a : myActions(r, false)) setTop(a, 0);
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionButton(StubServer.Req r) {
        JsonObject a = store.find("actions", "id", r.q("actionId"));
        if (a == null) return StubServer.fail("AC001", "卡片不存在");
        a.addProperty("lastButton", r.q("buttonType") + "/" + r.q("index"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionCount(StubServer.Req r) {
        JsonObject c = actionCounts(r);
        long unread = c.get("receiveCircleMsgUnread").getAsLong();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("digitalCount", unread);
        m.put("circleCount", unread > 0 ? 1 : 0);
        return StubServer.ok(m);
    }

    /** The by-app view: the counts plus one entry per category with its unread number. */
    private Object actionClassify(StubServer.Req r) {
        JsonObject out = actionCounts(r);
        JsonArray cats = new JsonArray();
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            JsonObject top = a.getAsJsonObject("top");
            String id = str(top, "categoryId");
            names.put(id, str(top, "categoryName"));
            counts.computeIfAbsent(id, k -> new int[1])[0] += topStatus(a);
        }
        names.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("digitalCount", counts.get(id)[0]);
            o.addProperty("circleCount", counts.get(id)[0] > 0 ? 1 : 0);
            cats.add(o);
        });
        out.add("categoryList", cats);
        return StubServer.ok(out);
    }

    // ---- documents ----

    private Object docList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        String parent = r.q("parentFolderId") == null ? "0" : r.q("parentFolderId");
        for (JsonObject d : store.filter("docs", "accountId", r.accountId)) {
            if (parent.equals(d.get("parentFolderId").getAsString())) out.add(d);
        }
        return StubServer.ok(out);
    }

    private Object docCreate(StubServer.Req r, boolean folder) {
        String name = folder ? r.q("folderName") : r.q("fileName");
        if (name == null || name.isEmpty()) return StubServer.fail("F0001", "名称不能为空");
        JsonObject d = new JsonObject();
        d.addProperty("id", "f" + store.newToken().substring(0, 8));
        d.addProperty("accountId", r.accountId);
        d.addProperty("name", name);
        d.addProperty("fid", d.get("id").getAsString());
        d.addProperty("isFolder", folder ? 1 : 0);
        d.addProperty("type", folder ? 2 : 1);
        d.addProperty("uploadTime", String.valueOf(System.currentTimeMillis()));
        d.addProperty("size", String.valueOf(r.q("fileSize")).matches("\\d+") ? Long.parseLong(r.q("fileSize")) : 0);
        d.addProperty("parentFolderId", r.q("parentFolderId") == null ? "0" : r.q("parentFolderId"));
        d.addProperty("fileUrl", r.q("fileUrl"));
        d.addProperty("fileSize", r.q("fileSize"));
        d.addProperty("createAt", System.currentTimeMillis());
        store.array("docs").add(d);
        store.save();
        return StubServer.ok(d.get("id").getAsString());
    }

    private Object docSearch(StubServer.Req r) {
        String key = String.valueOf(r.q("searchKey"));
        JsonArray out = new JsonArray();
        for (JsonObject d : store.filter("docs", "accountId", r.accountId)) {
            if (d.get("name").getAsString().contains(key)) out.add(d);
        }
        return StubServer.ok(out);
    }

    // ---- subscriptions, mail, corp list ----

    private JsonObject subscriptions(String accountId) {
        if (!store.data.has("subscriptions")) store.data.add("subscriptions", new JsonObject());
        JsonObject all = store.data.getAsJsonObject("subscriptions");
        if (!all.has(accountId)) all.add(accountId, new JsonObject());
        return all.getAsJsonObject(accountId);
    }

    private Object subscribedApps(StubServer.Req r) {
        JsonObject mine = subscriptions(r.accountId);
        String beUser = String.valueOf(r.q("beUserId"));
        JsonArray out = new JsonArray();
        for (JsonObject m : store.filter("microApps", "corpId", r.q("corpId"))) {
            JsonObject a = new JsonObject();
            a.addProperty("appId", m.get("id").getAsString());
            a.addProperty("name", m.get("name").getAsString());
            a.addProperty("logo", m.get("logo").getAsString());
            String key = beUser + "/" + m.get("id").getAsString();
            a.addProperty("state", mine.has(key) ? mine.get(key).getAsInt() : 0);
            out.add(a);
        }
        return StubServer.ok(out);
    }

    private Object updateSubscribedApps(StubServer.Req r) {
        JsonObject mine = subscriptions(r.accountId);
        String beUser = String.valueOf(r.q("beUserId"));
        if (!r.json.has("appIds")) return StubServer.fail("SB001", "请选择应用");
        int state = r.q("state") == null ? 1 : Integer.parseInt(r.q("state"));
        JsonElement ids = r.json.get("appIds");
        for (String id : ids.isJsonArray() ? toList(ids.getAsJsonArray()) : List.of(ids.getAsString().split(","))) {
            mine.addProperty(beUser + "/" + id, state);
        }
        store.save();
        return StubServer.ok("ok");
    }

    private static List<String> toList(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private Object subscribedMembers(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (String key : subscriptions(r.accountId).keySet()) {
            String beUser = key.substring(0, key.indexOf('/'));
            JsonObject a = store.account(beUser);
            if (a == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("accountId", beUser);
            m.addProperty("corpId", a.has("corpId") ? a.get("corpId").getAsString() : "");
            m.addProperty("userId", a.has("corpUserId") ? a.get("corpUserId").getAsString() : beUser);
            if (!out.contains(m)) out.add(m);
        }
        return StubServer.ok(out);
    }

    /** The stand-in keeps no mailboxes, so every count is what its store holds: nothing unread. */
    private Object mailUnread(StubServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"mail", "msg", "notice", "milepost"}) {
            m.put(k + "UnreadCount", 0);
            m.put(k + "UnreadPot", 0);
        }
        return StubServer.ok(m);
    }

    private Object groupCorpList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject corp = store.find("corps", "id", r.q("corpId"));
        if (corp == null) return StubServer.fail("C0003", "组织不存在");
        JsonObject c = new JsonObject();
        c.addProperty("corpId", corp.get("id").getAsString());
        c.addProperty("corpName", corp.get("name").getAsString());
        c.addProperty("corpAndCorpRelType", 1);
        c.add("children", new JsonArray());
        out.add(c);
        return StubServer.ok(out);
    }

    /** Multipart avatar upload: keeps the file part in the object store and answers its public URL. */
    private Object uploadImage(StubServer.Req r) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n");
        int end = body.lastIndexOf("\r\n--");
        if (start < 0 || end <= start) return StubServer.fail("U0001", "没有收到图片");
        byte[] file = java.util.Arrays.copyOfRange(r.body, start + 4, end);
        String key = "avatar/" + r.accountId + "_" + System.currentTimeMillis() + ".jpg";
        try {
            java.nio.file.Path target = objects.resolve("public").resolve(key);
            java.nio.file.Files.createDirectories(target.getParent());
            java.nio.file.Files.write(target, file);
        } catch (java.io.IOException e) {
            return StubServer.fail("U0002", "保存失败");
        }
        return StubServer.ok("https://oss-bucket.example/" + key);
    }

    // ---- OSS ----

    private Object sts(StubServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", "STS." + store.newToken().substring(0, 12));
        m.put("accessKeySecret", store.newToken());
        m.put("securityToken", store.newToken());
        m.put("expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return StubServer.ok(m);
    }
}

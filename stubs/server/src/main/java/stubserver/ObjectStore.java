// Stand-in server's OSS-like object store: PUT, GET (with Range) and HEAD of objects by bucket and key, any signature accepted.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class ObjectStore {

    private final Path root;

    ObjectStore(Path root) {
        this.root = root;
    }

    StubServer.Res handle(StubServer.Req req, String bucket) throws IOException {
        String key = req.path.replaceFirst("^/(oss-bucket/)?", "");
        Path file = locate(bucket, key);
        StubServer.Res res = new StubServer.Res();
        res.type = "application/octet-stream";
        switch (req.method) {
            case "PUT":
            case "POST":
                file = root.resolve(bucket).resolve(key).normalize();
                if (!file.startsWith(root)) return forbidden();
                Files.createDirectories(file.getParent());
                Files.write(file, req.body);
                res.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(req.body)) + "\"");
                return res;
            case "HEAD":
            case "GET":
                if (file == null || !Files.isRegularFile(file)) {
                    res.status = 404;
                    res.type = "application/xml";
                    res.body = "<Error><Code>NoSuchKey</Code></Error>".getBytes();
                    return res;
                }
                byte[] all = Files.readAllBytes(file);
                res.headers.put("Accept-Ranges", "bytes");
                java.util.regex.Matcher m = req.range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(req.range.trim());
                if (m != null && m.matches() && Integer.parseInt(m.group(1)) < all.length) {
                    int from = Integer.parseInt(m.group(1));
                    int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(Integer.parseInt(m.group(2)), all.length - 1);
                    res.status = 206;
                    res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
                    all = java.util.Arrays.copyOfRange(all, from, to + 1);
                }
                res.headers.put("Content-Length", String.valueOf(all.length));
                res.body = all;
                return res;
            default:
                return forbidden();
        }
    }

    /** Finds the key in the named bucket, or for the public prefix in any bucket. */
    private Path locate(String bucket, String key) throws IOException {
        if (!"public".equals(bucket)) return root.resolve(bucket).resolve(key).normalize();
        if (!Files.isDirectory(root)) return null;
        try (Stream<Path> buckets = Files.list(root)) {
            return buckets.map(b -> b.resolve(key).normalize()).filter(Files::isRegularFile).findFirst().orElse(null);
        }
    }

    private static StubServer.Res forbidden() {
        StubServer.Res r = new StubServer.Res();
        r.status = 403;
        return r;
    }
}

// Stand-in server's OSS-like object store: PUT, GET (with Range) and HEAD of objects by bucket and key, any signature accepted.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Maps requests onto files under root: handle trims the key, PUT or POST writes it under its
 * bucket, GET and HEAD read the whole file before ranged cuts a byte range, and the bucket name
 * public searches every bucket directory.
 */
public class ObjectStore {

    private final Path root;

    ObjectStore(Path root) {
        this.root = root;
    }

    StubServer.Res handle(StubServer.Req req, String bucket) throws IOException {
        // an image style (<key>@!100x100) is served as the stored image
        String key = req.path.replaceFirst("^/(oss-bucket/)?", "").replaceFirst("@!.*$", "");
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
                // This ETag is the hex of Java's array hash code, unlike OSS, which returns the
                // content's MD5 for a simple upload.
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
                res.headers.put("Content-Length", String.valueOf(all.length));
                return ranged(all, req.range, res);
            default:
                return forbidden();
        }
    }

    /** The whole body (200), or for a Range header its part (206 with Content-Range; 416 past the end). */
    static StubServer.Res ranged(byte[] all, String range, StubServer.Res res) {
        res.body = all;
        res.headers.put("Accept-Ranges", "bytes");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int from, to;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, all.length - Integer.parseInt(m.group(2)));
                to = all.length - 1;
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2).isEmpty() ? all.length - 1 : Math.min(Integer.parseInt(m.group(2)), all.length - 1);
            }
            if (from >= all.length || from > to) {
                res.status = 416;
                res.body = null;
                res.headers.put("Content-Range", "bytes */" + all.length);
                return res;
            }
            res.status = 206;
            res.body = java.util.Arrays.copyOfRange(all, from, to + 1);
            res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        return res;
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

// Stand-in for the repackaged sun.misc BASE64Encoder: Base64 text in 76-character lines, each ending in a newline, via java.util.Base64.
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {
    private static final byte[] NEWLINE = {'\n'};

    public String encodeBuffer(byte[] buf) {
        String text = new String(Base64.getMimeEncoder(76, NEWLINE).encode(buf), StandardCharsets.US_ASCII);
        return text.isEmpty() ? text : text + "\n";
    }
}

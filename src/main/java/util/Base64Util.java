package util;

import android.util.Base64;

/**
 * Base64 for keys and cipher text: decode accepts line-wrapped input, encode writes one line.
 */
public class Base64Util {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

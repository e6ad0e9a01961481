/*
 * Computes MD5 digests of files or strings as 32-character uppercase hex. getFileMD5 maps the
 * whole file read-only and hex-encodes the digest with bytes2Hex. md5 hashes the string's bytes
 * and builds the same format by hand. Both return an empty string when MD5 is unavailable, and
 * getFileMD5 also does so when reading fails.
 */
package com.zg.android_utils.util_common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    
    /**
     * 得到文件的md5值
     * 
     * @param file
     * @return 如果不存在该文件或者出现异常，则返回空字符串
     */
    public static String getFileMD5(File file) {
        // A missing file returns "" without opening anything. The stream is closed in finally,
        // with close errors ignored.
        if(!file.exists())
            return "";
        String md5Value = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            byte[] digest = md5.digest();
            md5Value = bytes2Hex(digest);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            md5Value = "";
        } finally {
            if (null != in)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
        return md5Value;
    }

    /**
     * 将字节数组转换成16进制字符串
     * 
     * @param bytes
     *            待转换的字节数组
     * @return 转换成字符串后的值
     */
    public static String bytes2Hex(byte[] bytes) {
        /** 用来将字节转换成 16 进制表示的字符 */
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        // Writes two characters per byte, high nibble first. The & 0xf drops the sign bits that
        // >>> leaves after the byte is widened to int, so byte -1 gives "FF" and 10 gives "0A".
        char[] result = new char[bytes.length * 2];
        int k = 0;
        for (int i = 0; i < bytes.length; i++) // 从第一个字节开始，对 MD5 的每一个字节转换成 16
                                               // 进制字符的转换
        {
            byte byte0 = bytes[i];
            result[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
                                                        // 位运算
            result[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
        }
        return new String(result);
    }

    public static String md5(String plainText) {
        String md5 = "";
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            byte[] bytes = md5Digest.digest(plainText.getBytes());
            // 把数组每一字节换成16进制连成md5字符串
            for (byte b : bytes) {
                // Masking with 0xFF maps a negative byte into 0 to 255, and single-digit results
                // are padded, so 10 becomes "0a". The final toUpperCase makes the output match
                // bytes2Hex.
                int hex = b & 0XFF;
                String s = Integer.toHexString(hex);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                md5 += s;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return md5;
        }
        return md5.toUpperCase();
    }
}

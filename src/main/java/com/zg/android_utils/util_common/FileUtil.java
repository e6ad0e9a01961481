package com.zg.android_utils.util_common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * File sizes and file type checks.
 */
public class FileUtil {

    /**
     * Bytes as B, KB, MB or GB with up to two decimals.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * True when the file starts with the GIF signature.
     */
    public static boolean isGifImage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] header = new byte[6];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String signature = new String(header);
        return "GIF87a".equals(signature) || "GIF89a".equals(signature);
    }

    /**
     * Size of a file, or the total size of a directory's files.
     */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}

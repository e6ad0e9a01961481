package com.im.util;

import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files the IM layer writes itself.
 */
public class FileHelper {
    private static final FileHelper INSTANCE = new FileHelper();

    public static FileHelper instance() {
        return INSTANCE;
    }

    /** Writes text (UTF-8) as fileName in the merged-forward cache; null when it cannot be written. */
    public File savaTxtFileToMergeCacheUnit(String content, String fileName) {
        File file = new File(BaseStorageUtils.getMergeCacheDirectory(), fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}

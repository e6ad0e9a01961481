/*
 * Maps file names to drawable icon ids, formats byte counts as readable size strings, and looks
 * for a secondary storage mount path. fileTypeImageId tests the name against suffix arrays loaded
 * from string-array resources through checkSuffix, and returns the icon of the first group that
 * matches. formatFileSize is static and stands alone, while getSDCardPath needs an instance.
 */
package com.zg.android_utils.util_common;

import android.os.Environment;

import com.zg.basis_function_api.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import util.BaseUtil;

public class FileTypeUtils {

    /**
     * Groups are tested in a fixed order and the first match wins, so a suffix listed in two
     * arrays yields the earlier group's icon. Each test reloads its array through
     * BaseUtil.getContext(), which must already return a usable context. A null name, or one that
     * matches no array, returns file_unknown.
     */
    public static int fileTypeImageId(String filename) {
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_word_file_suffix))) {
            return R.drawable.file_icon_doc;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_ppt_file_suffix))) {
            return R.drawable.file_icon_ppt;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_pdf_file_suffix))) {
            return R.drawable.file_icon_pdf;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_excel_file_suffix))) {
            return R.drawable.file_icon_xls;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_txt_file_suffix))) {
            return R.drawable.file_icon_txt;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_xml_file_suffix))) {
            return R.drawable.file_icon_xml;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_zip_file_suffix))) {
            return R.drawable.file_icon_zip;
        }
        //图片格式
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_jpg_file_suffix))) {
            return R.drawable.file_icon_jpg;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_png_file_suffix))) {
            return R.drawable.file_icon_png;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_mp4_file_suffix))) {
            return R.drawable.file_icon_mp4;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_ai_file_suffix))) {
            return R.drawable.file_icon_ai;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_arm_file_suffix))) {
            return R.drawable.file_icon_arm;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_css_file_suffix))) {
            return R.drawable.file_icon_css;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_eps_file_suffix))) {
            return R.drawable.file_icon_eps;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_gif_file_suffix))) {
            return R.drawable.file_icon_gif;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_html_file_suffix))) {
            return R.drawable.file_icon_html;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_json_file_suffix))) {
            return R.drawable.file_icon_json;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_mp3_file_suffix))) {
            return R.drawable.file_icon_mp3;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_vid_file_suffix))) {
            return R.drawable.file_icon_vid;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_wav_file_suffix))) {
            return R.drawable.file_icon_wav;
        }
        if (checkSuffix(filename, BaseUtil.getContext().getResources().getStringArray(R.array.message_apk_file_suffix))) {
            return R.drawable.file_icon_apk;
        }
        return R.drawable.file_unknown;
    }

    /**
     * The name is lowercased but the suffixes are compared as stored, so only lowercase resource
     * entries can match: "Report.PDF" is tested as "report.pdf". A null name never matches, and an
     * empty array returns false.
     */
    private static boolean checkSuffix(String filename, String[] suffixes) {
        for (String suffix : suffixes) {
            if (filename != null && filename.toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static String formatFileSize(long fileS) {//转换文件大小
        String fileSizeString;
        // Thresholds are powers of 1024. Below 1024 the size prints as whole bytes, so 512 gives
        // "512 B". 1536 falls in the next branch and gives "1.50 KB", and 1073741824 reaches the
        // last branch and gives "1.00 G". Decimals follow the default locale, which may print a
        // comma.
        if (fileS < 1024) {
            fileSizeString = String.format("%d B", (int) fileS);
        } else if (fileS < 1048576) {
            fileSizeString = String.format("%.2f KB", fileS / 1024.0F);
        } else if (fileS < 1073741824) {
            fileSizeString = String.format("%.2f MB", (float) fileS / 1048576F);
        } else {
            fileSizeString = String.format("%.2f G", (float) fileS / 1073741824F);
        }
        return fileSizeString;
    }

    /**
     * 获取sd卡绝对路径
     */
    public String getSDCardPath() {
        // Runs the shell mount command and scans its output for a mount path that differs from the
        // primary external storage directory. Returns null when no line qualifies, or when running
        // or reading the command throws, since exceptions are swallowed.
        String sdCardPath = null;
        String sdcard = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        // The trailing slash is dropped so it cannot defeat the equality test against the mount
        // path, which has none after the replace.
        if (sdcard.endsWith("/")) {
            sdcard = sdcard.substring(0, sdcard.length() - 1);
        }
        Process p = null;
        BufferedReader br = null;
        try {
            p = Runtime.getRuntime().exec("mount");
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // A line qualifies when it contains "sdcard" in any case and also
                // ".android_secure". Its second space-separated field, with "/.android_secure"
                // removed, is taken as the path, e.g. "x /mnt/sdcard2/.android_secure y" gives
                // "/mnt/sdcard2". Later qualifying lines overwrite earlier ones.
                if (line.toLowerCase().contains("sdcard")
                        && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    if (strArray != null && strArray.length > 1) {
                        String mountPath = strArray[1].replace(
                                "/.android_secure", "");
                        if (!sdcard.equals(mountPath)) {
                            sdCardPath = mountPath;
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Closing the reader and destroying the process in finally releases the child process
            // whether the scan finished or threw.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return sdCardPath;
    }
}

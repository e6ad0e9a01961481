package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

import util.toast.ToastUtil;

public class FilePreviewDateTypeUtil {

    private static final String DATA_TYPE_ALL = "*/*";                                              // 未指定明确的文件类型，不能使用精确类型的工具打开，需要用户选择
    /**
     * Used for bin, class and exe files.
     */
    private static final String DATA_TYPE_STREAM = "application/octet-stream"; // stream
    private static final String DATA_TYPE_VIDEO = "video/*";                // 视频
    private static final String DATA_TYPE_AUDIO = "audio/*";                // 音频类型
    private static final String DATA_TYPE_TXT = "text/plain";                           // txt
    private static final String DATA_TYPE_IMAGE = "image/*";                        // 图片
    private static final String DATA_TYPE_CHM = "application/x-chm";        // chm
    private static final String DATA_TYPE_DWG = "application/x-dwg";        // dwg
    private static final String DATA_TYPE_JAVA = "application/java-archive";  // java
    private static final String DATA_TYPE_JS = "application/x-javascript";    // js
    private static final String DATA_TYPE_MPC = "application/vnd.mpohun.certificate";    // mpc
    private static final String DATA_TYPE_MSG = "application/vnd.ms-outlook";  // msg
    private static final String DATA_TYPE_PDF = "application/pdf";              // pdf
    private static final String DATA_TYPE_RTF = "application/rtf";                  // rtf
    private static final String DATA_TYPE_GTAR = "application/x-gtar";              // gtar
    /**
     * Used for tgz files.
     */
    private static final String DATA_TYPE_TGZ = "application/x-compressed";
    private static final String DATA_TYPE_TAR = "application/x-tar";
    private static final String DATA_TYPE_EXCEL_XLS = "application/vnd.ms-excel"; // xls
    private static final String DATA_TYPE_APK = "application/vnd.android.package-archive"; // apk
    private static final String DATA_TYPE_PPT = "application/vnd.ms-powerpoint"; // ppt
    private static final String DATA_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";// pptx
    private static final String DATA_TYPE_EXCEL_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; // xlsx
    private static final String DATA_TYPE_GZ = "application/x-gzip"; // gz
    private static final String DATA_TYPE_ZIP = "application/x-zip-compressed"; // zip
    /**
     * Used for the single-letter "z" extension.
     */
    private static final String DATA_TYPE_Z = "application/x-compress"; // z
    private static final String DATA_TYPE_WORD_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"; //docx
    private static final String DATA_TYPE_WORD_DOC = "application/msword"; // doc
    private static final String DATA_TYPE_HTML = "text/html";
    /**
     * Used for wps files.
     */
    private static final String DATA_TYPE_WPS = "application/vnd.ms-works";
    private static final String DATA_TYPE_XMIND = "application/vnd.xmind.workbook"; // xmind

    public static Intent getStartIntent(Context context, String filePath) {
        File tempFile = new File(filePath);
        if (!tempFile.exists()) {
            ToastUtil.showToast("打开失败，原因：文件已经被移动或者删除");
            return null;
        }
        int idx = tempFile.getName().lastIndexOf(".");
        // Lowercasing lets "Report.PDF" match "pdf" and get code 33, which maps to DATA_TYPE_PDF.
        String extension = tempFile.getName().substring(idx + 1, tempFile.getName().length()).toLowerCase(Locale.getDefault());
        // 获取文件file的MIME类型
        int fileType = -1;
        // The int code is only an intermediate key for the second switch. Codes that share a MIME
        // type are grouped there, so a new extension needs a code here and a case below.
        switch (extension) {
            // Codes 0–16 cover audio and video extensions. Which of the two a code maps to is
            // decided in the second switch, not by its position here.
            case "m4a":
                fileType = 0;
                break;
            case "mp3":
                fileType = 1;
                break;
            case "mid":
                fileType = 2;
                break;
            case "xmf":
                fileType = 3;
                break;
            case "ogg":
                fileType = 4;
                break;
            case "mpga":
                fileType = 5;
                break;
            case "m3u":
                fileType = 6;
                break;
            case "m4b":
                fileType = 7;
                break;
            case "m4p":
                fileType = 8;
                break;
            case "rmvb":
                fileType = 9;
                break;
            case "wma":
                fileType = 10;
                break;
            case "wmv":
                fileType = 11;
                break;
            case "3gp":
                fileType = 12;
                break;
            case "mp4":
                fileType = 13;
                break;
            case "avi":
                fileType = 14;
                break;
            case "wav":
                fileType = 15;
                break;
            case "asf":
                fileType = 16;
                break;
            case "jpg":
                fileType = 17;
                break;
            case "gif":
                fileType = 18;
                break;
            case "png":
                fileType = 19;
                break;
            case "jpeg":
                fileType = 20;
                break;
            case "bmp":
                fileType = 21;
                break;
            case "apk":
                fileType = 22;
                break;
            // Both html and htm use the special HTML builder rather than getUri.
            case "html":
                fileType = 23;
                break;
            case "htm":
                fileType = 24;
                break;
            case "ppt":
                fileType = 25;
                break;
            case "pps":
                fileType = 26;
                break;
            case "pptx":
                fileType = 27;
                break;
            case "xls":
                fileType = 28;
                break;
            case "xlsx":
                fileType = 29;
                break;
            case "doc":
                fileType = 30;
                break;
            case "dot":
                fileType = 31;
                break;
            case "docx":
                fileType = 32;
                break;
            case "pdf":
                fileType = 33;
                break;
            case "chm":
                fileType = 34;
                break;
            case "dwg":
                fileType = 35;
                break;
            case "xmind":
                fileType = 36;
                break;
            case "bin":
                fileType = 37;
                break;
            case "class":
                fileType = 38;
                break;
            case "exe":
                fileType = 39;
                break;
            // Codes 40–50 are plain-text-like source, config and log files, all opened as
            // "text/plain".
            case "txt":
                fileType = 40;
                break;
            case "h":
                fileType = 41;
                break;
            case "log":
                fileType = 42;
                break;
            case "c":
                fileType = 43;
                break;
            case "conf":
                fileType = 44;
                break;
            case "cpp":
                fileType = 45;
                break;
            case "java":
                fileType = 46;
                break;
            case "prop":
                fileType = 47;
                break;
            case "rc":
                fileType = 48;
                break;
            case "sh":
                fileType = 49;
                break;
            case "xml":
                fileType = 50;
                break;
            case "gtar":
                fileType = 51;
                break;
            case "gz":
                fileType = 52;
                break;
            case "jar":
                fileType = 53;
                break;
            case "js":
                fileType = 54;
                break;
            case "mpc":
                fileType = 55;
                break;
            case "msg":
                fileType = 56;
                break;
            case "rtf":
                fileType = 57;
                break;
            case "tar":
                fileType = 58;
                break;
            case "tgz":
                fileType = 59;
                break;
            case "wps":
                fileType = 60;
                break;
            case "z":
                fileType = 61;
                break;
            case "zip":
                fileType = 62;
                break;
            default:
        }
        switch (fileType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            // wma (10) and wav (15) sit among the audio codes even though they are numbered
            // between video codes.
            case 10:
            case 15:
                return generateVideoAudioIntent(context, tempFile.getPath(), DATA_TYPE_AUDIO);
            // rmvb (9) is grouped with the video codes.
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
                return generateVideoAudioIntent(context, tempFile.getPath(), DATA_TYPE_VIDEO);
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_IMAGE);
            // An apk is opened with the package-archive type, so the system installer handles it.
            case 22:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_APK);
            case 23:
            case 24:
                // The HTML path returns an Intent without the FLAG_GRANT_READ_URI_PERMISSION that
                // getUri adds.
                return generateHtmlFileIntent(tempFile.getPath());
            case 25:
            // pps shares the ppt MIME type.
            case 26:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_PPT);
            case 27:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_PPTX);
            case 28:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_EXCEL_XLS);
            case 29:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_EXCEL_XLSX);
            case 30:
            // dot shares the doc MIME type.
            case 31:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_WORD_DOC);
            case 32:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_WORD_DOCX);
            case 33:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_PDF);
            case 34:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_CHM);
            case 35:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_DWG);
            case 36:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_XMIND);
            // bin, class and exe are typed "application/octet-stream".
            case 37:
            case 38:
            case 39:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_STREAM);
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_TXT);
            case 51:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_GTAR);
            case 52:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_GZ);
            case 53:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_JAVA);
            case 54:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_JS);
            case 55:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_MPC);
            case 56:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_MSG);
            case 57:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_RTF);
            case 58:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_TAR);
            case 59:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_TGZ);
            case 60:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_WPS);
            case 61:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_Z);
            case 62:
                return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_ZIP);
            default:
        }
        return generateCommonIntent(context, tempFile.getPath(), DATA_TYPE_ALL);
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP and two integer extras that are set to 0.
     */
    private static Intent generateVideoAudioIntent(Context context, String param, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        // getUri must run before setDataAndType because on Android N and later it also adds the
        // read-grant flag to this intent.
        Uri uri = getUri(context, intent, new File(param));
        intent.setDataAndType(uri, type);
        return intent;
    }

    private static Intent generateCommonIntent(Context context, String param, String type) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = getUri(context, intent, new File(param));
        intent.setDataAndType(uri, type);
        return intent;
    }

    private static Intent generateHtmlFileIntent(String param) {
        Uri authorityUri = Uri.parse(param);
        // Turns the raw file path into a content URI with authority "com.android.htmlfileprovider"
        // and the path as its encoded path.
        Uri oriUri = authorityUri.buildUpon().encodedAuthority("com.android.htmlfileprovider").scheme("content").encodedPath(param).build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(oriUri, DATA_TYPE_HTML);
        return intent;
    }

    private static Uri getUri(Context context, Intent intent, File file) {
        Uri intentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileProvider", file);
            // The grant lets the receiving app read the content URI for as long as the Activity it
            // starts is running.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intentUri = Uri.fromFile(file);
        }
        return intentUri;
    }
}

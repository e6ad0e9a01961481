package util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends micro-app use records, one JSON object per line, to hourly files
 * ZhiXin/Log/BehaviorLog/yyyyMMddHH.log on external storage. SendLogToServerUtil uploads the
 * files of past hours.
 */
public class UserBehaviorFile {

    public static final String BEHAVIOR_LOG_DIR = "/ZhiXin/Log/BehaviorLog";

    public synchronized void saveMessageInfo(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + BEHAVIOR_LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e("UserBehaviorFile", "cannot create " + dir);
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date()) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(json.replace("\n", " ") + "\n");
        } catch (IOException e) {
            LogUtil.e("UserBehaviorFile", e.getMessage());
        }
    }
}

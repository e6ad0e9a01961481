/*
 * Deletes the downloaded update files whenever a package is added, removed or replaced, by
 * clearing the folder the download task writes to. The package named in the intent is not checked,
 * so any install event triggers the cleanup.
 */
package com.cyviro.smart_message.activity.versation_load;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;


import java.io.File;

public class InitApkBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            removeFile();
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
            removeFile();
        }
        if ("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
            removeFile();
        }

    }

    public void removeFile() {
        // The same folder path the download task writes to.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/");
        if (file.exists()) {
            // a non-empty directory cannot be deleted directly
            File[] children = file.listFiles();
            // listFiles returns null if the path is not a readable directory, so the loop is
            // skipped.
            if (children != null) {
                // Only direct children are removed; nested folders are not walked.
                for (File child : children) {
                    child.delete();
                }
            }
            file.delete();
        }
    }
}

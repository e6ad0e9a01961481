/*
 * Callbacks reporting each saved file's name and id, then overall success.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.listener;

public interface SaveFinishListener {
    void saveFinish(String fileName, String fileId);
    void allSaveFinish(boolean isSuccess);
}

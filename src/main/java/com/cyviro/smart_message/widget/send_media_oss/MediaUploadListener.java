package com.cyviro.smart_message.widget.send_media_oss;

/**
 * Every finished upload reaches itemUpLoadFinish, including failed ones, which arrive with an
 * empty originalMediaUrl. Encryption failures go to error with index 0.
 */
public interface MediaUploadListener {
    /**
     * 进度
     *
     * @param currentSize
     * @param totalSize
     */
    void progress(int currentSize, int totalSize);

    /**
     * 每个图片上传成功
     *
     * @param index
     * @param imageItem
     */
    void itemUpLoadFinish(int index, MediaBean imageItem);

    /**
     * 全部上传成功
     */
    void allUpLoadFinish();

    /**
     * 失败了
     *
     * @param index
     * @param message
     * @param imageItem
     */
    void error(int index, String message, MediaBean imageItem);

}

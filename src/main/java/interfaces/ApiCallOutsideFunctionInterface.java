package interfaces;

import android.content.Context;

/**
 * 需要声明的功能函数例如,选择文件,文件预览
 */
public interface ApiCallOutsideFunctionInterface {

    /**
     * 资源调用预览
     *
     * @param context 上下文
     * @param url     url地址
     */
    public void previewImage(Context context, String url);

    /**
     * 资源调用预览
     *
     * @param context 上下文
     * @param url     url地址
     * @param fileId  文件id
     */
    public void previewFile(Context context, String url, String fileId);

    /**
     * 选择文件获取路径
     *
     * @param fileNum  文件个数
     * @param fileSize 文件大小
     */
    public void chooseFile(Context context, int fileNum, long fileSize);
}

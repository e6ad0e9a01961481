package interfaces;

/**
 * 暴露给WebFragment中关于Js的实现
 */
public interface BaseJsRealizationInterface {
    /**
     * 网页加载分加载成功，如果无错误数据则返回data结果，如果有错误则返回error错误结点及唯一标识
     *
     * @param url
     * @param stringData
     */
    void loadingSuccess(String url, String stringData);

    /**
     * 加载进度
     *
     * @param percent
     */
    void loadingProgress(int percent);

    /**
     * 加载失败
     */
    void loadingFail();
}

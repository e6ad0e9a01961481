package interfaces;

/**
 * SegActionCallBack 滑动完成如果需要接口url进行数据访问时候进入回调
 */
public interface SegActionCallBack {

    /**
     * segAction 回调  - 暂时只是通知
     *
     * @param pageType 页数
     */
    void segAction(int pageType);

}

package com.zg.android_utils.banner.listener;

/**
 * Data arrives as Object, so the receiver casts it to its entity type.
 */
public interface OnBannerListener {
    /**
     * 点击事件的回调方法
     * @param position view所在的位置
     * @param data banner的数据实体
     */
    void OnBannerClick(int position, Object data);
}

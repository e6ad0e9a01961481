/*
 * Groups one company's workbench customization: logo and foot image addresses, a display name, and
 * a nested AdverByCorpRspDTO with the banner interval and its RotateImagesBean slides. Every field
 * is a plain reference with accessors. adverByCorpRspDTO may be null, and OpenListAdapter checks
 * for that before it reads the interval or slides.
 */
package com.cyviro.smart_message.main_table.open.bean; 

import java.util.List;

/**
 * 工作台定制信息：企业logo、显示名、轮播广告、底部背景图
 */
public class CustomMadeInOpenView {

    private String corpLogo;
    private String showName;
    private String appFootImage;
    /**
     * The whole banner block can be absent; OpenListAdapter then keeps its current banner
     * unchanged.
     */
    private AdverByCorpRspDTO adverByCorpRspDTO;

    public String getCorpLogo() {
        return corpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        this.corpLogo = corpLogo;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAppFootImage() {
        return appFootImage;
    }

    public void setAppFootImage(String appFootImage) {
        this.appFootImage = appFootImage;
    }

    public AdverByCorpRspDTO getAdverByCorpRspDTO() {
        return adverByCorpRspDTO;
    }

    public void setAdverByCorpRspDTO(AdverByCorpRspDTO adverByCorpRspDTO) {
        this.adverByCorpRspDTO = adverByCorpRspDTO;
    }

    /**
     * 企业的轮播广告
     */
    public static class AdverByCorpRspDTO {

        /**
         * OpenListAdapter passes this straight to the banner's setDelayTime, and it is 0 if never
         * set.
         */
        private int intervalTime;
        private List<RotateImagesBean> corpAdvers;

        public int getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public List<RotateImagesBean> getCorpAdvers() {
            return corpAdvers;
        }

        public void setCorpAdvers(List<RotateImagesBean> corpAdvers) {
            this.corpAdvers = corpAdvers;
        }
    }
}

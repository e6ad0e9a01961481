/*
 * Plain holder for an id, an accountId, a list of RichMediaBean and one HandClapCommonBean, filled
 * either through the four-argument constructor or through the empty one plus setters. The list and
 * the common bean have the types that RichMediaConverter and RichMediaCommonConverter in this
 * package turn to and from JSON strings.
 */
package greendao.hand_clap;

import greendao.bean.HandClapCommonBean;
import greendao.bean.RichMediaBean;

import java.util.List;

public class HandClapImages{

    private Long id;

    private String accountId;

    private List<RichMediaBean> richMediaList;

    private HandClapCommonBean clapCommon;


    public HandClapImages(Long id, String accountId, List<RichMediaBean> richMediaList,
            HandClapCommonBean clapCommon) {
        this.id = id;
        this.accountId = accountId;
        this.richMediaList = richMediaList;
        this.clapCommon = clapCommon;
    }

    public HandClapImages() {
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAccountId() {
        return this.accountId;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<RichMediaBean> getRichMediaList() {
        return this.richMediaList;
    }
    public void setRichMediaList(List<RichMediaBean> richMediaList) {
        this.richMediaList = richMediaList;
    }
    public HandClapCommonBean getClapCommon() {
        return this.clapCommon;
    }
    public void setClapCommon(HandClapCommonBean clapCommon) {
        this.clapCommon = clapCommon;
    }

}

/*
 * Holds one company's template settings: the corp id, a numeric model value, its channel list, and
 * who created or updated it and when. Two derived checks sit on top of these fields. hasChannelMsg
 * tells whether any channels are present. isThisVersionLimit combines that with the model value
 * and the channel count to decide whether the template counts as limited.
 */
package vallelia;

import java.util.List;

public class ZhiXinCorpModel {
    private Long id;
    private String corpId;
    private String corpVersionNameLogo;
    private int zxModel;
    private List<ChannelInfo> zxCorpModelChannelList;
    private long versionTime;
    private String creator;
    private long createAt;
    private String updator;
    private long updateAt;
    private boolean isToChange;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ChannelInfo> getZxCorpModelChannelList() {
        return zxCorpModelChannelList;
    }

    /**
     * The list is turned into text by its own toString; ChannelInfo has no toString of its own, so
     * each element shows as a class name and hash, and a null list prints as
     * "zxCorpModelChannelList=null".
     */
    public String getZxCorpModelChannelToString() {
        return "zxCorpModelChannelList=" + zxCorpModelChannelList;
    }

    public void setZxCorpModelChannelList(List<ChannelInfo> zxCorpModelChannelList) {
        this.zxCorpModelChannelList = zxCorpModelChannelList;
    }

    public int getZxModel() {
        return zxModel;
    }

    public void setZxModel(int zxModel) {
        this.zxModel = zxModel;
    }

    public String getCorpVersionNameLogo() {
        return corpVersionNameLogo;
    }

    public void setCorpVersionNameLogo(String corpVersionNameLogo) {
        this.corpVersionNameLogo = corpVersionNameLogo;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public long getVersionTime() {
        return versionTime;
    }

    public void setVersionTime(long versionTime) {
        this.versionTime = versionTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public boolean isToChange() {
        return isToChange;
    }

    public void setToChange(boolean toChange) {
        isToChange = toChange;
    }
    /**
     * 是否有模板channel数据
     */
    public boolean hasChannelMsg(){
        // False for both a null list and an empty one, so callers need not check for null
        // themselves.
        return (zxCorpModelChannelList!=null&&zxCorpModelChannelList.size()>0)?true:false;
    }
    /**
     * 当前版本模板是否是限制版的（即不能修改channel的）
     */
    public boolean isThisVersionLimit(){
        // The limit depends on the band of zxModel. For values above 100 (both the above-200 and
        // the 101–200 branches), a template is limited when it has no channels or exactly 5. For
        // 100 and below, it needs no channels or exactly 4. Example: zxModel 150 with 5 channels
        // gives true, but zxModel 50 with 5 channels gives false.
        if(zxModel>200){
            return (!hasChannelMsg()||zxCorpModelChannelList.size()==5)?true:false;
        }else{
            if(zxModel>100){
                return (!hasChannelMsg()||zxCorpModelChannelList.size()==5)?true:false;
            }else{
                return (!hasChannelMsg()||zxCorpModelChannelList.size()==4)?true:false;
            }
        }
    }
}

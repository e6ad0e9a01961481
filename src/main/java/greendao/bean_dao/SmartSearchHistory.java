/*
 * Holds one search-history entry: a boxed Long id and eight String fields for the account, the
 * search type, the found item's id, content and owner id, and the title, avatar address and detail
 * address shown for it. Nothing is checked or derived here, so any field, the id included, may be
 * null, and the no-arg constructor leaves all of them null.
 */
package greendao.bean_dao;

/**
 * 搜索历史
 */
public class SmartSearchHistory {

    /**
     * Boxed rather than a long, so an entry can exist with no id set.
     */
    private Long id;
    private String userAccountId;
    private String searchType;
    private String dataId;
    private String dataContent;
    private String dataBelongId;
    private String title;
    private String avatarUrl;
    private String detailUrl;

    public SmartSearchHistory() {
    }

    /**
     * Arguments follow the field declaration order; as all but id are Strings, swapping two of
     * them still compiles, so every call site must be kept in step when a field is added or moved.
     */
    public SmartSearchHistory(Long id, String userAccountId, String searchType, String dataId, String dataContent, String dataBelongId, String title, String avatarUrl, String detailUrl) {
        this.id = id;
        this.userAccountId = userAccountId;
        this.searchType = searchType;
        this.dataId = dataId;
        this.dataContent = dataContent;
        this.dataBelongId = dataBelongId;
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.detailUrl = detailUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccountId() {
        return this.userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getDataId() {
        return this.dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataContent() {
        return this.dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getDataBelongId() {
        return this.dataBelongId;
    }

    public void setDataBelongId(String dataBelongId) {
        this.dataBelongId = dataBelongId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

}

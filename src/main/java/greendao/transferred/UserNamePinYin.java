/*
 * Pairs two strings, hanZi and pingYin, which the only constructor sets together and the setters
 * change one at a time. UserNamePinYinConverter stores lists of these pairs as JSON.
 */
package greendao.transferred;

public class UserNamePinYin {

    /**
     * 用户名  汉字
     */
    private String hanZi;

    /**
     * 用户名  拼音
     */
    private String pingYin;

    public UserNamePinYin(String hanZi, String pingYin) {
        this.hanZi = hanZi;
        this.pingYin = pingYin;
    }

    public String getHanZi() {
        return hanZi;
    }

    public void setHanZi(String hanZi) {
        this.hanZi = hanZi;
    }

    public String getPingYin() {
        return pingYin;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }
}

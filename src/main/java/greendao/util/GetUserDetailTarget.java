/*
 * Mutable value holder passed with a gatherId to UserInfoProvider.updateUserInfoDetails. It
 * carries a refresh target code, the user's gatherId and a subgroup-membership flag as plain
 * fields with getters and setters.
 */
package greendao.util;

/**
 * 获取刷新目标
 */
public class GetUserDetailTarget {


    /**
     * 刷新目标
     */
    private int refreshTarget;

    /**
     * 当前刷新的用户gatherId
     */
    private String gatherId;

    /**
     * 是否属于群子群内
     */
    private int belongSubgroup;

    /**
     * Leaves refreshTarget and belongSubgroup at 0 and gatherId null until the setters are called.
     */
    public GetUserDetailTarget() {

    }

    /**
     * Stores the arguments as given, with no range or null checks.
     */
    public GetUserDetailTarget(int refreshTarget, String gatherId, int belongSubgroup) {
        this.refreshTarget = refreshTarget;
        this.gatherId = gatherId;
        this.belongSubgroup = belongSubgroup;
    }

    public int getRefreshTarget() {
        return refreshTarget;
    }

    public void setRefreshTarget(int refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    public String getGatherId() {
        return gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public int getBelongSubgroup() {
        return belongSubgroup;
    }

    public void setBelongSubgroup(int belongSubgroup) {
        this.belongSubgroup = belongSubgroup;
    }
}

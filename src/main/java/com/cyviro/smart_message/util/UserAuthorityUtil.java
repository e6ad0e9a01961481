/*
 * Answers role-based permission questions by matching a user's authority string against fixed role
 * keys. Each check calls equals on the constant with the argument, so matching is exact and
 * case-sensitive, and a null authority gives false instead of throwing. The methods are instance
 * methods, so callers need an object, though no state changes between calls.
 */
package com.cyviro.smart_message.util;

/**
 * Description : 公共权限判断
 */

public class UserAuthorityUtil {

    private final String FACTOR_MANAGER = "factoryManager"; //工厂经理
    private final String DISPATCH = "dispatch"; //调度
    private final String DISPATCHER = "dispatcher"; //调度员
    private final String CAPTAIN = "captain"; //队长
    private final String VICE_CAPTAIN = "viceCaptain"; //副队长
    private final String SAMPLE_CLERK = "samplingClerk"; //抽样文员
    private final String SAMPLE_MAKER = "sampleMaker"; //取样员
    private final String LABORATORY = "laboratory"; //化验员
    private final String CHAIR_MAN = "chairMan"; //董事长
    private final String VICE_CHAIR_MAN = "viceChairMan"; //副董事长


    /**
     * 判断用户能否新建任务
     */
    public  boolean isCanBuiltTask(String userAuthority) {
        // Seven roles may create tasks: factory manager, both dispatch keys, captain, vice
        // captain, chairman and vice chairman. For example, "captain" returns true while
        // "samplingClerk" returns false.
        if (FACTOR_MANAGER.equals(userAuthority) || DISPATCH.equals(userAuthority) || DISPATCHER.equals
                (userAuthority) ||
                CAPTAIN.equals(userAuthority) || VICE_CAPTAIN.equals(userAuthority) || CHAIR_MAN.equals
                (userAuthority) || VICE_CHAIR_MAN.equals(userAuthority)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否可以查看考勤任务
     */
    public  boolean isCheckClassArrange(String userAuthority) {
        // Uses the task-creation set minus captain and vice captain, so "viceCaptain" is refused
        // here although it may create tasks.
        if (FACTOR_MANAGER.equals(userAuthority) || DISPATCH.equals(userAuthority) || DISPATCHER.equals
                (userAuthority) ||
                CHAIR_MAN.equals(userAuthority) || VICE_CHAIR_MAN.equals(userAuthority)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是队长
     */
    public  boolean isCaptain(String userAuthority) {
        // Vice captain also counts as captain.
        if (CAPTAIN.equals(userAuthority) || VICE_CAPTAIN.equals(userAuthority)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是抽样文员
     */
    public  boolean isSampleClerk(String userAuthority) {
        if (SAMPLE_CLERK.equals(userAuthority)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是化验员
     */
    public boolean isLaboratory(String userAuthority) {
        if (LABORATORY.equals(userAuthority)) {
            return true;
        }
        return false;
    }
}

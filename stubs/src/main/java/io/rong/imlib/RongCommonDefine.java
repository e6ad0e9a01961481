// Stand-in for RongCloud IMLib: common enums.
package io.rong.imlib;

public class RongCommonDefine {
    /** FRONT: messages older than the anchor time; BEHIND: newer ones. */
    public enum GetMessageDirection {
        FRONT, BEHIND
    }
}

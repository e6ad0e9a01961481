package com.im.mention;

/**
 * One "@name " inserted into the input: who it mentions and where the text starts.
 */
public class MentionBlock {
    /** The user id of a mention of everyone. */
    public static final String ALL = "-1";
    /** The user id of the 待办 entry: the message is sent as a to-do for the members mentioned with it. */
    public static final String TO_DO = "-2";

    public String userId;
    public String name;
    public int start;
    public int end;
    /** A group robot picked on the @ screen. */
    public boolean robot;

    public MentionBlock(String userId, String name, int start, int end) {
        this.userId = userId;
        this.name = name;
        this.start = start;
        this.end = end;
    }
}

/*
 * Holds one node of a tree of tagged entries with its own id, a pid and a parentIndex, display
 * fields such as tagName and color, int flags choice and required, and a children list of the same
 * type, so a whole tree is one nested object graph. There is no logic beyond getters and setters.
 */
package com.cyviro.smart_message.main_table.jointeam.bean;

import java.util.List;

public class WaiXieTablesResult {
    private String id;
    private int choice;
    private String color;
    private String corpId;
    private String pid;
    private int required;
    private String tagName;
    /**
     * Uses the enclosing type, which makes the structure recursive; it is null until setChildren
     * is called, so code walking the tree must check for null as well as for an empty list.
     */
    private List<WaiXieTablesResult> children;
    /**
     * Its accessors are isChoosed() and setChoosed(); like the int fields, it keeps its default
     * (false, or 0 for ints) until set.
     */
    private boolean isChoosed;
    private int parentIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<WaiXieTablesResult> getChildren() {
        return children;
    }

    public void setChildren(List<WaiXieTablesResult> children) {
        this.children = children;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }
}

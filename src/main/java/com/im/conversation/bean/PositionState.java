package com.im.conversation.bean;

/**
 * Where a row of the expandable conversation list lies: its group, its index in the group (-1 for the group row
 * itself), the group's child count and whether the group is expanded.
 */
public class PositionState {
    private final int groupPosition;
    private final int childPosition;
    private final int childCount;
    private final boolean expand;

    public PositionState(int groupPosition, int childPosition, int childCount, boolean expand) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.childCount = childCount;
        this.expand = expand;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getChildCount() {
        return childCount;
    }

    public boolean isExpand() {
        return expand;
    }
}

/*
 * Mutable holder of a selection's start, end and selected text in public fields.
 */
package com.im.base.text_select;

public class SelectionInfo {
    public int mStart;
    public int mEnd;
    public String mSelectionContent;

}

/*
 * Holds a key together with its input EditText and the MentionBlock list for it.
 */
package com.im.mention;

import android.widget.EditText;

import java.util.List;

/**
 * 用于保存控件、at 人对象等
 */
public class MentionInstance {

    public String key;
    public EditText inputEditText;
    public List<MentionBlock> mentionBlocks;
}

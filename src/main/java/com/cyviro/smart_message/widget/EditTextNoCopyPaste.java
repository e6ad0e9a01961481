/*
 * An AppCompatEditText that blocks clipboard use. Every constructor runs init, which turns off
 * long press and text selection and refuses the selection action mode. onTextContextMenuItem drops
 * copy, cut and both paste actions.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 不能复制、粘贴的输入框（用于输入密码、确认文字等）
 */
public class EditTextNoCopyPaste extends AppCompatEditText {

    public EditTextNoCopyPaste(Context context) {
        super(context);
        init();
    }

    public EditTextNoCopyPaste(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextNoCopyPaste(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the copy and paste toolbar never
                // appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // These ids return false without calling super, so the clipboard is neither read nor
        // written; any other id still reaches the normal handler.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText || id == android.R.id.copy || id == android.R.id.cut) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}

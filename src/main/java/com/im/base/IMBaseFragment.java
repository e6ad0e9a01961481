package com.im.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the IM screens' fragments: back-key handling and restoring the UI, plus a typed view lookup.
 */
public abstract class IMBaseFragment extends Fragment {

    /** @return true when the fragment consumed the back key */
    public abstract boolean onBackPressed();

    /** Rebuilds the screen's content, e.g. after the fragment was restored. */
    public abstract void onRestoreUI();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }
}

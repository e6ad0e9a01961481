/*
 * Callback receiving an item view with its list position and a check-state code.
 */
package com.im.dialogue;

import android.view.View;

public interface DialogueItemViewSharedElement {
     void sharedElementView(View view, int position, int checkState);
}

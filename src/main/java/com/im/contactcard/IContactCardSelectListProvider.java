/*
 * Handles a tap on the contact card plugin, given the current id, hosting fragment, extension and
 * module.
 */
package com.im.contactcard;

import android.support.v4.app.Fragment;

import com.im.dialogue.RongExtension;
import com.im.plugin.IPluginModule;

public interface IContactCardSelectListProvider {
    void onContactPluginClick(int currentId, Fragment fragment, RongExtension rongExtension, IPluginModule module);
}

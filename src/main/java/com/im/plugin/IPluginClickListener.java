/*
 * Callback for a click on a plugin module, given with its integer position.
 */
package com.im.plugin;

public interface IPluginClickListener {
    void onClick(IPluginModule pluginModule, int position);
}

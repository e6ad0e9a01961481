/*
 * Hooks given the conversation type and user id before extensions load. The first gets an
 * IExtensionModule and returns the module to use. The second receives the plugin module list.
 */
package com.im.dialogue;

import com.im.plugin.IPluginModule;
import com.im.public_interface.IExtensionModule;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionProxy {
    IExtensionModule onPreLoadEmoticons(Conversation.ConversationType conversationType, String userId, IExtensionModule extensionModule);
    void onPreLoadPlugins(Conversation.ConversationType conversationType, String userId, List<IPluginModule> pluginModules);
}

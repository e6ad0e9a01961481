/*
 * Contract for a module plugged into the chat extension. It gets the app key on init, the token on
 * connect, and disconnect notices. While attached it supplies emoticon tabs and, for each
 * conversation type, its plugins, and it receives incoming messages.
 */
package com.im.public_interface;

import com.im.dialogue.RongExtension;
import com.im.emoticon.IEmoticonTab;
import com.im.plugin.IPluginModule;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public interface IExtensionModule {
void onInit(String appKey);

void onConnect(String token);

void onDisconnect();

void onAttachedToExtension(RongExtension extension);

List<IEmoticonTab> getEmoticonTabs();

List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

void onReceivedMessage(Message message);

void onDetachedFromExtension();
}

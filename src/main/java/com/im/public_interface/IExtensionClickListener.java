/*
 * Callback contract for the chat input extension. Its methods report input text edits and key
 * presses, taps on the send, plugin, switch, emoticon and @ controls, a chosen location, and when
 * the panel collapses or expands. The container passed to the toggle callbacks is where the
 * toggled panel's content goes.
 */
package com.im.public_interface;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.im.plugin.IPluginModule;

public interface IExtensionClickListener {
void onEditTextHeightChange(int maxLines);

/**
 * Has the same arguments as the standard text-watcher callback, plus an isEmoji flag.
 */
void onTextChanged(CharSequence s, int start, int before, int count,boolean isEmoji);

void beforeTextChanged(CharSequence s, int start, int count, int after);

void afterTextChanged(Editable s);

boolean onKey(View v, int keyCode, KeyEvent event);

void onSendToggleClick();

void onPluginToggleClick(View v, ViewGroup container);

void onPluginClicked(IPluginModule extensionModule, int position);

void onAtClick(final ImageView at);

void onSwitchToggleClick(View v, ViewGroup container);

void onEmoticonToggleClick(View v, ViewGroup container);

void onLocationResult(double lat, double lng, String imgUri, String poi);

void onExtensionCollapsed();

void onExtensionExpanded(int extensionHeight);
}

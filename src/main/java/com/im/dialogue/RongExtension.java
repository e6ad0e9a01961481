/*
 * Builds the chat input bar: text changes, keys and send clicks in the edit field are relayed to
 * an IExtensionClickListener, and a single board area shows one page at a time (emoji, voice or
 * plugin grid), closing when the open page's toggle is tapped again. setConversation rebuilds the
 * plugin page from a static list shared by every bar. Plugins launch activities and ask
 * permissions through the bound fragment, and the bar remembers which plugin or callback asked, so
 * that onActivityPluginResult and onRequestPermissionResult can hand the answer back.
 */
package com.im.dialogue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.emoticon.EmoticonTabView;
import com.im.plugin.IPluginModule;
import com.im.plugin.IPluginRequestPermissionResultCallback;
import com.im.plugin.extension_plugin.ImageAndSmallVideoPlugin;
import com.im.plugin.extension_plugin.ImagePlugin;
import com.im.public_interface.IExtensionClickListener;
import com.im.take_voice.VoiceTakeViewAdapter;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar under the message list: a text field with a send button, an emoji board and a plugin board (image,
 * file, location, ...). Clicks go to the IExtensionClickListener (the conversation fragment), which sends.
 * Plugins start activities and ask permissions through this view so that the results come back to them.
 */
public class RongExtension extends LinearLayout {
    /**
     * Shared by every RongExtension in the process and guarded by its own monitor. Bars read a
     * copy of it only when buildPluginBoard runs, so a later setPluginModules call changes no
     * board that is already built.
     */
    private static final List<IPluginModule> PLUGINS = new ArrayList<>();

    /** Position of ImagePlugin / ImageAndSmallVideoPlugin in the plugin board, null when absent. */
    public Integer imagePluginPosition;
    /**
     * Both positions are reset to null and recomputed on each buildPluginBoard. If the list holds
     * the same plugin type twice, the later index wins.
     */
    public Integer imageAndSmallVideoPluginPosition;

    private Fragment fragment;
    private IExtensionClickListener clickListener;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final EditText editText;
    private final TextView sendButton;
    private final FrameLayout board;
    private final LinearLayout pluginBoard;
    private EmoticonTabView emoticonTabView;
    private View emoticonBoard;
    private VoiceTakeViewAdapter voiceTakeViewAdapter;
    private View voiceBoard;
    /**
     * The plugin whose activity result is awaited. Only one is held, so a second start before the
     * first result replaces it.
     */
    private IPluginModule resultPlugin;
    /**
     * Receives permission answers and the return from the settings screen. It is never cleared, so
     * later answers keep going to the last callback set.
     */
    private IPluginRequestPermissionResultCallback permissionCallback;

    /** Sets the plugins every input bar offers, in board order; RongMessageInit calls this at start-up. */
    public static void setPluginModules(List<IPluginModule> plugins) {
        // The list is replaced under the lock so that a buildPluginBoard copy running on another
        // thread never sees a half-filled list.
        synchronized (PLUGINS) {
            PLUGINS.clear();
            PLUGINS.addAll(plugins);
        }
    }

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout must be inflated into this view before the findViewById calls below, or they
        // return null.
        View.inflate(context, R.layout.im_rc_extension, this);
        editText = (EditText) findViewById(R.id.im_extension_input);
        sendButton = (TextView) findViewById(R.id.im_extension_send);
        board = (FrameLayout) findViewById(R.id.im_extension_board);
        pluginBoard = (LinearLayout) findViewById(R.id.im_extension_plugins);
        findViewById(R.id.im_extension_emoticon_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmoticonBoard(v);
            }
        });
        findViewById(R.id.im_extension_voice_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoiceBoard(v);
            }
        });
        findViewById(R.id.im_extension_plugin_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePluginBoard(v);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSendToggleClick();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (clickListener != null) {
                    clickListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (clickListener != null) {
                    clickListener.onTextChanged(s, start, before, count, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so "  " trims to length 0 and disables
                // send, while " a " enables it.
                sendButton.setEnabled(s.toString().trim().length() > 0);
                if (clickListener != null) {
                    clickListener.afterTextChanged(s);
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With no listener this returns false, so the EditText still handles the key
                // itself.
                return clickListener != null && clickListener.onKey(v, keyCode, event);
            }
        });
        // Starts disabled because the field is empty and afterTextChanged has not run yet.
        sendButton.setEnabled(false);
    }

    /** Binds the bar to its conversation screen, through which plugins start activities and ask permissions. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.clickListener = listener;
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        // The plugin grid depends only on the static list, but it is rebuilt here, so plugin
        // positions are fixed per conversation binding.
        buildPluginBoard();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return editText;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == View.VISIBLE;
    }

    public void collapseExtension() {
        if (isExtensionExpanded()) {
            board.setVisibility(View.GONE);
            if (clickListener != null) {
                clickListener.onExtensionCollapsed();
            }
        }
    }

    private void expand(View shown) {
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            // Hides every sibling page so that exactly one page is visible inside the board.
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
        board.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            // The height passed is whatever the board reports at this moment, read right after it
            // became visible.
            clickListener.onExtensionExpanded(board.getHeight());
        }
    }

    private void toggleEmoticonBoard(View toggle) {
        if (clickListener != null) {
            clickListener.onEmoticonToggleClick(toggle, board);
        }
        if (emoticonTabView == null) {
            emoticonTabView = new EmoticonTabView(editText);
            // After bindView, the board's last child is taken as the emoji page, so this relies on
            // bindView having appended its view at the end. It is created once and then reused.
            emoticonTabView.bindView(board);
            emoticonBoard = board.getChildAt(board.getChildCount() - 1);
        }
        // Tapping the toggle of the page already showing closes the board. Any other state,
        // whether closed or showing another page, switches to the emoji page.
        if (isExtensionExpanded() && emoticonBoard.getVisibility() == View.VISIBLE) {
            collapseExtension();
        } else {
            expand(emoticonBoard);
        }
    }

    /** The voice board: hold-to-talk and tap-to-record (VoiceTakeViewAdapter). */
    private void toggleVoiceBoard(View toggle) {
        if (clickListener != null) {
            clickListener.onSwitchToggleClick(toggle, board);
        }
        if (voiceTakeViewAdapter == null) {
            voiceTakeViewAdapter = new VoiceTakeViewAdapter();
            // The fragment, targetId and conversation type are captured only on this first open,
            // so setFragment and setConversation must already have been called, and later changes
            // do not reach this adapter.
            voiceTakeViewAdapter.bindView(fragment, board, targetId, conversationType);
            voiceBoard = board.getChildAt(board.getChildCount() - 1);
        }
        if (isExtensionExpanded() && voiceBoard.getVisibility() == View.VISIBLE) {
            collapseExtension();
        } else {
            expand(voiceBoard);
        }
    }

    private void togglePluginBoard(View toggle) {
        if (clickListener != null) {
            clickListener.onPluginToggleClick(toggle, board);
        }
        // The plugin row sits inside a wrapper that is the board's actual child page, so
        // visibility is checked and set on that parent.
        if (isExtensionExpanded() && ((View) pluginBoard.getParent()).getVisibility() == View.VISIBLE) {
            collapseExtension();
        } else {
            expand((View) pluginBoard.getParent());
        }
    }

    private void buildPluginBoard() {
        pluginBoard.removeAllViews();
        imagePluginPosition = null;
        imageAndSmallVideoPluginPosition = null;
        List<IPluginModule> plugins;
        synchronized (PLUGINS) {
            // Works on a snapshot so the loop is unaffected by a concurrent setPluginModules.
            plugins = new ArrayList<>(PLUGINS);
        }
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            // The final copy of the index is what each item's click listener reports back to the
            // listener.
            final int position = i;
            if (plugin instanceof ImagePlugin) {
                imagePluginPosition = i;
            } else if (plugin instanceof ImageAndSmallVideoPlugin) {
                imageAndSmallVideoPluginPosition = i;
            }
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setGravity(Gravity.CENTER);
            Drawable icon = plugin.obtainDrawable(getContext());
            item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            // Converts 12 dp to pixels. For example, a density of 2.0 gives 24 px of padding on
            // each side.
            int pad = (int) (getResources().getDisplayMetrics().density * 12);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPluginClicked(plugin, position);
                    }
                }
            });
            pluginBoard.addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // ---------------------------------------------------------------- plugin results

    /** Starts an activity for a plugin; its result comes back to the plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, Integer position, IPluginModule plugin) {
        // Remembered before launching, so onActivityPluginResult can deliver the result to this
        // plugin.
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Asks for permissions for a plugin; the answer comes back to its onRequestPermissionResult. */
    public void requestPermissionForPluginResult(String[] permissions, int requestCode, Integer position,
                                                 IPluginRequestPermissionResultCallback callback) {
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // When every permission is already held, no system dialog is shown. The callback is
        // answered at once with a fresh int array whose zeros equal
        // PackageManager.PERMISSION_GRANTED.
        if (missing.isEmpty()) {
            int[] granted = new int[permissions.length];
            callback.onRequestPermissionResult(fragment, this, requestCode, permissions, granted);
        } else {
            // The answer arrives later through the fragment, which must forward it to
            // onRequestPermissionResult.
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /** Tells the user which permissions are missing and offers the app's settings screen. */
    public void showRequestPermissionFailedAlter(String content, final Integer position,
                                                 final IPluginRequestPermissionResultCallback callback) {
        new AlertDialog.Builder(getContext())
                .setMessage(content)
                .setPositiveButton(R.string.im_permission_settings, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The callback is stored only when the user chooses settings. Cancel just
                        // dismisses the dialog and leaves the earlier callback in place.
                        permissionCallback = callback;
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", getContext().getPackageName(), null));
                        fragment.startActivityForResult(intent, REQUEST_APP_SETTINGS);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * This request code tells onActivityPluginResult that the result is a return from the app
     * settings screen, not a plugin result.
     */
    static final int REQUEST_APP_SETTINGS = 0x5e7;

    /** Called by the conversation fragment with every activity result. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        // The settings return is checked first and never reaches resultPlugin, even if one is
        // pending.
        if (requestCode == REQUEST_APP_SETTINGS) {
            if (permissionCallback != null) {
                permissionCallback.onAppPermissionSetUiResult(fragment, this, requestCode);
            }
            return;
        }
        if (resultPlugin != null) {
            IPluginModule plugin = resultPlugin;
            // The field is cleared before the plugin is called, so each launch is answered once
            // and the plugin can start another activity from its own onActivityResult.
            resultPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Called by the conversation fragment with every permission answer. */
    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionCallback == null) {
            // Returns false when no callback is set, so the caller knows this bar did not consume
            // the answer.
            return false;
        }
        permissionCallback.onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
        return true;
    }
}

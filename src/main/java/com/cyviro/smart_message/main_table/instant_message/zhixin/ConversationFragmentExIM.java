/*
 * Extends the conversation screen with four behaviours: it scrolls the message list to its end
 * when the plugin or emoticon board is opened, hides warning dialogs on chatroom URIs, and tells a
 * registered listener to hide or show a top button when multi-select mode starts or is reset.
 * onCreateView caches the extension panel and the list view, and the toggle handlers use both
 * later, so onCreateView must run before them. findSharedElementView maps a message id to the
 * on-screen view that a shared-element transition can use. For image and video messages it returns
 * a fake view resized to match the real thumbnail.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cyviro.smart_message.R;
import com.im.bean.UIMessage;
import com.im.dialogue.ConversationFragment;
import com.im.dialogue.RongExtension;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;

import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

public class ConversationFragmentExIM extends ConversationFragment {

    /**
     * The list nested in the message-list layout, which the toggle handlers scroll.
     * findSharedElementView uses the inherited mList instead.
     */
    private ListView listView;
    private RongExtension rongExtension;
    /**
     * Starts empty so it is not null before initFragment runs. Uri.getQueryParameter returns null
     * when targetId is missing, and that null replaces the empty value.
     */
    private String mTargetId = "";

    /**
     * Receives false when multi-select starts and true when it is reset.
     */
    public interface TopButtonVisibility {
        void isVisibility(boolean visibility);

    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String title, String content);
    }

    private TopButtonVisibility topButtonVisibility;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The toggle handlers read this panel's expanded state to decide whether to scroll.
        rongExtension = (RongExtension) view.findViewById(R.id.rc_extension);

        // The list sits inside the message-list layout, so it is found in two steps.
        View mainView = findViewById(view, R.id.rc_layout_msg_list);
        listView = (ListView) findViewById(mainView, R.id.rc_list);
        return view;
    }

    /**
     * 初始化页面内容
     *
     * @param uri 关联的intent
     */
    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);

        // A null URI leaves mTargetId at its previous value.
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
        }
    }

    @Override
    public void onWarningDialog(String msg) {
        // Warnings are suppressed only when the URI's last path segment is exactly "chatroom".
        // This expects getUri() and its last segment to be non-null.
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 使消息类表滚动到底部
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
        // Scrolls only when the panel is still collapsed, which means this click is opening it.
        // The scroll is posted 100 ms later instead of running at once, so it happens after the
        // click has been handled.
        if (!rongExtension.isExtensionExpanded()) {
            // 滑动到底部
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    // Focus is taken first, then the selection is set to the item count so the
                    // list moves to its end.
                    listView.setSelection(listView.getCount());
                }
            }, 100);
        }

    }

    /**
     * 使消息类表滚动到底部
     */
    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        // Same rule as the plugin toggle: scroll to the end only when this click opens the panel.
        if (!rongExtension.isExtensionExpanded()) {
            // 滑动到底部
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount());
                }
            }, 100);
        }

    }

    @Override
    public void toChooseMoreConversationMessage(UIMessage message) {
        // The base class enters multi-select first, then the listener is told to hide the top
        // button.
        super.toChooseMoreConversationMessage(message);
        if (topButtonVisibility != null) {
            topButtonVisibility.isVisibility(false);
        }
    }

    @Override
    public void resetMoreActionState() {
        // The base class resets first, then the listener is told to show the top button again.
        super.resetMoreActionState();
        if (topButtonVisibility != null) {
            topButtonVisibility.isVisibility(true);
        }
    }

    public void setTopButtonVisibility(TopButtonVisibility topButtonVisibility) {
        this.topButtonVisibility = topButtonVisibility;
    }

    /**
     * Walks the visible positions from first to last, maps each through getPositionInAdapter, and
     * compares message ids. It returns null if no visible row matches, if the matching row has no
     * child view, or if the message type is not handled below.
     */
    public View findSharedElementView(int messageId) {
        View view = null;
        int first = mList.getFirstVisiblePosition();
        int last = mList.getLastVisiblePosition();
        for (int i = first; i <= last; i++) {
            int index = getPositionInAdapter(i);
            UIMessage data = mListAdapter.getItem(index);
            if (data != null && data.getMessageId() == messageId) {
                // Child views are numbered from the first visible row, with header views included.
                // Example: adapter index 7, one header and first visible 5 give child 7 + 1 - 5 =
                // 3.
                View container = mList.getChildAt(index + mList.getHeaderViewsCount() - first);
                if (container == null) {
                    // The row is not laid out, so there is no view to return.
                    return null;
                }
                // A match on either the object name string or the content class selects this
                // branch.
                if ("RC:ImgMsg".equals(data.getMessage().getObjectName()) || data.getMessage().getContent() instanceof ImageMessage) {
                    view = container.findViewById(R.id.rc_img);
                    View fake = container.findViewById(R.id.rc_fake_img);
                    // The fake view takes the real image's current width and height, and layout
                    // params are created if it has none. The cast requires its parent to be a
                    // FrameLayout, and the fake, not the real image, is returned.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fake.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                    } else {
                        params.width = view.getWidth();
                        params.height = view.getHeight();
                    }
                    fake.setLayoutParams(params);
                    view = fake;
                } else if ("ZX:VideoMsg".equals(data.getMessage().getObjectName()) || data.getMessage().getContent() instanceof VideoMessage) {
                    view = container.findViewById(R.id.rc_sight_thumb);
                    View fake = container.findViewById(R.id.rc_fake);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fake.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                    } else {
                        params.width = view.getWidth();
                        params.height = view.getHeight();
                    }
                    fake.setLayoutParams(params);
                    view = fake;
                } else if ("ZX:GIFMsg".equals(data.getMessage().getObjectName()) || data.getMessage().getContent() instanceof GIFMessage) {
                    // GIF messages return the real image view, without resizing a fake.
                    view = container.findViewById(R.id.rc_gif_img);
                } else if ("ZX:EncryptVideoMsg".equals(data.getMessage().getObjectName()) || data.getMessage().getContent() instanceof EncryptVideoMessage) {
                    view = container.findViewById(R.id.rc_sight_thumb);
                    View fake = container.findViewById(R.id.rc_fake);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fake.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                    } else {
                        params.width = view.getWidth();
                        params.height = view.getHeight();
                    }
                    fake.setLayoutParams(params);
                    view = fake;
                } else if ("RC:SightMsg".equals(data.getMessage().getObjectName()) || data.getMessage().getContent() instanceof SightMessage) {
                    view = container.findViewById(R.id.rc_sight_thumb);
                    View fake = container.findViewById(R.id.rc_fake);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fake.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                    } else {
                        params.width = view.getWidth();
                        params.height = view.getHeight();
                    }
                    fake.setLayoutParams(params);
                    view = fake;

                }
            }

        }
        // Holds the view from the last matching row, or null.
        return view;

    }

}

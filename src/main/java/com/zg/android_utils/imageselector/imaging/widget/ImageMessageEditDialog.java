/*
 * Builds a full-width action sheet, anchored to the bottom of the screen, with forward, edit,
 * save, scan, cancel and send-to-current-conversation rows for an image message. The constructor
 * inflates the layout, binds the views in initView, sizes and places the window, and only then
 * attaches click handlers in initEvent, because the handlers need the views to exist. Every row
 * except cancel first dismisses the dialog and then calls the matching method of the optional
 * OnItemClickListener. Callers can hide the edit or send rows, or reach single views through the
 * getters, for example to set the scan row's tag.
 */
package com.zg.android_utils.imageselector.imaging.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.basis_function_api.R;

import util.StringUtils;

public class ImageMessageEditDialog extends Dialog {

    private TextView mTvForward;
    private TextView mTvEdit;
    private TextView mTvCancel;
    private TextView mTvSave;
    private TextView mTvToScan;
    private TextView mTvConversationName;

    private LinearLayout mSendToCurrentConversation;

    /**
     * Read only in initView, so changing it after construction has no effect.
     */
    private String conversationName;

    /**
     * Decides whether initView shows the send-to-current-conversation row and looks up the name
     * view.
     */
    private boolean canSentCurrentCon;

    private LinearLayout mLlEdit;

    private OnItemClickListener onItemClickListener;

    public ImageMessageEditDialog(Context context, int style, boolean canSentCurrentCon, String conversationName) {
        super(context, style);
        this.canSentCurrentCon = canSentCurrentCon;
        this.conversationName = conversationName;
        // The view is inflated with no parent, so the window width and height below set the size.
        LinearLayout mDialog = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_image_msg_edit, null);
        initView(mDialog);
        setContentView(mDialog);


        mDialog.setBackgroundColor(Color.WHITE);
        Window window = this.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置位置
        wl.x = 0;
        // With bottom gravity, y is measured up from the bottom edge, so -20 moves the sheet 20 px
        // lower.
        wl.y = -20;
        // 设置宽高
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置生效
        window.setAttributes(wl);

        // Runs after initView, because every handler is attached to a view bound there.
        initEvent();

    }

    private void initView(LinearLayout mDialog) {
        mTvForward = mDialog.findViewById(R.id.tv_forward);
        mTvCancel = mDialog.findViewById(R.id.tv_cancel);
        mTvSave = mDialog.findViewById(R.id.tv_save_mob);
        mTvEdit = mDialog.findViewById(R.id.tv_edit);
        mLlEdit = mDialog.findViewById(R.id.ll_edit);
        mTvToScan = mDialog.findViewById(R.id.tv_to_scan);
        mSendToCurrentConversation = mDialog.findViewById(R.id.ll_send_to_current_conversation);
        // When this is false, the row keeps the visibility set in the layout and
        // mTvConversationName is never looked up.
        if (canSentCurrentCon) {
            mSendToCurrentConversation.setVisibility(View.VISIBLE);
            mTvConversationName = mDialog.findViewById(R.id.tv_current_conversation_name);
            // An empty or missing name hides only the name text; the row itself stays visible.
            if (!StringUtils.isEmpty(conversationName)) {
                mTvConversationName.setText(conversationName);
            } else {
                mTvConversationName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the whole edit container, not just the edit text.
     */
    public void hideEdit() {
        mLlEdit.setVisibility(View.GONE);
    }

    public void hideSentToCurrentConversation() {
        mSendToCurrentConversation.setVisibility(View.GONE);
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the listener runs, and it still closes when no listener
                // is set.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onForward();
                }
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onEdit();
                }
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onSave();
                }
            }
        });

        mTvToScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onItemClickListener != null) {
                    // Passes the tag that the caller set on the scan view, cast to String; a tag
                    // of any other type would throw ClassCastException here.
                    onItemClickListener.onForScan((String) view.getTag());
                }
            }
        });

        mSendToCurrentConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onSendToCurrentConversation();
                }
            }
        });

    }

    public TextView getTvForward() {
        return mTvForward;
    }

    public TextView getTvSaveMob() {
        return mTvSave;
    }

    public LinearLayout getSendToCurrentConversation() {
        return mSendToCurrentConversation;
    }

    public TextView getTvToScan() {
        return mTvToScan;
    }

    /**
     * Has one callback per action row; cancel has no callback and only dismisses.
     */
    public interface OnItemClickListener {
        void onEdit();

        void onSave();

        void onForward();

        void onForScan(String tag);

        void onSendToCurrentConversation();
    }

    /**
     * Can be called at any time before a click, because each handler reads this field when the
     * click happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

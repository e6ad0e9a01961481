/*
 * Shows caller content in a full-screen, untitled dialog with a transparent window background. The
 * dialog inflates a frame with a close icon and a view container. The close icon always dismisses
 * the dialog. setContentView places the caller's view inside the container instead of replacing
 * the window content. belongSubgroup is a plain int carried for the caller and is not read
 * anywhere in the dialog. dismiss hides the soft keyboard of the focused view before closing.
 */
package com.zg.android_utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zg.basis_function_api.R;

import util.WindowUtils;

public class ForScreenDialog extends Dialog {

    private Context context;
    private ImageView close;
    private ViewGroup viewContainer;
    private View contentView;
    private int belongSubgroup;

    public ForScreenDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.for_screen_dialog,null);
        int screenWidth = WindowUtils.getScreenWidth();
        int screenHeight = WindowUtils.getScreenHeight();
        // The call goes to super because the overridden one-argument setContentView adds into
        // viewContainer, which has not been looked up yet.
        super.setContentView(view,new ViewGroup.LayoutParams(screenWidth,screenHeight));
        close = (ImageView)view.findViewById(R.id.close);
        viewContainer = (ViewGroup)view.findViewById(R.id.view_container);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        // Removing old children means each call swaps the shown view instead of adding another.
        viewContainer.removeAllViews();
        viewContainer.addView(view);
        // Once attached, the view's existing FrameLayout params are set again to trigger a new
        // layout. The cast holds only if the container hands out FrameLayout.LayoutParams.
        view.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams viewLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                contentView.setLayoutParams(viewLp);
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Stays 0 until setBelongSubgroup is called.
     */
    public int getBelongSubgroup() {
        return belongSubgroup;
    }

    public void setBelongSubgroup(int belongSubgroup) {
        this.belongSubgroup = belongSubgroup;
    }

    @Override
    public void dismiss() {
        // The focused view can be null, for example when nothing is focused, so the keyboard is
        // hidden only when there is a token to use.
        if (getCurrentFocus() != null){
            WindowUtils.hideKeyboard(getContext(),getCurrentFocus().getWindowToken());
        }
        super.dismiss();
    }

}

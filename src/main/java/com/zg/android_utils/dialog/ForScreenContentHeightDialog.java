/*
 * Shows caller content in a full-screen, untitled dialog with a transparent window background. The
 * dialog inflates a fixed frame that holds a content container and a top shadow view. When
 * outsideDismiss is true, tapping the shadow closes the dialog. setContentView puts the caller's
 * view inside that container and does not replace the whole window content. dismiss hides the soft
 * keyboard of the focused view before closing.
 */
package com.zg.android_utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.zg.basis_function_api.R;

import util.WindowUtils;

public class ForScreenContentHeightDialog extends Dialog {//限制高的全屏

    private Context context;
    private ViewGroup viewContainer;
    private View contentView,topShadow;
    private boolean outsideDismiss;

    public ForScreenContentHeightDialog(Context context,boolean outsideDismiss) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.outsideDismiss = outsideDismiss;
        View view = LayoutInflater.from(context).inflate(R.layout.for_screen_content_height_dialog,null);
        // The frame is sized to whatever WindowUtils reports for the screen, so it fills the
        // MATCH_PARENT window set above.
        int screenWidth = WindowUtils.getScreenWidth();
        int screenHeight = WindowUtils.getScreenHeight();
        // The call goes to super because the one-argument override below adds into viewContainer,
        // which is still null at this point.
        super.setContentView(view,new ViewGroup.LayoutParams(screenWidth,screenHeight));
        viewContainer = (ViewGroup)view.findViewById(R.id.content_view);
        topShadow = (View)view.findViewById(R.id.top_shadow);
        // Without outsideDismiss no listener is attached, so taps on the shadow do nothing.
        if(outsideDismiss){
            topShadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {

        contentView = view;
        // Clearing first makes a repeated call replace the previous view rather than stack a
        // second one.
        viewContainer.removeAllViews();
        viewContainer.addView(view);

        // The params are read and set again after the view is attached, which requests a fresh
        // layout pass. The cast needs the container to produce FrameLayout.LayoutParams.
        view.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams viewLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                contentView.setLayoutParams(viewLp);
            }
        });
    }

    /**
     * Returns the last view given to setContentView, or null if it was never called.
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // Nothing may hold focus, so the null check avoids taking a window token from a missing
        // view.
        if (getCurrentFocus() != null){
            WindowUtils.hideKeyboard(getContext(),getCurrentFocus().getWindowToken());
        }
        super.dismiss();
    }

}

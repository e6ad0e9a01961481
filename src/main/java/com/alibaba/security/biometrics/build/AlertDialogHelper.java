/*
 * Builds a centered, full-width, untitled dialog from a Builder's settings: one message text and
 * up to two buttons whose clicks pass the dialog to Builder-supplied listeners. The constructor
 * does all setup in order: inflate the layout, size the window, apply colors, show or hide each
 * view by whether its text is empty, overlay a global skin if one exists, then set cancel
 * behaviour. Dismissing and showing go through the held dialog field.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.skin.RPSkinManager;
import com.alibaba.security.biometrics.skin.model.DialogSkinData;

public final class AlertDialogHelper {

    private static final String TAG = "ABAlertDialog";
    public Dialog dialog;
    /**
     * Taken once per helper from the skin manager singleton and read only by getSkinData.
     */
    private RPSkinManager skinManager = RPSkinManager.getInstance();

    public AlertDialogHelper(final Builder builder) {
        dialog = new Dialog(builder.context, R.style.RP_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.rp_face_dialog, null);
        dialog.setContentView(view);

        // Copies the window's current attributes first so that only width, height and gravity
        // change when they are set back.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        /**
         * 设置标题，消息，按钮等展示
         */
        TextView contentText = view.findViewById(R.id.abfl_dialog_content_text);
        TextView positiveBtn = view.findViewById(R.id.abfl_dialog_positive_btn);
        TextView negativeBtn = view.findViewById(R.id.abfl_dialog_negative_btn);

        contentText.setTextColor(builder.textColor);
        positiveBtn.setTextColor(builder.positiveColor);
        negativeBtn.setTextColor(builder.negativeColor);

        // dialog的内容文字，为空时隐藏
        if (TextUtils.isEmpty(builder.message)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(builder.message);
        }

        // 确定按钮的回调
        if (TextUtils.isEmpty(builder.positiveText)) {
            positiveBtn.setVisibility(View.GONE);
        } else {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(builder.positiveText);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.positiveListener.onClick(dialog);
                }
            });
        }

        // 取消按钮的回调
        if (TextUtils.isEmpty(builder.negativeText)) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(builder.negativeText);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.negativeListener.onClick(dialog);
                }
            });
        }

        //应用全局弹窗皮肤
        DialogSkinData skinData = getSkinData();
        if (skinData != null) {
            SkinTextHelper.applySkin(positiveBtn, skinData.getPositiveText());
            SkinTextHelper.applySkin(negativeBtn, skinData.getNegativeText());
            SkinTextHelper.applySkin(contentText, skinData.getTitleText());
        }
        //设置可取消及点击外部是否消失的属性，默认点击外部不消失
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Requests the global skin entry under the fixed "alertDialog" key as DialogSkinData; a null
     * result means no skin is applied.
     */
    private DialogSkinData getSkinData() {
        return skinManager.getGlobalSkinData("alertDialog", DialogSkinData.class);
    }

    /**
     * 确定按钮的回调
     */
    public interface PositiveClickListener {

        void onClick(Dialog dialog);
    }

    /**
     * 取消按钮的回调
     */
    public interface NegativeClickListener {

        void onClick(Dialog dialog);
    }

    /**
     * Builder模式，来构建弹窗需要的信息
     */
    public static final class Builder {

        /**
         * The constructor reads the package-private context and colors directly, along with the
         * public text, flag and listener fields.
         */
        Context context;
        int textColor, positiveColor, negativeColor;

        public String message,
                positiveText, negativeText;

        public boolean cancelable, canceledOnTouchOutside;
        public PositiveClickListener positiveListener;
        public NegativeClickListener negativeListener;

        /**
         * Default colors are resolved from resources here, so the context must be usable at this
         * point; both listeners start as no-op objects.
         */
        public Builder(Context context) {
            this.context = context;
            this.textColor = ContextCompat.getColor(context, R.color.rpsdk_color_333333);
            this.positiveColor = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_positive);
            this.negativeColor = ContextCompat.getColor(context, R.color.rpsdk_ab_face_dialog_negative);
            this.cancelable = true;
            this.canceledOnTouchOutside = false;
            this.positiveText = "";
            this.positiveListener = new PositiveClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                }
            };
            this.negativeText = "";
            this.negativeListener = new NegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                }
            };
        }

        /**
         * Texts, colors and flags are copied into the views once, but the click handlers read
         * builder.positiveListener and builder.negativeListener at click time, so replacing a
         * listener after create still changes what a built dialog calls.
         */
        private AlertDialogHelper create() {
            return new AlertDialogHelper(this);
        }

        private Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        private Builder resetCancelable() {
            this.cancelable = true;
            this.canceledOnTouchOutside = false;
            return this;
        }

        /**
         * Text that is null or empty keeps the button hidden whatever listener is passed.
         */
        private Builder setPositiveButton(String positiveText, PositiveClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        private Builder setNegativeButton(String negativeText, NegativeClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * These are color ints, not resource ids, since the constructor passes them straight to
         * setTextColor.
         */
        private Builder setTextColors(int textColor, int positiveColor, int negativeColor) {
            this.textColor = textColor;
            this.positiveColor = positiveColor;
            this.negativeColor = negativeColor;
            return this;
        }
    }
}

/*
 * Shows the stored mobile number with a button that opens a dialog asking for the current
 * password. The dialog compares the trimmed input with the password held in PrefManager's user
 * message. On a match it dismisses and calls the ClickNext listener with true. On a mismatch it
 * shows a toast and stays open. When the view leaves the window it hides the soft keyboard through
 * the parent activity's input method service.
 */
package com.cyviro.smart_message.main_table.mine.change_password;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ItemInputOldPstBinding;
import com.cyviro.smart_message.databinding.ViewSureChangeTelephoneBinding;
import com.cyviro.smart_message.widget.CustomDialog;

import util.WindowUtils;
import util.toast.ToastUtil;

public class ResetPasswordGetNumberView extends FrameLayout {

    private ViewSureChangeTelephoneBinding binding = null;
    private Activity parentActivity;
    private InputMethodManager inputMethodManager;
    private CustomDialog dialog = null;
    private ClickNext listener;

    public ResetPasswordGetNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResetPasswordGetNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * initView reads parentActivity to get the InputMethodManager. Of the three constructors, only
     * this one sets the field before initView runs.
     */
    public ResetPasswordGetNumberView(Context context, ContainerActivity parentActivity) {
        super(context);
        this.parentActivity = parentActivity;
        initView();
    }

    private void initView() {
        if (binding == null) {
            inputMethodManager = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_sure_change_telephone, null, false);
            binding.layoutTitle.getRoot().setVisibility(View.GONE);
            binding.btnSure.setText(R.string.reset_password);
            // The number comes from the cached user message at construction, so later changes to
            // the stored mobile are not shown until a new view is built.
            binding.tvTelephone.setText(PrefManager.getUserMessage().getMobile());
            binding.tvTips.setText("修改密码后，智信登录密码均改变");
            binding.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialog();
                }
            });
            this.addView(binding.getRoot());
        }
    }

    /**
     * Builds a new dialog and binding on every button press. The field dialog always points at the
     * latest one, which the cancel and confirm listeners dismiss.
     */
    private void setDialog() {
        dialog = new CustomDialog<>(getContext());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog width is the screen width less 60dp. For example, on a 1080px screen where
        // dp2px(60) gives 180px, the dialog is 900px wide.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(params);
        dialog.showTitle(false);
        final ItemInputOldPstBinding oldPstBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_input_old_pst, null, false);
        // The tag holds whether the password is shown and starts false (hidden). Each click flips
        // it, then picks the icon and input type from the new value. The first click gives
        // eye_show and a visible-password field.
        oldPstBinding.imgEye.setTag(false);
        oldPstBinding.imgEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPstBinding.imgEye.setTag(!((boolean) oldPstBinding.imgEye.getTag()));
                oldPstBinding.imgEye.setImageDrawable(getResources().getDrawable((boolean) oldPstBinding.imgEye.getTag() ?
                        R.drawable.eye_show : R.drawable.eye_hide));
                if ((boolean) oldPstBinding.imgEye.getTag())
                    oldPstBinding.edPst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    oldPstBinding.edPst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        dialog.setContentView(oldPstBinding.getRoot());
        dialog.addButton(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.que_ren, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces in the input are ignored. On success the dialog is dismissed
                // before the listener swaps views.
                if (oldPstBinding.edPst.getText().toString().trim().equals(PrefManager.getUserMessage().getPastWord())) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.clickNext(true);
                } else {
                    ToastUtil.showToast("密码输入错误");
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideSoftKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // This compares the whole softInputMode value, so hiding is skipped only when the mode
        // equals SOFT_INPUT_STATE_HIDDEN exactly. Hiding also needs a focused view to supply a
        // window token.
        int softInputMode = parentActivity.getWindow().getAttributes().softInputMode;
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (parentActivity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(parentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void setListener(ClickNext listener) {
        this.listener = listener;
    }

    /**
     * Called only after a password match, and always with true.
     */
    public interface ClickNext {
        void clickNext(boolean isNext);
    }
}

/*
 * Confirms a phone number change by asking for the account password. The screen shows the stored
 * mobile number. The back button calls backClick, and the sure button opens a password dialog. The
 * typed password is compared with the value stored in PrefManager. A match closes the dialog and
 * calls nextView; a mismatch shows a toast and leaves the dialog open.
 */
package com.cyviro.smart_message.main_table.mine.change_telephone;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemInputOldPstBinding;
import com.cyviro.smart_message.databinding.ViewSureChangeTelephoneBinding;
import com.cyviro.smart_message.widget.CustomDialog;

import util.WindowUtils;
import util.toast.ToastUtil;

public class ResetNewTelephoneSureView extends FrameLayout {

    /**
     * Replaced with a new dialog on every tap of the sure button.
     */
    private CustomDialog dialog = null;
    private ViewSureChangeTelephoneBinding binding;
    private ClickListener clickListener;
    /**
     * Kept for building the dialog and its content; it is the same context passed to super.
     */
    private Context context;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ResetNewTelephoneSureView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_sure_change_telephone, null, false);
            addView(binding.getRoot());

            // The title bar is an included layout, reached through layoutTitle.
            binding.layoutTitle.tvTitleName.setText(getResources().getString(R.string.change_telephone));
            binding.tvTelephone.setText(PrefManager.getUserMessage().getMobile());

            binding.layoutTitle.layoutBtnBack.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.backClick();
                }
            });
            binding.btnSure.setOnClickListener(v -> setDialog());
        }
    }

    /**
     * Builds a new dialog each time it runs. If dp2px(60) returns 180 on a 1080-pixel-wide screen,
     * the dialog is 900 pixels wide.
     */
    private void setDialog() {
        dialog = new CustomDialog(context);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        // The width change takes effect only after the changed attributes are written back to the
        // window.
        dialog.getWindow().setAttributes(params);
        dialog.showTitle(false);

        //    加入DialogView
        ItemInputOldPstBinding oldBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_input_old_pst, null, false);

        // 切换密码明文显示
        oldBinding.imgEye.setTag(false);
        // The tag holds whether the password is shown and starts false. Each tap flips it, and the
        // icon and input type then follow the new value.
        oldBinding.imgEye.setOnClickListener(v -> {
            oldBinding.imgEye.setTag(!(boolean) oldBinding.imgEye.getTag());
            oldBinding.imgEye.setImageDrawable(getResources().getDrawable((Boolean) oldBinding.imgEye.getTag() ? R.drawable.eye_show : R.drawable.eye_hide));
            if ((boolean) oldBinding.imgEye.getTag()) {
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters; the else branch masks
                // them again.
                oldBinding.edPst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                oldBinding.edPst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        dialog.setContentView(oldBinding.getRoot());
        // Cancel only dismisses; neither callback fires.
        dialog.addButton(R.string.cancel, v -> dialog.dismiss());
        dialog.addButton(R.string.que_ren, v -> {
            // Only the typed text is trimmed before the exact equals check; the stored value is
            // compared as it is.
            if (oldBinding.edPst.getText().toString().trim().equals(PrefManager.getUserMessage().getPastWord())) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.nextView();
                }
                return;
            }
            // This branch does not dismiss, so the user can retry in the same dialog.
            ToastUtil.showToast("密码输入错误");
        });
        dialog.show();
    }

    /**
     * Implemented by the host: backClick leaves this view, and nextView runs after a correct
     * password.
     */
    public interface ClickListener {

        void backClick();

        void nextView();
    }
}

/*
 * Lets the user type a new phone number and checks it with the server before passing it on.
 * initView inflates the layout once, shows the stored mobile number and wires the buttons. The
 * text watcher keeps inputTel and enables the next button only at 11 trimmed characters. Tapping
 * next sends inputTel to checkTelephoneState, and the result decides whether nextView receives the
 * number. Both callbacks go through clickListener, so taps do nothing until setClickListener has
 * been called.
 */
package com.cyviro.smart_message.main_table.mine.change_telephone;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewInputNewTelephoneBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import util.toast.ToastUtil;

public class ResetNewTelephoneInputView extends FrameLayout {

    /**
     * Created once in initView and never replaced, so the watcher and click handlers all refer to
     * the same views.
     */
    private ViewInputNewTelephoneBinding binding;
    /**
     * Trimmed copy of the field's text, written on every text change; it stays null until the text
     * first changes.
     */
    private String inputTel;
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ResetNewTelephoneInputView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Guard so the layout is inflated and the listeners are attached only once.
        if (binding == null) {
            // Inflated with no parent and not attached, then added as this FrameLayout's only
            // child.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_input_new_telephone, null, false);
            addView(binding.getRoot());

            binding.tvTelephone.setText(PrefManager.getUserMessage().getMobile());

            // textWatcher is declared further down, but field initializers run before the
            // constructor body, so it is already set here.
            binding.etTelephone.addTextChangedListener(textWatcher);

            binding.tvBack.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.backClick();
                }
            });
            binding.btnNext.setOnClickListener(v -> judgeTelephone());
            // Clearing the text fires the watcher, which hides this icon and disables the next
            // button.
            binding.imgDelete.setOnClickListener(v -> binding.etTelephone.setText(""));
        }
    }

    /**
     * 判断新手机号是否已是智信账号
     */
    private void judgeTelephone() {
        // The server answers asynchronously; only onSuccess can move the flow forward.
        RetrofitHandler.getService(LoginInterface.class)
                .checkTelephoneState(inputTel)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<Boolean>>(getContext(), false) {

                    @Override
                    public void onSuccess(JsonObjectResult<Boolean> booleanJsonObjectResult) {
                        super.onSuccess(booleanJsonObjectResult);

                        // Only code "M0000" with data true stops the flow. Any other code, or data
                        // false, falls through to nextView.
                        if ("M0000".equals(booleanJsonObjectResult.getCode())) {
                            if (booleanJsonObjectResult.getData()) {
                                ToastUtil.showToast(inputTel + "为智信账号，请更换手机号");
                                return;
                            }
                        }

                        if (clickListener != null) {
                            clickListener.nextView(inputTel);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Failure only delegates to the base class, so the listener is not called
                        // and the user stays on this view.
                        super.onFail(e);
                    }
                });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The icon follows the raw length but the button follows the trimmed one, so "  "
            // shows the icon while next stays disabled.
            binding.imgDelete.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            inputTel = s.toString().trim();
            // Example: 11 digits followed by a space trim to 11 and enable next; spaces inside the
            // number are kept and push it past 11.
            binding.btnNext.setEnabled(inputTel.length() == 11);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Implemented by the host to move back or to continue with the accepted number.
     */
    public interface ClickListener {

        void backClick();

        void nextView(String tel);
    }
}

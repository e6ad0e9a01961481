/*
 * Runs the password-reset flow as views swapped inside one FrameLayout. initView inflates the
 * layout and sets the title. initData relies on that binding: it wires the back button and shows
 * ResetPasswordGetNumberView first. Each step's callback builds the next view,
 * ResetNewPasswordCodeView and then ResetNewPasswordView, and puts it in place of the current one.
 */
package com.cyviro.smart_message.main_table.mine.change_password;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentResetPasswordBinding;

public class ResetPasswordFragment extends BaseFragment {

    private FragmentResetPasswordBinding binding;
    private ResetPasswordGetNumberView getNumberView;
    private ResetNewPasswordCodeView newPasswordCodeView;
    private ResetNewPasswordView newPasswordView;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
        binding.layoutTitle.tvTitleName.setText(R.string.reset_password);
        return binding;
    }

    @Override
    protected void initData() {
        binding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordFragment.this.onBackPressed();
            }
        });
        // The number view only calls clickNext after the entered password matches the stored one.
        // The isNext flag it passes is not read here.
        getNumberView = new ResetPasswordGetNumberView(getContext(),getParentActivity());
        getNumberView.setListener(new ResetPasswordGetNumberView.ClickNext() {
            @Override
            public void clickNext(boolean isNext) {
                newPasswordCodeView = new ResetNewPasswordCodeView(getContext(),getParentActivity());
                newPasswordCodeView.setListener(new ResetNewPasswordCodeView.ClickNext() {
                    @Override
                    public void clickNext() {
                        newPasswordView = new ResetNewPasswordView(getContext(),getParentActivity());
                        // Clearing the frame first keeps exactly one step visible, since a
                        // FrameLayout would otherwise stack the new view over the old one.
                        binding.fmLayout.removeAllViews();
                        binding.fmLayout.addView(newPasswordView);
                    }
                });
                binding.fmLayout.removeAllViews();
                binding.fmLayout.addView(newPasswordCodeView);
            }
        });
        binding.fmLayout.addView(getNumberView);
    }
}

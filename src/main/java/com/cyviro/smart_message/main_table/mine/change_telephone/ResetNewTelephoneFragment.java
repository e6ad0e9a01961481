/*
 * Runs the change-mobile flow as three views swapped in one FrameLayout: a confirm view, an input
 * view for the new number and ResetNewTelephoneCodeView. Each step's nextView callback builds the
 * following view, replaces the frame's content and sets its listener. Back on any step calls the
 * fragment's onBackPressed. When the code view reports done, the new number is written to
 * DataCenter and the cached user message before leaving.
 */
package com.cyviro.smart_message.main_table.mine.change_telephone;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentChangeTelephoneBinding;

import greendao.util.DataCenter;

public class ResetNewTelephoneFragment extends BaseFragment {

    private FragmentChangeTelephoneBinding binding;
    private ResetNewTelephoneSureView telephoneSureView;
    private ResetNewTelephoneInputView telephoneInputView;
    private ResetNewTelephoneCodeView telephoneCodeView;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding and first view are built only once. A later initView call returns the same
        // binding and the same step shown.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_telephone, container, false);
            telephoneSureView = new ResetNewTelephoneSureView(getContext());
            binding.frameLayout.addView(telephoneSureView);
            init();
        }
        return binding;
    }

    private void init() {
        telephoneSureView.setClickListener(new ResetNewTelephoneSureView.ClickListener() {
            @Override
            public void backClick() {
                ResetNewTelephoneFragment.this.onBackPressed();
            }

            @Override
            public void nextView() {
                // Each step view is built only on the first nextView. Further calls do nothing, so
                // the flow cannot be rebuilt or advanced twice.
                if (telephoneInputView == null) {
                    telephoneInputView = new ResetNewTelephoneInputView(getContext());
                    binding.frameLayout.removeAllViews();
                    binding.frameLayout.addView(telephoneInputView);
                    telephoneInputView.setClickListener(new ResetNewTelephoneInputView.ClickListener() {
                        @Override
                        public void backClick() {
                            ResetNewTelephoneFragment.this.onBackPressed();
                        }

                        @Override
                        public void nextView(String telephone) {
                            // The number typed in the input view is passed to the code view, which
                            // requests a code for it when built.
                            if (telephoneCodeView == null) {
                                telephoneCodeView = new ResetNewTelephoneCodeView(getContext(),telephone);
                                binding.frameLayout.removeAllViews();
                                binding.frameLayout.addView(telephoneCodeView);
                                telephoneCodeView.setClickListener(new ResetNewTelephoneCodeView.ClickListener() {
                                    @Override
                                    public void backClick() {
                                        ResetNewTelephoneFragment.this.onBackPressed();
                                    }

                                    @Override
                                    public void done() {
                                        UserMessage userMessage = PrefManager.getUserMessage();
                                        // The old mobile is read before setMobile, so DataCenter
                                        // gets both the old and the new number. The user message
                                        // is then updated, saved, and the fragment goes back.
                                        DataCenter.instance().upDataLoginUserTelephone(userMessage.getMobile(),telephone);
                                        userMessage.setMobile(telephone);
                                        PrefManager.saveUserMessage(userMessage);
                                        ResetNewTelephoneFragment.this.onBackPressed();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}

/*
 * Shows whether the user's hide state is secret or open and lets the user change it on another
 * screen. The shared isHideState holds the current value: initData loads the cached user and
 * privacy record first, so the request callbacks can fall back on them, then asks the server,
 * whose answer takes precedence. Tapping the row opens PrivacySetFragment in ContainerActivity
 * with the current state, and the value returned under EXTRA_PRIVACY_STATE replaces isHideState
 * and the label.
 */
package com.cyviro.smart_message.main_table.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.OperatingPrivacyTimeData;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentPrivacyListBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 权限隐私
 */
public class PrivacyListFragment extends BaseFragment {
    /**
     * The same key sends the state out and reads the returned state back.
     */
    public static final String EXTRA_PRIVACY_STATE = "extra_privacy_state";
    private FragmentPrivacyListBinding mBinding;
    /**
     * Matched in onActivityResult to pick out the result of the privacy-set screen.
     */
    private int reqCode = 1001;
    /**
     * Boxed, so it may be null; isHide treats null like 0, which shows the open label.
     */
    private Integer isHideState = 0;// 是否为隐藏状态 默认公开
    private UserMessage userMessage;
    private OperatingPrivacyTimeData privacyData;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_list, container, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        userMessage = PrefManager.getUserMessage();
        privacyData = PrefManager.getOperatingPrivacyTime();
        initView();
        initEvent();
        requestMyMessage();
    }

    private void initView() {
        mBinding.layoutTitle.tvTitleName.setText(getString(R.string.permission_privacy));
    }

    private void initEvent() {
        mBinding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().finish();
            }
        });
        // throttleFirst passes the first click and drops any further clicks in the next 2 seconds,
        // so a quick double tap opens one screen.
        RxView.clicks(mBinding.rlPrivacySet).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", PrivacySetFragment.class);
                intent.putExtra(EXTRA_PRIVACY_STATE, isHideState);
                startActivityForResult(intent, reqCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result keeps the current state; a result without the extra reads as 0, which
        // shows open.
        if (requestCode == reqCode && resultCode == Activity.RESULT_OK) {
            isHideState = data.getIntExtra(EXTRA_PRIVACY_STATE, 0);
            mBinding.tvState.setText(isHide(isHideState) ? getString(R.string.permission_secrecy) : getString(R.string.permission_open));
        }
    }

    /**
     * 我的信息
     */
    private void requestMyMessage() {
        RetrofitHandler.getService(LoginInterface.class)
                .getPersonHideState().onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<UserMessage>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> result) {
                        super.onSuccess(result);
                        UserMessage data = result.getData();
                        // Server data wins; if it is null the cached user's value is used, and if
                        // that is also null the state and label stay as they were.
                        if (data != null) {
                            isHideState = data.getIsHide();
                            mBinding.tvState.setText(isHide(isHideState) ? getString(R.string.permission_secrecy) : getString(R.string.permission_open));
                        } else if (userMessage != null) {
                            isHideState = userMessage.getIsHide();
                            mBinding.tvState.setText(isHide(isHideState) ? getString(R.string.permission_secrecy) : getString(R.string.permission_open));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (privacyData != null && userMessage != null) {
                            // A null or empty local id becomes an empty string, so equals is never
                            // called on null.
                            String localUserId = StringUtils.isEmptyString(userMessage.getId()) ? "" : userMessage.getId();
                            // The cached privacy record is used only if it belongs to the current
                            // user: with cached account A and current user B the state falls back
                            // to 0.
                            if (localUserId.equals(privacyData.getAccountId())) {
                                isHideState = privacyData.getIsHide();
                            } else {
                                isHideState = 0;
                            }
                        } else {
                            isHideState = 0;
                        }
                        mBinding.tvState.setText(isHide(isHideState) ? getString(R.string.permission_secrecy) : getString(R.string.permission_open));
                    }
                });
    }

    /**
     * Only the value 1 means hidden; 0, null or any other number, such as 2, counts as open.
     */
    private boolean isHide(Integer hide) {
        if (hide != null && hide == 1) {
            return true;
        }
        return false;
    }
}

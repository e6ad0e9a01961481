/*
 * Lets the user choose between an open and a hidden privacy state and sends that choice to the
 * server. The starting state comes from the "extra_privacy_state" argument, and the saved user
 * from PrefManager is needed before anything can be sent. Tapping a row only changes the check
 * marks and mIsHideState. Tapping the title-bar finish button sends the value. On success the
 * value is stored locally with the server time and returned to the calling activity as RESULT_OK
 * before the screen closes.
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

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentPrivacySetBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.toast.ToastUtil;

public class PrivacySetFragment extends BaseFragment {
    /**
     * Set in initView(inflater, container) and read by every other method, so those methods must
     * not run before inflation.
     */
    private FragmentPrivacySetBinding mBinding;
    long nowTime;

    /**
     * Read once in initData; when it is null, saveHideState only shows a toast and sends nothing.
     */
    private UserMessage userMessage;
    /**
     * 1 means hidden, with the secrecy mark shown; any other value means open. It is set from the
     * arguments, changed by the two row taps and sent as-is by the finish button.
     */
    private Integer mIsHideState = 0;
    private long operatingHideTimeLimits;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is not added to container here; the returned
        // binding's root is attached by the caller.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_set, container, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a missing state opens as "open";
        // getArguments() must be non-null here.
        mIsHideState = getArguments().getInt("extra_privacy_state");
        userMessage=PrefManager.getUserMessage();
        // initView reads mIsHideState, so it has to come after the argument is read.
        initView();
        initEvent();
    }

    private void initView() {
        //1.标题栏
        mBinding.layoutTitle.tvTitleName.setText(getString(R.string.person_permission_set));
        mBinding.layoutTitle.tvRight.setText(App.getContext().getResources().getString(R.string.finish));
        mBinding.layoutTitle.tvRight.setTextColor(App.getContext().getResources().getColor(R.color.color_4498f0));
        mBinding.layoutTitle.rlTvRight.setVisibility(View.VISIBLE);
        // Both marks are hidden first, then exactly one is shown by the branch below.
        mBinding.ivOpenChoose.setVisibility(View.INVISIBLE);
        mBinding.ivSecrecyChoose.setVisibility(View.INVISIBLE);
        // For example, state 1 shows the secrecy mark and state 0 shows the open mark.
        if(isHide(mIsHideState)){
            mBinding.ivOpenChoose.setVisibility(View.INVISIBLE);
            mBinding.ivSecrecyChoose.setVisibility(View.VISIBLE);
        }else{
            mBinding.ivOpenChoose.setVisibility(View.VISIBLE);
            mBinding.ivSecrecyChoose.setVisibility(View.INVISIBLE);
        }
    }

    private void initEvent() {
        //1.头部标题栏
        //1.1 返回按钮
        mBinding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set on this path, so nothing is saved or returned.
                getParentActivity().finish();
            }
        });

        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
        // quick double tap sends one request.
        RxView.clicks(mBinding.layoutTitle.rlTvRight)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内点击按钮无效
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the selection held at tap time, not the value originally passed
                        // in.
                        saveHideState(mIsHideState);

                    }
                });

        // Only local selection changes; nothing reaches the server until the finish button.
        mBinding.rlOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.ivOpenChoose.setVisibility(View.VISIBLE);
                mBinding.ivSecrecyChoose.setVisibility(View.INVISIBLE);
                mIsHideState = 0;
            }
        });
        mBinding.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.ivOpenChoose.setVisibility(View.INVISIBLE);
                mBinding.ivSecrecyChoose.setVisibility(View.VISIBLE);
                mIsHideState = 1;
            }
        });

    }

    /**
     * For example, null gives false, 1 gives true, and 0 or 2 give false; the comparison unboxes
     * the Integer.
     */
    private boolean isHide(Integer isHide) {
        if (isHide == null) {
            return false;
        } else {
            return isHide == 1;
        }
    }

    /**
     * 保存隐藏状态
     * @params : [isHide]
     */
    private void saveHideState(Integer isHide) {
        // Without a stored user there is no account id for the request.
        if(userMessage==null){
            ToastUtil.showToast(getString(R.string.not_set_permission));
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("accountId", userMessage.getId());
        values.put("propertiesValue", isHide);
        RetrofitHandler.getService(LoginInterface.class)
                .saveHideState(values)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        //记录设置隐藏状态时间和设置的值
                        PrefManager.saveOperatingPrivacyTime(new OperatingPrivacyTimeData(userMessage.getId(), result.getCtime(),isHide));

                        Intent intent = new Intent();
                        // The value goes back under the same key it arrived with, so the caller
                        // can read it the same way.
                        intent.putExtra("extra_privacy_state", isHide);
                        // The result must be set before finish, or the caller would not receive
                        // RESULT_OK and the new state.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getParentActivity().finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the screen stays open with the user's selection kept, so they
                        // can tap finish again.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 根据当前登录用户id获取本地保存时间
     *
     * @param employeeId 登录用户id
     * @return long
     * @params : [employeeId]
     */
    private long getLimitTime(String employeeId) {
        OperatingPrivacyTimeData userTime = PrefManager.getOperatingPrivacyTime();
        if (userTime != null && employeeId.equals(userTime.getAccountId())) {
            return userTime.getOperatingTime();
        }
        return 0;
    }





}

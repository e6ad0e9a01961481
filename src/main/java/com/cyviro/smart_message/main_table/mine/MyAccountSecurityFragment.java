/*
 * Shows the account-security menu and routes each row to its screen. initView inflates the layout
 * and registers this fragment as click listener on five views, and initData then fills in the
 * cached mobile number, so initView must have run first. Password and phone rows switch to their
 * reset fragments, the login-log row starts a separate container activity, and the cancellation
 * row first asks the server for a list: a non-empty list shows a notice dialog whose confirm
 * button also leaves this screen, while an empty or missing list opens the cancellation info
 * screen.
 */
package com.cyviro.smart_message.main_table.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentMyAccountSecurityBinding;
import com.cyviro.smart_message.databinding.LayoutScrollTextBinding;
import com.cyviro.smart_message.main_table.mine.cancellation.AccountCancellationInfoFragment;
import com.cyviro.smart_message.main_table.mine.change_password.ResetPasswordFragment;
import com.cyviro.smart_message.main_table.mine.change_telephone.ResetNewTelephoneFragment;
import com.cyviro.smart_message.server_interface.CancellationInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.galsavik.PlatformLoginLogFragment;
import com.im.base.IMContainerActivity;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.List;

import util.WindowUtils;

public class MyAccountSecurityFragment extends BaseFragment implements View.OnClickListener {
    private FragmentMyAccountSecurityBinding binding;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_my_account_security, container, false);
        binding.includeTitle.tvTitleName.setText(R.string.account_security);
        binding.layoutPassword.setOnClickListener(this);
        binding.layoutTelephone.setOnClickListener(this);
        binding.layoutLoginLog.setOnClickListener(this);
        binding.includeTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutUserCancellation.setOnClickListener(this);
        return binding;
    }

    @Override
    protected void initData() {
        UserMessage user = PrefManager.getUserMessage();
        // The number comes from the locally cached user, not from a server call.
        binding.tvPhoneNum.setText(user.getMobile());
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_password://重置密码
                switchFragment(new ResetPasswordFragment(), true);
                break;
            case R.id.layout_telephone://重置手机号
                switchFragment(new ResetNewTelephoneFragment(), true);
                break;
            case R.id.layout_login_log://登录日志
                Intent intent = new Intent(getContext(), IMContainerActivity.class);
                // The fragment class is passed as a Serializable extra under FRAGMENT_NAME.
                intent.putExtra("FRAGMENT_NAME", PlatformLoginLogFragment.class);
                startActivity(intent);
                break;
            case R.id.layout_user_cancellation://账号注销
                // Cancellation is not opened directly; the server's list decides whether it may
                // start.
                getCorpList();
                break;
        }
    }


    /**
     * 账户注销前的公司列表查询
     */
    private void getCorpList() {
        RetrofitHandler.getService(CancellationInterface.class).getCorpsList()
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<Object>>>(getContext(), true) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<Object>> result) {
                        super.onSuccess(result);
                        // Null data counts the same as an empty list and lets the user through; a
                        // list with even one entry shows the notice instead.
                        if (result.getData() != null && result.getData().size() > 0) {
                            showErrorDataDialog();
                        } else {
                            //跳转注销页面
                            switchFragment(new AccountCancellationInfoFragment(), true);
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Failure only runs the base handling; the user stays on this screen with
                        // no dialog or navigation.
                        super.onFail(throwable);
                    }
                });

    }


    /**
     * 展示错误数据
     */
    private void showErrorDataDialog() {
        CustomDialog<LayoutScrollTextBinding> dialog = new CustomDialog<>(getContext());
        // The window attributes are read here, changed below and written back with setAttributes
        // so the new width takes effect.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.setNoPaddingView(R.layout.layout_scroll_text);
        // Width is screen width minus 100 dp; for example a 1080 px wide screen at density 3 gives
        // 1080 − 300 = 780 px.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100);
        dialog.getWindow().setAttributes(params);
        dialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false);
        dialog.getBinding().tvDesc.setText("该账号暂时无法注销，请先联系企业管理员将你移出企业或者解除外联关系，再申请注销账号。");
        dialog.addButton(R.string.que_ding, R.color.transparent,
                R.color.color_4498F0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming closes the dialog and then leaves the security screen as
                        // well.
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
        dialog.show();
    }

}

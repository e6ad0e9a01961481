/*
 * Shows the one device reported as logged in elsewhere and lets the user log it out after a
 * confirmation. initView inflates the layout once, wires the buttons, and 200 ms later calls
 * logInInfo. When the service returns a device, its details fill the text views and its id is
 * stored in deviceId. ExitSureDialog later posts that id to outLoginPc and leaves the screen on
 * success. A response with no device closes the screen at once, and the more-logs button opens
 * PlatformLoginLogFragment.
 */
package com.galsavik;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.base.IMContainerBaseFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.PlatformAuthInterface;
import com.zg.android_net.interface_base_package.bean.auth.LoggedDeviceInfo;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.StringUtils;
import util.WindowUtils;

/**
 * 已登录的PC端设备
 */

public class PcAlreadyLoggedFragment extends IMContainerBaseFragment {

    /**
     * Cached root view: on later initView calls the inflate, click wiring and request are skipped
     * and the same view is returned.
     */
    private View view;
    private ImageView btnClose;
    private TextView exitLogin, moreLogs, tvDeviceName, tvDeviceType, tvTime, tvIp;

    /**
     * Id of the device loaded by logInInfo, null until that request succeeds; ExitSureDialog reads
     * it as the key of the logout request.
     */
    private String deviceId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        // Only the first call builds the view, so listeners are not registered twice and the
        // device request is not sent again.
        if (view == null) {
            view = inflater.inflate(R.layout.pc_already_logged_fragment, null);
            btnClose = (ImageView) view.findViewById(R.id.btn_close);
            exitLogin = (TextView) view.findViewById(R.id.tv_cancel_login);
            moreLogs = view.findViewById(R.id.btn_show_more_logs);
            tvDeviceName = (TextView) view.findViewById(R.id.tv_shebeimingcheng);
            tvDeviceType = (TextView) view.findViewById(R.id.tv_shebeileixing);
            tvTime = view.findViewById(R.id.tv_denglushijian);
            tvIp = view.findViewById(R.id.tv_ip);
            initClick();

            // The Handler is bound to the calling thread's looper, so the request starts 200 ms
            // after initView has returned the view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logInInfo();
                }
            }, 200);
        }

        return view;
    }

    private void initClick() {

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // throttleFirst lets through the first tap in each 3-second window and drops the rest. For
        // taps at 0 s, 1 s and 3.5 s, the log screen opens at 0 s and 3.5 s only.
        RxView.clicks(moreLogs)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        IMContainerBaseFragment fragment = new PlatformLoginLogFragment();
                        switchFragment(fragment, true);
                    }
                });


        RxView.clicks(exitLogin)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The dialog calls show() in its own constructor, so creating it is enough
                        // to display it.
                        new ExitSureDialog(getContext());
                    }
                });
    }

    /**
     * Bottom-anchored confirmation sheet as wide as the screen; as a non-static inner class it
     * reads the enclosing fragment's deviceId when the user confirms.
     */
    private class ExitSureDialog extends Dialog {

        public ExitSureDialog(Context context) {
            super(context, R.style.IMModelDialog);
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pc_exit_login_sure, null);
            setContentView(view);
            Window dialogWindow = getWindow();
            // The window is pinned to the bottom and given the screen width before show() runs at
            // the end of the constructor.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialog_animatoion_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);

            TextView btnExit = (TextView) view.findViewById(R.id.btn_exit);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            RxView.clicks(btnExit)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The dialog is closed before the request starts, so only the progress
                            // indicator of ProgressSubscriber stays on screen while it runs.
                            dismiss();
                            exitLogIn();
                        }
                    });

            show();
        }

        /**
         * Posts the stored deviceId under the key "deviceId" and, once the server reports success,
         * leaves the screen; failures get only the base subscriber's handling.
         */
        private void exitLogIn() {

            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);


            PlatformAuthInterface authConnection = RetrofitHandler.getService(PlatformAuthInterface.class);
            authConnection.outLoginPc(map)
                    .onBackpressureBuffer()
                    .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false, "正在退出...", true) {
                        @Override
                        public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                            super.onSuccess(jsonObjectResult);
                            // Dialog has its own onBackPressed, so the call is qualified to close
                            // the fragment rather than the already dismissed dialog.
                            PcAlreadyLoggedFragment.this.onBackPressed();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                        }
                    });
        }
    }

    /**
     * 获取登录设备
     */
    private void logInInfo() {

        PlatformAuthInterface authConnection = RetrofitHandler.getService(PlatformAuthInterface.class);
        authConnection.logInInfo()
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<LoggedDeviceInfo>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<LoggedDeviceInfo> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        // No device in the payload means nothing is logged in elsewhere, so the
                        // screen closes instead of showing empty fields.
                        LoggedDeviceInfo result = jsonObjectResult.getData();
                        if (result == null) {
                            onBackPressed();
                        } else {
                            deviceId = result.getDeviceId();
                            tvDeviceName.setText("设备名称：" + result.getDeviceName());
                            tvDeviceType.setText(result.getDeviceCode());
                            // The login time arrives as a string of epoch milliseconds. An empty
                            // value, or one that does not parse (such as "abc", which makes
                            // parseLong throw), shows a dash instead.
                            if (!StringUtils.isEmpty(result.getLoginTimeLongStr())) {
                                try {
                                    long lo = Long.parseLong(result.getLoginTimeLongStr());
                                    // SimpleDateFormat.format accepts the Long as a millisecond
                                    // instant and renders it in the device's default time zone.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
                                    tvTime.setText(("登录时间：" + sdf.format(lo)));
                                } catch (Exception e) {
                                    tvTime.setText("登录时间：—");
                                }
                            } else {
                                tvTime.setText("登录时间：—");
                            }
                            // The location is appended after two spaces only when it is non-empty;
                            // otherwise the line ends with the ip and the trailing spaces.
                            tvIp.setText("ip地址：" + result.getLoginIp() + "  " + (StringUtils.isEmpty(result.getLocation()) ? "" : result.getLocation()));

                            // The exit button is shown only here, after deviceId has been filled,
                            // so a confirmed logout always sends a loaded id.
                            exitLogin.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}

/*
 * Settings screen for five push toggles: chat messages, notices, showing notification detail,
 * sound and vibration. Each toggle's selected state is loaded from PrefManager. The chat and
 * detail toggles are then checked against what the RongIM SDK reports, through the chain
 * getIMMessagePushPara, getIMPushContentShowPara and judgeSetPara. A tap shows that row's progress
 * view and posts the new value to the app server through setDataToServer. Only when that succeeds
 * does the toggle flip and the value get saved. Chat and detail also need the SDK call to succeed,
 * and if it fails the opposite value is posted back to the server with no callback. binding and
 * imSetParaFromRong are shared by all the callbacks.
 */
package com.cyviro.smart_message.main_table.mine;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentPushMessageSetBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.notification.MessageNotificationManager;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import io.rong.imlib.RongIMClient;

import java.util.LinkedHashMap;

import util.ConstantUtil;
import util.LogUtil;
import util.toast.ToastUtil;

/**
 * 推送消息设置
 *
 */

public class PushMessageSetFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "PushMessageSetFragment";

    /**
     * Created only when null, so toggle loading and the SDK query in initView run on first
     * creation only and later calls reuse this binding.
     */
    private FragmentPushMessageSetBinding binding;
    /**
     * Filled only by the SDK callbacks with IM_PUSH_SET and NOTICE_SHOW_DETAIL_SET. A key stays
     * absent when its query fails, and judgeSetPara then leaves that toggle unchanged.
     */
    private LinkedHashMap<String, String> imSetParaFromRong = new LinkedHashMap<>();//融云服务器返回的消息推送设置信息

    @Override
    public ViewDataBinding initView(LayoutInflater inflate, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflate, R.layout.fragment_push_message_set, container, false);
            // A toggle is selected only when its stored value equals "open"; any other stored
            // string shows it as off.
            binding.tbChatPermit.setSelected(PrefManager.getIMPushSet().equals("open"));
            binding.tbNoticePermit.setSelected(PrefManager.getMicroNoticePushSet().equals("open"));
            binding.tbNoticeDetail.setSelected(PrefManager.getPushDetailSet().equals("open"));
            binding.tbSound.setSelected(PrefManager.getPushSoundSet().equals("open"));
            binding.tbShake.setSelected(PrefManager.getPushShakeSet().equals("open"));
            // Starts the async SDK chain, whose result may override the chat and detail states set
            // just above.
            getIMMessagePushPara();
        }
        return binding;
    }

    @Override
    protected void initData() {
        binding.title.tvTitleName.setText(R.string.set_push);
        //返回
        binding.title.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.tbChatPermit.setOnClickListener(this);
        binding.tbNoticePermit.setOnClickListener(this);
        binding.tbNoticeDetail.setOnClickListener(this);
        binding.tbSound.setOnClickListener(this);
        binding.tbShake.setOnClickListener(this);
        // The progress views are registered too, but onClick has no case for their ids, so their
        // clicks are ignored.
        binding.progressChat.setOnClickListener(this);
        binding.progressNotice.setOnClickListener(this);
        binding.progressNoticeDetail.setOnClickListener(this);
        binding.progressSound.setOnClickListener(this);
        binding.progressShake.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //聊天消息通知总开关
            case R.id.tb_chat_permit:
                // The target state is the opposite of the current one. The toggle is flipped
                // later, inside removeNotificationQuietHours or setNotificationQuietHours, only
                // after both the server and the SDK succeed.
                binding.progressChat.setVisibility(View.VISIBLE);
                setIMPushStatus(!binding.tbChatPermit.isSelected());
                break;
            //公告/通知消息开关
            case R.id.tb_notice_permit:
                binding.progressNotice.setVisibility(View.VISIBLE);
                // The value sent is the opposite of the current selection; for example, a selected
                // toggle sends "close". Only on success is the toggle flipped and the new state
                // saved. The progress view is hidden either way.
                setDataToServer(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET, binding.tbNoticePermit.isSelected() ? "close" : "open", new ServerCallBack() {
                    @Override
                    public void result(boolean currentIsSuccess) {
                        if (currentIsSuccess) {
                            binding.tbNoticePermit.setSelected(!binding.tbNoticePermit.isSelected());
                            PrefManager.saveMySetPara(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET, binding.tbNoticePermit.isSelected() ? "open" : "close");
                        }
                        binding.progressNotice.setVisibility(View.GONE);
                    }
                });
                break;
            //显示推送详情
            case R.id.tb_notice_detail:
                binding.progressNoticeDetail.setVisibility(View.VISIBLE);
                // Passes the target state; setIMPushDetailContentStatus sets the toggle to exactly
                // that value once the SDK succeeds.
                setIMPushDetailContentStatus(!binding.tbNoticeDetail.isSelected());
                break;
            //消息提示音设置
            case R.id.tb_sound:
                binding.progressSound.setVisibility(View.VISIBLE);
                // Same pattern as the notice toggle, and on success the new sound setting is also
                // applied to MessageNotificationManager at once.
                setDataToServer(ConstantUtil.NOTICE_SOUND_SET, binding.tbSound.isSelected() ? "close" : "open", new ServerCallBack() {
                    @Override
                    public void result(boolean currentIsSuccess) {
                        if (currentIsSuccess) {
                            binding.tbSound.setSelected(!binding.tbSound.isSelected());
                            PrefManager.saveMySetPara(ConstantUtil.NOTICE_SOUND_SET, binding.tbSound.isSelected() ? "open" : "close");
                            //设置生效
                            MessageNotificationManager.getInstance().setAppSound(binding.tbSound.isSelected());
                        }
                        binding.progressSound.setVisibility(View.GONE);
                    }
                });
                break;
            //消息震动设置
            case R.id.tb_shake:
                binding.progressShake.setVisibility(View.VISIBLE);
                // Same pattern as sound, applied through setAppVibrate.
                setDataToServer(ConstantUtil.NOTICE_SHAKE_SET, binding.tbShake.isSelected() ? "close" : "open", new ServerCallBack() {
                    @Override
                    public void result(boolean currentIsSuccess) {
                        if (currentIsSuccess) {
                            binding.tbShake.setSelected(!binding.tbShake.isSelected());
                            PrefManager.saveMySetPara(ConstantUtil.NOTICE_SHAKE_SET, binding.tbShake.isSelected() ? "open" : "close");
                            //设置生效
                            MessageNotificationManager.getInstance().setAppVibrate(binding.tbShake.isSelected());
                        }
                        binding.progressShake.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * 1.开启或关闭聊天消息的推送
     * 涉及到融云外方服务器，所以操作不同，先修改自己服务器的，再修改融云的。
     */
    public void setIMPushStatus(boolean isOpen) {
        // The app server is updated first and the SDK second; the toggle and prefs change only
        // after the SDK call succeeds.
        if (isOpen) {
            //设置推送，去掉静默通知，调用融云接口
            setDataToServer(ConstantUtil.IM_PUSH_SET, "open", new ServerCallBack() {
                @Override
                public void result(boolean currentIsSuccess) {
                    if (currentIsSuccess) {
                        removeNotificationQuietHours();
                    } else {
                        // Server failure: the progress view is hidden and the toggle and prefs
                        // stay as they were.
                        binding.progressChat.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            setDataToServer(ConstantUtil.IM_PUSH_SET, "close", new ServerCallBack() {
                @Override
                public void result(boolean currentIsSuccess) {
                    if (currentIsSuccess) {
                        // A quiet window starting at midnight and lasting 1439 minutes (24*60 - 1)
                        // covers the whole day. getIMMessagePushPara treats exactly this pair as
                        // "close".
                        setNotificationQuietHours("00:00:00", 1439);//00:00-23:59

                    } else {
                        binding.progressChat.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * 2.保存自己服务器之后调用,移除静默时间，调用融云接口
     */
    public void removeNotificationQuietHours() {
        // Success turns chat on in three places: the toggle, prefs and the in-app message notice.
        RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //融云已经设置
                //保存结果
                binding.tbChatPermit.setSelected(true);
                PrefManager.saveMySetPara(ConstantUtil.IM_PUSH_SET, "open");
                MessageNotificationManager.getInstance().setMessageNotice(true);
                binding.progressChat.setVisibility(View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The server was already set to "open", so it is set back to "close" to match the
                // SDK. The null callback means the outcome of this revert is not checked, and the
                // toggle stays off.
                setDataToServer(ConstantUtil.IM_PUSH_SET, "close", null);
                ToastUtil.showToast("设置聊天消息推送失败,请您稍候重试！errorCode：" + errorCode.getValue());
                //失败结果打印
                LogUtil.e(TAG, errorCode.getMessage(), true);
                binding.progressChat.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 3.保存自己服务器之后调用，设置融云静默时间
     */
    public void setNotificationQuietHours(String quietStartTime, int quietPeriod) {
        RongIMClient.getInstance().setNotificationQuietHours(quietStartTime, quietPeriod, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //成功
                binding.tbChatPermit.setSelected(false);
                PrefManager.saveMySetPara(ConstantUtil.IM_PUSH_SET, "close");
                MessageNotificationManager.getInstance().setMessageNotice(false);
                binding.progressChat.setVisibility(View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Reverts the server's earlier "close" to "open", without a callback, because the
                // SDK still has no quiet hours set.
                setDataToServer(ConstantUtil.IM_PUSH_SET, "open", null);
                ToastUtil.showToast("设置聊天消息推送失败,请您稍候重试！errorCode：" + e.getValue());
                LogUtil.e(TAG, e.getMessage(), true);
                binding.progressChat.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 设置推送是否显示通知内容
     *
     * @param open
     */
    public void setIMPushDetailContentStatus(final boolean open) {
        // The same order as the chat toggle: the server is updated first, and the SDK is called
        // only if that succeeds.
        setDataToServer(ConstantUtil.NOTICE_SHOW_DETAIL_SET, open ? "open" : "close", new ServerCallBack() {
            @Override
            public void result(boolean currentIsSuccess) {
                if (currentIsSuccess) {
                    RongIMClient.getInstance().setPushContentShowStatus(open, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            //融云已设置成功，修改本地设置
                            PrefManager.saveMySetPara(ConstantUtil.NOTICE_SHOW_DETAIL_SET, open ? "open" : "close");
                            binding.tbNoticeDetail.setSelected(open);
                            binding.progressNoticeDetail.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            //融云设置失败
                            ToastUtil.showToast("设置显示通知详情失败,请您稍候重试！errorCode：" + e.getValue());
                            LogUtil.e(TAG, e.getMessage(), true);
                            //修改服务器设置
                            setDataToServer(ConstantUtil.NOTICE_SHOW_DETAIL_SET, open ? "close" : "open", null);
                            binding.progressNoticeDetail.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Server failure: no SDK call is made and the toggle keeps its state.
                    binding.progressNoticeDetail.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 推送辅助方法
     * 将设置好的移动办公推送到移动办公的服务器
     *
     * @param key
     * @param value
     */
    private void setDataToServer(String key, String value, final ServerCallBack serverCallBack) {
        // Request body: the setting key, "open" or "close", and the fixed tag "app-settings".
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("propertiesKey", key);
        values.put("propertiesValue", value);
        values.put("tag", "app-settings");
        RetrofitHandler.getService(LoginInterface.class)
                .updateUserSetInfo(values)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> values) {
                        super.onSuccess(values);
                        // A null callback is allowed, as in the revert calls; the request is then
                        // sent and its outcome only logged on failure.
                        if (serverCallBack != null) {
                            serverCallBack.result(true);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        //修改失败，打印信息
                        LogUtil.e(TAG, throwable.getMessage(), true);
                        // Callers rely on false here to hide their progress view and leave the
                        // toggle as it was.
                        if (serverCallBack != null) {
                            serverCallBack.result(false);
                        }
                    }
                });
    }


    /**
     * 获得融云保存的通知消息推送设置（融云是唯一的，不会给其他人推送不属于自己的消息）
     * 主要有两个（静默通知、消息通知内容是否显示）
     */
    private void getIMMessagePushPara() {
        //静默通知
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String quietStartTime, int quietPeriod) {
                // Only the exact pair "00:00:00" and 1439 counts as closed; any other window, for
                // example "22:00:00" for 480 minutes, counts as open.
                if (quietStartTime.equals("00:00:00") && quietPeriod == 1439) {
                    imSetParaFromRong.put(ConstantUtil.IM_PUSH_SET, "close");
                } else {
                    imSetParaFromRong.put(ConstantUtil.IM_PUSH_SET, "open");
                }
                // Called on both success and error, so the chain always reaches judgeSetPara.
                getIMPushContentShowPara();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //失败结果打印
                LogUtil.e(TAG, errorCode.getMessage(), true);
                getIMPushContentShowPara();
            }
        });

    }

    /**
     * 获得融云消息通知内容是否显示
     */
    private void getIMPushContentShowPara() {
        //显示通知内容
        RongIMClient.getInstance().getPushContentShowStatus(new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                // true maps to "open" and false to "close", the same strings prefs use.
                imSetParaFromRong.put(ConstantUtil.NOTICE_SHOW_DETAIL_SET, aBoolean ? "open" : "close");
                judgeSetPara();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //失败结果打印
                LogUtil.e(TAG, errorCode.getMessage(), true);
                // On error the detail key is left absent, so judgeSetPara will skip that toggle.
                judgeSetPara();
            }
        });
    }

    /**
     * 从融云获取到的设置和本地保存做判断
     * (因为融云对象是唯一的，所以针对开关一样的情况，无需操作)
     */
    private void judgeSetPara() {
        //推送总开关和静默通知
        if (imSetParaFromRong.get(ConstantUtil.IM_PUSH_SET) != null) {
            // When the SDK and prefs differ, the SDK value wins, but only the toggle changes; for
            // example, SDK "open" with prefs "close" selects the toggle while prefs stay "close".
            // When they agree, the toggle already matches from initView.
            if (imSetParaFromRong.get(ConstantUtil.IM_PUSH_SET).equals("open")) {
                if (PrefManager.getIMPushSet().equals("close")) {
                    //设置已改，且和本地保存不一样，修改归置
                    binding.tbChatPermit.setSelected(true);
                }
            } else {
                if (PrefManager.getIMPushSet().equals("open")) {
                    //设置已改，且和本地保存不一样，修改归置
                    binding.tbChatPermit.setSelected(false);
                }
            }
        }

        //显示通知
        if (imSetParaFromRong.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET) != null) {
            // Same rule as for the chat toggle, applied to the detail toggle and
            // PrefManager.getPushDetailSet.
            if (imSetParaFromRong.get(ConstantUtil.NOTICE_SHOW_DETAIL_SET).equals("open")) {
                if (PrefManager.getPushDetailSet().equals("close")) {
                    //设置已改，且和本地保存不一样，修改归置
                    binding.tbNoticeDetail.setSelected(true);
                }
            } else {
                if (PrefManager.getPushDetailSet().equals("open")) {
                    //设置已改，且和本地保存不一样，修改归置
                    binding.tbNoticeDetail.setSelected(false);
                }
            }

        }

    }

    //网络回调
    private interface ServerCallBack {
        /**
         * true only when the app-server request succeeded; false after the failure has been
         * logged.
         */
        void result(boolean currentIsSuccess);
    }


}

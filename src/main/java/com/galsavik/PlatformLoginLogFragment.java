/*
 * Lists the account's login records across platforms as a card of rows and flags the row for this
 * device. Other devices that are still online get an exit button. Records are fetched 200 ms after
 * the view is built. The first and last records are marked so their rows draw rounded top and
 * bottom corners, and the adapter wraps the list in two blank spacer rows. An exit button opens
 * ExitSureDialog, which posts the row's device id. On success the callback marks that record
 * offline and rebinds its row. It also sets isExitPC, which makes both the on-screen back button
 * and the hardware back key finish the whole activity instead of only popping this fragment.
 */
package com.galsavik;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.base.IMContainerActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.StringUtils;
import util.SystemUtils;
import util.WindowUtils;

/**
 * 全平台登录日志
 */

public class PlatformLoginLogFragment extends IMContainerBaseFragment {

    private ImageView btnBack;
    private RecyclerView recyclerView;
    private DataAdapter adapter;
    /**
     * Becomes true after any successful logout from this screen and is never reset; both back
     * paths read it to choose between finishing the activity and popping the fragment.
     */
    private boolean isExitPC = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.platform_login_log_fragment, null);

        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExitPC) {
                    getParentActivity().finish();
                } else {
                    onBackPressed();
                }
            }
        });

        // The parent activity forwards key-down events here, so the hardware back key follows the
        // same isExitPC rule as the back button.
        getParentActivity().setKeyDownListener(new IMContainerActivity.KeyDownListener() {
            @Override
            public void keyDownToChild(boolean isKeyDown) {
                if (isExitPC) {
                    getParentActivity().finish();
                } else {
                    onBackPressed();
                }
            }
        });

        // This is the no-argument initView below, not a recursive call of the overridden
        // two-argument one.
        initView();

        return view;
    }


    /**
     * Attaches an empty adapter first, so the list has an adapter before any data arrives, then
     * schedules the log request.
     */
    private void initView() {

        adapter = new DataAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Delayed by 200 ms on the calling thread's looper, so the request starts after the view
        // has been returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logInLogList();
            }
        }, 200);

    }

    /**
     * 获取登录日志列表
     */
    private void logInLogList() {

        PlatformAuthInterface authConnection = RetrofitHandler.getService(PlatformAuthInterface.class);
        authConnection.logInLogMsg()
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<LoggedDeviceInfo>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<LoggedDeviceInfo>> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        List<LoggedDeviceInfo> result = jsonObjectResult.getData();

                        // A null or empty payload returns before setDataList, so the adapter stays
                        // empty and not even the spacer rows appear.
                        if (result == null || result.size() == 0) {
                            return;
                        } else if (result.size() == 1) {
                            result.get(0).setLastOne(true);
                            result.get(0).setFirstOne(true);
                        } else {
                            result.get(0).setFirstOne(true);
                            result.get(result.size() - 1).setLastOne(true);
                        }

                        adapter.setDataList(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Holds a mixed list: each String entry is a spacer row and each LoggedDeviceInfo is a record
     * row, and getItemViewType tells them apart by runtime class.
     */
    public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_LEVEL_DATA = 0;
        /**
         * View type for spacer rows; any other value returned by getItemViewType creates a record
         * row.
         */
        public static final int TYPE_LEVEL_EMPTY = -1;

        private List<Object> msgList = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Spacers are bare Views 15 dp tall with no content, giving a gap above and below the
            // card.
            if (viewType == TYPE_LEVEL_EMPTY) {
                View views = new View(parent.getContext());
                views.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, WindowUtils.dp2px(15)));
                return new EmptyViewHolder(views);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_login_log, parent, false);
                return new DataViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Only the "" markers added by setDataList are Strings, so this check is what tells
            // spacers from records.
            if (msgList.get(position) instanceof String) {
                return TYPE_LEVEL_EMPTY;
            } else {
                return TYPE_LEVEL_DATA;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Spacer holders get no binding; every other holder is a DataViewHolder, and its
            // position holds a LoggedDeviceInfo.
            if (!(holder instanceof EmptyViewHolder)) {
                DataViewHolder holder1 = (DataViewHolder) holder;
                LoggedDeviceInfo result = (LoggedDeviceInfo) msgList.get(position);

                // The background follows the first/last flags set in logInLogList: rounded all
                // round, top only, bottom only, or square white in the middle.
                if (result.isFirstOne() && result.isLastOne()) {
                    holder1.itemView.setBackgroundResource(R.drawable.shape_solid_ffffff_radius_8dp);
                } else if (result.isFirstOne()) {
                    holder1.itemView.setBackgroundResource(R.drawable.shape_solid_ffffff_top_radius_8dp);
                } else if (result.isLastOne()) {
                    holder1.itemView.setBackgroundResource(R.drawable.shape_solid_ffffff_bottom_radius_8dp);
                } else {
                    holder1.itemView.setBackgroundResource(R.color.color_FFFFFF);
                }

                holder1.name.setText(result.getDeviceName());

                // A row counts as this device only when the local UUID and the record's deviceId
                // are both non-empty and equal. Any other row hides the benJi label and may offer
                // a logout.
                String uuid = SystemUtils.getUUID();
                if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(result.getDeviceId()) || (!uuid.equals(result.getDeviceId()))) {
                    holder1.benJi.setVisibility(View.GONE);

                    // An online status of exactly 1 shows the logged-in label and the exit button;
                    // any other value hides both. A recycled holder therefore never keeps a
                    // visible button from an earlier online record.
                    if (result.getOnLineStatus() == 1) {
                        holder1.yiDengLu.setVisibility(View.VISIBLE);
                        holder1.exit.setVisibility(View.VISIBLE);
                        holder1.exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new ExitSureDialog(getContext(), result.getDeviceId(), new ExitListener() {
                                    @Override
                                    public void isExit() {
                                        // Setting the status to -1 and rebinding this position
                                        // sends the row down the not-online branch, which hides
                                        // its label and exit button.
                                        result.setOnLineStatus(-1);
                                        DataAdapter.this.notifyItemChanged(position);
                                    }
                                });
                            }
                        });
                    } else {
                        holder1.yiDengLu.setVisibility(View.GONE);
                        holder1.exit.setVisibility(View.GONE);
                    }
                } else {
                    holder1.benJi.setVisibility(View.VISIBLE);
                    holder1.yiDengLu.setVisibility(View.GONE);
                    holder1.exit.setVisibility(View.GONE);
                }

                // A clientType of "pc" picks the desktop icon; any other value picks the mobile
                // icon.
                holder1.imgType.setImageResource(result.getClientType().equals("pc") ? R.drawable.platform_login_log_pc : R.drawable.platform_login_log_yidong);
                holder1.sheBeiLeiXing.setText(result.getDeviceCode());

                // The epoch-millisecond string is formatted as in the single-device screen; an
                // empty or unparseable value shows a dash.
                if (!StringUtils.isEmpty(result.getLoginTimeLongStr())) {
                    try {
                        long lo = Long.parseLong(result.getLoginTimeLongStr());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
                        holder1.shiJian.setText(("登录时间：" + sdf.format(lo)));
                    } catch (Exception e) {
                        holder1.shiJian.setText("登录时间：—");
                    }
                } else {
                    holder1.shiJian.setText("登录时间：—");
                }
                holder1.ip.setText("ip地址：" + result.getLoginIp() + "  " + (StringUtils.isEmpty(result.getLocation()) ? "" : result.getLocation()));

                // The divider is hidden but keeps its space on the last record, so the card's
                // rounded bottom has no line under it.
                holder1.bottomLine.setVisibility(result.isLastOne() ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return msgList.size();
        }

        /**
         * Appends a spacer, the records and another spacer to whatever the list already holds. For
         * three records on an empty list the result is [spacer, r0, r1, r2, spacer], so
         * getItemCount returns 5 and the records sit at positions 1 to 3.
         */
        public void setDataList(List<LoggedDeviceInfo> resultList) {

            msgList.add("");
            msgList.addAll(resultList);
            msgList.add("");

            notifyDataSetChanged();
        }

        /**
         * Looks up each child view once when the row is created, so binding only sets values.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {

            ImageView imgType;
            TextView name, yiDengLu, sheBeiLeiXing, benJi, shiJian, ip, exit;
            View bottomLine;


            public DataViewHolder(View itemView) {
                super(itemView);

                imgType = (ImageView) itemView.findViewById(R.id.img_icon);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                yiDengLu = (TextView) itemView.findViewById(R.id.tv_already_logged);
                sheBeiLeiXing = (TextView) itemView.findViewById(R.id.tv_device_leixing);
                benJi = (TextView) itemView.findViewById(R.id.tv_benji);
                shiJian = (TextView) itemView.findViewById(R.id.tv_login_time);
                ip = (TextView) itemView.findViewById(R.id.tv_ip);
                exit = (TextView) itemView.findViewById(R.id.btn_exit);
                bottomLine = itemView.findViewById(R.id.bottom_line);
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Unlike the single-device screen's dialog, it receives the device id and a callback per row,
     * so each row's exit button logs out its own device.
     */
    private class ExitSureDialog extends Dialog {

        private String deviceId;
        private ExitListener exitListener;

        public ExitSureDialog(Context context, String deviceId, ExitListener listener) {
            super(context, R.style.IMModelDialog);

            this.deviceId = deviceId;
            this.exitListener = listener;

            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pc_exit_login_sure, null);
            setContentView(view);
            Window dialogWindow = getWindow();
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
                            // Dismissed before the request, so the progress indicator of
                            // ProgressSubscriber is the only thing shown while it runs.
                            dismiss();
                            exitLogIn();
                        }
                    });

            show();
        }

        /**
         * Posts this row's deviceId under the key "deviceId"; only a successful response runs the
         * row callback and sets the fragment flag.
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
                            // The row is updated first, and then the fragment is switched so that
                            // later back presses finish the activity.
                            exitListener.isExit();
                            isExitPC = true;
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                        }
                    });
        }
    }

    /**
     * Callback fired only after the server confirms a logout, letting the adapter update the
     * record the dialog was opened for.
     */
    public interface ExitListener {
        void isExit();
    }
}

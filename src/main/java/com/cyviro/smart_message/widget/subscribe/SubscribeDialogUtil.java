/*
 * Shows a dialog in which the current user picks which micro apps of one other person they
 * subscribe to, then saves that choice to the server. The constructor stores the target and caller
 * data and requests the app list at once. Only a successful reply builds and shows the dialog. The
 * shared list field holds each app's state flag. Grid items and the choose-all row flip those
 * flags in place, and the done button sends every app whose state is true. After a save, the
 * caller callback, the local database update and the event post run only when the person's overall
 * status flips between subscribed and not subscribed.
 */
package com.cyviro.smart_message.widget.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.server_interface.subscribe.SubscribeAppBean;
import com.cyviro.smart_message.server_interface.subscribe.SubscribeInterface;
import com.im.base.Event;
import com.im.base.RongContext;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.dialog.ForScreenContentHeightDialog;

import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.toast.ToastUtil;

public class SubscribeDialogUtil {
    private Context context;
    //数据集合
    private List<SubscribeAppBean> list = new ArrayList<>();
    //选择的位置
    private int position;
    //被订阅的人
    private String subscribeAccountId;
    //被订阅的人的userId
    private String subscribeUserId;
    //被订阅的人的企业ID
    private String corpId;
    //当前订阅是否微应用刷新
    private boolean refreshSubscribeApp;
    //弹出框
    private ForScreenContentHeightDialog dialog;
    //回调
    private SubscribeResultInterface subscribeResultInterface;
    //原先是不是订阅状态
    private boolean isAlreadySubscribe;

    //微应用列表的控件
    private LinearLayout chooseAll;
    /**
     * Mirrors whether every app in list is selected; both the choose-all row and each grid item
     * click keep it in step.
     */
    private CheckBox checkAllBox;
    private TextView done;
    private GridViewAdapter gridViewAdapter;

    /**
     * Nothing has to be called after construction: the request starts here and its reply opens the
     * dialog.
     */
    public SubscribeDialogUtil(Context context, int position, String subscribeAccountId, String subscribeUserId,
                               String corpId, boolean refreshSubscribeApp, SubscribeResultInterface subscribeResultInterface) {
        this.context = context;
        this.position = position;
        this.subscribeAccountId = subscribeAccountId;
        this.subscribeUserId = subscribeUserId;
        this.corpId = corpId;
        this.refreshSubscribeApp = refreshSubscribeApp;
        this.subscribeResultInterface = subscribeResultInterface;
        list.clear();
        getSubscribeApp();
    }

    /**
     * 获取订阅微应用
     */
    private void getSubscribeApp() {
        Map<String, String> map = new HashMap<>();
        //获取用的id
        map.put("userId", PrefManager.getCurrentCompany().getId());
        map.put("beUserId", subscribeUserId);
        map.put("corpId", corpId);
        RetrofitHandler.getService(SubscribeInterface.class)
                .getSubscribeAppList(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<SubscribeAppBean>>>(context, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<SubscribeAppBean>> result) {
                        super.onSuccess(result);
                        // Null data leaves list empty and isAlreadySubscribe false, yet the dialog
                        // still opens, showing an empty grid.
                        if (result.getData() != null) {
                            list = result.getData();
                            // isAlreadySubscribe becomes true if any app was already subscribed;
                            // this starting value decides later whether a save counts as a status
                            // change.
                            for (SubscribeAppBean info : list) {
                                if (info.isState()) {
                                    isAlreadySubscribe = true;
                                    break;
                                }
                            }
                        }
                        // The dialog is built only here, so a failed request shows no dialog at
                        // all.
                        setMoreDialog();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 更新微应用订阅列表
     */
    private void updateSubscribeApp() {
        // Collects the appIds of the ticked apps; an empty result means every subscription is
        // removed.
        final List<String> ids = new ArrayList<>();
        for (SubscribeAppBean info : list) {
            if (info.isState()) {
                ids.add(info.getAppId());
            }
        }
        Map<String, Object> map = new HashMap<>();
        //获取用的id
        map.put("userId", PrefManager.getCurrentCompany().getId());
        map.put("beUserId", subscribeUserId);
        map.put("corpId", corpId);
        map.put("appIds", ids);
        // state is always sent as true; which apps stay subscribed is carried by appIds alone.
        map.put("state", true);
        RetrofitHandler.getService(SubscribeInterface.class)
                .updateSubscribeAppList(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(context, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        dialog.dismiss();
                        // Example: two apps were subscribed and the user unticks both, so ids is
                        // empty and isAlreadySubscribe is true, which reports false. Ticking one
                        // more app while already subscribed gives a non-empty ids with
                        // isAlreadySubscribe true, so only the dismiss runs.
                        if (ids.size() > 0) {
                            if (!isAlreadySubscribe) {
                                if (subscribeResultInterface != null) {
                                    subscribeResultInterface.subscribe(position, subscribeAccountId, true);
                                }
                                // The local database and the event bus are updated only on a real
                                // switch to subscribed, in the same order as in the unsubscribe
                                // branch.
                                DataCenter.instance().upDataSubscribe(subscribeAccountId, corpId, subscribeUserId, true);
                                sendSubscribeEventBus(true);
                            }
                        } else {
                            //取消订阅
                            if (isAlreadySubscribe) {
                                //回调给调用者
                                if (subscribeResultInterface != null) {
                                    subscribeResultInterface.subscribe(position, subscribeAccountId, false);
                                }
                                //更新本地数据库
                                DataCenter.instance().upDataSubscribe(subscribeAccountId, corpId, subscribeUserId, false);
                                sendSubscribeEventBus(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // The edited state flags stay in list, but the dialog closes, so the user
                        // has to reopen it to try again.
                        ToastUtil.showToast("订阅失败," + e.getMessage());
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 发送订阅更新
     *
     * @param subscribe true订阅
     */
    private void sendSubscribeEventBus(boolean subscribe) {
        //发送订阅更新
        RongContext.getInstance().getEventBus().post(new Event.MingLuSubscribe(subscribe, refreshSubscribeApp));
    }

    /**
     * 弹出框
     */
    private void setMoreDialog() {
        // A new dialog is made on each call, and its views replace the fields chooseAll, done and
        // checkAllBox.
        dialog = new ForScreenContentHeightDialog(context, true);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_subscribe_app_content, null, false);
        chooseAll = v.findViewById(R.id.layout_choose_all);
        done = v.findViewById(R.id.tv_done);
        checkAllBox = v.findViewById(R.id.check_btn);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSubscribeApp();
            }
        });
        // An empty list counts as all chosen, so the choose-all box starts ticked when no apps are
        // returned.
        boolean alreadyChooseAll = true;
        for (SubscribeAppBean info : list) {
            if (!info.isState()) {
                alreadyChooseAll = false;
                break;
            }
        }
        checkAllBox.setChecked(alreadyChooseAll);
        chooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box state decides the direction: a ticked box clears every app, and an
                // unticked box selects every app. The grid is then refreshed from the changed
                // flags.
                if (checkAllBox.isChecked()) {
                    for (SubscribeAppBean info : list) {
                        info.setState(false);
                    }
                    checkAllBox.setChecked(false);
                } else {
                    for (SubscribeAppBean info : list) {
                        info.setState(true);
                    }
                    checkAllBox.setChecked(true);
                }
                gridViewAdapter.upDate();
            }
        });
        GridView gridView = v.findViewById(R.id.layout_apps_grid);
        // The adapter is made once and reads the list field on every call, so a list replaced by
        // the reply is still shown.
        if (gridViewAdapter == null) {
            gridViewAdapter = new GridViewAdapter();
            gridView.setAdapter(gridViewAdapter);
        }
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * 展示全部APP的适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        GridViewAdapter() {
            layoutInflater = LayoutInflater.from(context);
        }

        public void upDate() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.subscribe_app_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind, so a recycled row acts on its current
            // position and not on an earlier one.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {//添加监听
                @Override
                public void onClick(View v) {
                    // Flips the shared flag that updateSubscribeApp later reads, then re-checks
                    // whether all apps are now selected so the choose-all box stays correct.
                    list.get(position).setState(!list.get(position).isState());
                    notifyDataSetChanged();
                    boolean alreadyChooseAll = true;
                    for (SubscribeAppBean info : list) {
                        if (!info.isState()) {
                            alreadyChooseAll = false;
                            break;
                        }
                    }
                    checkAllBox.setChecked(alreadyChooseAll);
                }
            });
            viewHolder.name.setText(list.get(position).getName());
            viewHolder.checkBox.setChecked(list.get(position).isState());
            // The same drawable serves as placeholder and as error image, so a missing or failed
            // logo looks like the default icon.
            Glide.with(context).load(list.get(position).getLogo())
                    .asBitmap()
                    .placeholder(R.drawable.micro_app_iot)
                    .error(R.drawable.micro_app_iot)
                    .fitCenter()
                    .into(viewHolder.logo);
            return convertView;
        }

        /**
         * 微应用的item
         */
        public class ViewHolder {
            /**
             * Holds the views of one grid item so getView finds them again through the view tag
             * without a new lookup.
             */
            private ImageView logo;// logo
            private TextView name;// 名字
            private CheckBox checkBox;
            private LinearLayout item;

            public ViewHolder(View v) {
                logo = v.findViewById(R.id.app_logo);
                name = v.findViewById(R.id.app_name);
                checkBox = v.findViewById(R.id.check_btn);
                item = v.findViewById(R.id.layout);
            }
        }
    }
}

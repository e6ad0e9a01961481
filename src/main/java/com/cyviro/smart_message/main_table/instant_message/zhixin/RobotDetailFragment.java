/*
 * Shows one group robot and lets the group owner or the robot's creator rename it or remove it.
 * initData reads the group, account, owner and robot ids from the arguments, draws the locally
 * cached robot, and starts a server request whose reply replaces the cache and redraws the screen.
 * groupRobot is shared state: the fetch replaces it, a rename changes it, and the permission
 * checks read it. Removal and rename each open a dialog, call the server, and update the local
 * store only on success.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.DialogRenameRobotBinding;
import com.cyviro.smart_message.databinding.FragmentRobotDetailBinding;
import com.cyviro.smart_message.util.RobotDataUtils;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.RobotInterface;
import com.zg.android_net.interface_base_package.bean.RobotDataBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import java.util.LinkedHashMap;
import java.util.Map;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * @Description:机器人详情
 *
 */
public class RobotDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Key under which RobotListFragment passes the robot's chatAccountId.
     */
    public static final String EXTRA_ROBOT_ID_KEY = "extra_robot_id_key";
    private FragmentRobotDetailBinding binding;
    private String groupId = "";
    private String accountId = "";
    private String groupOwnId = "";
    private String robotId = "";
    /**
     * Removal confirmation dialog, rebuilt each time the remove button is tapped.
     */
    private CustomDialog customDialog;
    private GroupRobot groupRobot;
    private CustomDialog<DialogRenameRobotBinding> renameDialog;

    /**
     * Inflates and wires the listeners only once. Later calls return the cached binding, so no
     * listener is added twice.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_robot_detail, container, false);
            initEvent();
        }
        return binding;
    }

    @Override
    protected void initData() {
        // Arguments must be set before this runs. getString returns null for a missing key, and
        // that null replaces the empty default.
        groupId = getArguments().getString(RobotListFragment.EXTRA_GROUP_ID_KET);
        accountId = getArguments().getString(RobotListFragment.EXTRA_ACCOUNT_ID_KEY);
        groupOwnId = getArguments().getString(RobotListFragment.EXTRA_GROUP_OWN_ID_KEY);
        robotId = getArguments().getString(EXTRA_ROBOT_ID_KEY);
        // The cache lookup may yield null, which is why every later use of groupRobot checks it.
        groupRobot = DataCenter.instance().getGroupRobot(groupId, robotId);
        // The request starts before the cached copy is drawn. When its reply arrives, onSuccess
        // calls setRobotView again with fresh data.
        getRobotDetail(robotId);
        setRobotView();
    }

    /**
     * Draws nothing while groupRobot is null. The remove button is visible only when accountId is
     * non-empty and equals either the group owner id or the robot's creator.
     */
    private void setRobotView() {
        if (groupRobot != null) {
            // Glide shows icon_jiqiren if the image fails to load.
            Glide.with(this).load(groupRobot.getChatRobotImage()).error(R.drawable.icon_jiqiren).into(binding.ivRobotPic);
            binding.tvRobotName.setText(groupRobot.getChatRobotName());
            binding.tvNameValue.setText(groupRobot.getChatRobotName());
            if (!StringUtils.isEmpty(accountId)) {
                if (accountId.equals(groupOwnId) || accountId.equals(groupRobot.getChatRobotCreator())) {
                    binding.tvRemoveRobot.setVisibility(View.VISIBLE);
                } else {
                    binding.tvRemoveRobot.setVisibility(View.GONE);
                }
            } else {
                binding.tvRemoveRobot.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {

    }

    private void initEvent() {
        binding.imgBtnBack.setOnClickListener(this);
        binding.tvRemoveRobot.setOnClickListener(this);
        binding.rlRobotName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                break;
            case R.id.tv_remove_robot:
                removeRobotDialog();
                break;
            case R.id.rl_robot_name:
                if (!StringUtils.isEmpty(accountId)) {
                    // Same permission rule as the remove button, with a null guard, because the
                    // name row can be tapped before any robot data exists.
                    if (accountId.equals(groupOwnId) || (groupRobot != null && accountId.equals(groupRobot.getChatRobotCreator()))) {
                        renameRobotDialog();
                    }
                }
                break;
        }
    }

    private void removeRobotDialog() {
        customDialog = new CustomDialog<>(getContext());
        WindowManager.LayoutParams lp = customDialog.getWindow().getAttributes();
        // Width is the screen width minus 60 dp. Example: a 1080 px screen at density 3 gives 1080
        // - 180 = 900 px.
        lp.width = (WindowUtils.getScreenWidth() - WindowUtils.dp2px(60));
        customDialog.getWindow().setAttributes(lp);
        customDialog.showTitle(false);
        customDialog.setMessage("确定要移除这个群助手吗？");
        customDialog.addButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        // Dismisses the dialog before sending the delete request.
        customDialog.addButton(R.string.que_ding, -1, R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                deleteRobot(robotId, groupId);
            }
        });
        customDialog.show();
    }

    private void renameRobotDialog() {
        renameDialog = new CustomDialog<>(getContext());
        WindowManager.LayoutParams lp = renameDialog.getWindow().getAttributes();
        lp.width = (WindowUtils.getScreenWidth() - WindowUtils.dp2px(60));
        renameDialog.getWindow().setAttributes(lp);
        renameDialog.setNoPaddingView(R.layout.dialog_rename_robot);
        renameDialog.showTitle(false);
        // Prefills the current name and places the cursor after its last character.
        if (groupRobot != null) {
            if (!StringUtils.isEmpty(groupRobot.getChatRobotName())) {
                renameDialog.getBinding().etName.setText(groupRobot.getChatRobotName());
                renameDialog.getBinding().etName.setSelection(groupRobot.getChatRobotName().length());
            }
        }
        renameDialog.addButton(R.string.cancel, -1, R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameDialog.dismiss();
            }
        });
        renameDialog.addButton(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = renameDialog.getBinding().etName.getText().toString();
                // An empty name keeps the dialog open and shows a toast.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showToast("机器人名称不能为空");
                    return;
                }
                renameDialog.dismiss();
                // Skips the request when the name is unchanged. If no robot is loaded, the request
                // is always sent.
                if (groupRobot == null || !name.equals(groupRobot.getChatRobotName())) {
                    reNameRobot(robotId, groupId, name);
                }
            }
        });
        renameDialog.show();
    }

    private void getRobotDetail(String robotId) {
        RetrofitHandler.getService(RobotInterface.class).getRobotInfo(robotId)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<RobotDataBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<RobotDataBean> robotDataBeanJsonObjectResult) {
                        // The reply is converted to a GroupRobot, saved locally, and then checked
                        // for deletion.
                        super.onSuccess(robotDataBeanJsonObjectResult);
                        RobotDataBean robotDataBean = robotDataBeanJsonObjectResult.getData();
                        groupRobot = new RobotDataUtils().getGroupRobot(groupId, robotDataBean);
                        DataCenter.instance().saveGroupRobot(groupRobot);
                        // A robot deleted on the server closes the screen. setRobotView still runs
                        // after onBackPressed.
                        if (groupRobot.getIsDelete()) {
                            ToastUtil.showToast("该机器人已移除");
                            onBackPressed();
                        }
                        setRobotView();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        if (groupRobot != null) {
                            if (groupRobot.getIsDelete()) {
                                ToastUtil.showToast("该机器人已移除");
                                onBackPressed();
                            }
                        }
                    }
                });
    }

    /**
     * 删除群机器人
     *
     * @param robotId
     * @param groupId
     */
    private void deleteRobot(final String robotId, final String groupId) {
        // LinkedHashMap keeps the parameters in insertion order. The keys are the field names sent
        // to the server.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("chatAccountId", robotId);
        params.put("chatGroupID", groupId);
        RetrofitHandler.getService(RobotInterface.class).deleteRobot(params)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), true) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                        super.onSuccess(stringJsonObjectResult);
                        // The local record goes through deleteLogicGroupRobot only after the
                        // server confirms, and then the screen closes.
                        DataCenter.instance().deleteLogicGroupRobot(groupId, robotId);
                        onBackPressed();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 机器人改名
     *
     * @param robotId
     * @param groupId
     * @param robotName
     */
    private void reNameRobot(final String robotId, final String groupId, final String robotName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("chatAccountId", robotId);
        params.put("chatGroupID", groupId);
        params.put("chatRobotName", robotName);
        RetrofitHandler.getService(RobotInterface.class).renameRobot(params)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), true) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                        super.onSuccess(stringJsonObjectResult);
                        // The local record and both name labels update only when a robot is
                        // loaded. Otherwise a successful rename shows nothing here.
                        if (groupRobot != null) {
                            groupRobot.setChatRobotName(robotName);
                            DataCenter.instance().saveGroupRobot(groupRobot);
                            binding.tvRobotName.setText(robotName);
                            binding.tvNameValue.setText(robotName);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}

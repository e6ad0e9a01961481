/*
 * Shows and edits a chat group's management settings: three owner-only switches and the member
 * limit. initView inflates the layout once, reads the group id and current member count from the
 * arguments, wires the listeners and fetches the settings; setView then sets the switches while
 * updatingToggles is raised. Each switch change and each confirmed limit posts one field to the
 * same update endpoint. Only an M0000 answer copies the new value into the locally stored
 * GroupInfo, and a rejected switch is flipped back.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.DialogChangeGroupNameBinding;
import com.cyviro.smart_message.databinding.FragmentGroupManageBinding;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GetGroupInfoInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

public class GroupManageFragment extends BaseFragment implements View.OnClickListener {

    private FragmentGroupManageBinding binding;
    /**
     * Argument keys read in initView; GroupChangeOwnerFragment gets the same Bundle unchanged, so
     * it sees the same values.
     */
    public static String GROUP_ID = "group_id";
    public static String GROUP_MEMBER = "group_member";
    private String groupId;
    /**
     * Current member count from the arguments, used as the lowest limit the dialog accepts;
     * Bundle.getInt gives 0 when the key is absent.
     */
    private int groupMemberCount;
    /**
     * Null until the first successful fetch; the limit dialog only uses it for its hint and checks
     * for null first.
     */
    private GroupListResponse.GroupAccountInfoBean manageBean;
    private CustomDialog<DialogChangeGroupNameBinding> dialog;
    /**
     * Raised while the code itself sets a switch, so the change listeners return at once instead
     * of posting an update.
     */
    private boolean updatingToggles;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across view recreation, so the arguments, listeners and settings
        // fetch are handled once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_manage, container, false);
            groupId = getArguments().getString(GROUP_ID);
            groupMemberCount = getArguments().getInt(GROUP_MEMBER);
            binding.layoutPageTitle.tvTitleName.setText(R.string.group_manage);
            binding.layoutPageTitle.layoutBtnBack.setOnClickListener(this);
            binding.layoutChangeOwner.setOnClickListener(this);
            binding.layoutLimit.setOnClickListener(this);
            // Each switch posts its own key: tbOwnerManage sends onlyOwnerManage, tbOwnerAt sends
            // onlyOwnerAtAll, tbOwnerQuality sends onlyOwnerUpdate.
            binding.tbOwnerManage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    upDataGroupManageMessage(binding.tbOwnerManage, "onlyOwnerManage", isChecked);
                }
            });
            binding.tbOwnerAt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    upDataGroupManageMessage(binding.tbOwnerAt, "onlyOwnerAtAll", isChecked);
                }
            });
            binding.tbOwnerQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    upDataGroupManageMessage(binding.tbOwnerQuality, "onlyOwnerUpdate", isChecked);
                }
            });
            // The fetch runs after the listeners are attached, which is why setView must raise
            // updatingToggles before it sets the switches.
            getGroupManageMessage();
        }
        return binding;
    }

    private void getGroupManageMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("id", groupId);
        // The company id comes from the current company stored in PrefManager.
        map.put("corpId", PrefManager.getCurrentCompany().getCorpId());
        map.put("version", "v2");
        RetrofitHandler.getService(GetGroupInfoInterface.class)
                .getGroupManageMessage(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse.GroupAccountInfoBean> response) {
                        super.onSuccess(response);
                        // The view is filled only when the code is M0000 and data is present; any
                        // other answer just shows the server message and leaves manageBean
                        // unchanged.
                        if ("M0000".equals(response.getCode()) && response.getData() != null) {
                            manageBean = response.getData();
                            setView();
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Posts one switch as "1" or "0" under its key; for example, turning tbOwnerAt on sends
     * groupId, onlyOwnerAtAll "1" and version "v2". toggleButton is kept so a refused change can
     * be undone.
     */
    private void upDataGroupManageMessage(ToggleButton toggleButton, String type, boolean isCheck) {
        if (updatingToggles) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put(type, isCheck ? "1" : "0");
        map.put("version", "v2");
        RetrofitHandler.getService(GroupManageInterface.class)
                .upDateGroupMessage(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                        if ("M0000".equals(response.getCode())) {
                            // The stored GroupInfo row is looked up by the signed-in user's id and
                            // the group id, and only the field matching the posted key is set to 1
                            // or 0 before saving.
                            if (type.equals("onlyOwnerManage")) {
                                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                                groupInfo.setOnlyOwnerManage(isCheck ? 1 : 0);
                                DataCenter.instance().saveGroupInfo(groupInfo);
                            } else if (type.equals("onlyOwnerAtAll")) {
                                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                                groupInfo.setOnlyOwnerAtAll(isCheck ? 1 : 0);
                                DataCenter.instance().saveGroupInfo(groupInfo);
                            } else if (type.equals("onlyOwnerUpdate")) {
                                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                                groupInfo.setOnlyOwnerUpdate(isCheck ? 1 : 0);
                                DataCenter.instance().saveGroupInfo(groupInfo);
                            }
                        } else {
                            ToastUtil.showToast(response.getMsg());
                            // The toggle is put back without sending another update.
                            updatingToggles = true;
                            // Sets the switch back to the state it had before the user's tap.
                            toggleButton.setChecked(!isCheck);
                            updatingToggles = false;
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void setView() {
        // The listeners registered in initView ignore these changes, so loading the settings
        // sends nothing back through upDataGroupManageMessage.
        updatingToggles = true;
        // Only a stored value of exactly 1 turns a switch on; every other value leaves it off.
        binding.tbOwnerManage.setChecked(manageBean.onlyOwnerManage == 1 ? true : false);
        binding.tbOwnerAt.setChecked(manageBean.onlyOwnerAtAll == 1 ? true : false);
        binding.tbOwnerQuality.setChecked(manageBean.onlyOwnerUpdate == 1 ? true : false);
        updatingToggles = false;
        // The limit is shown as the number followed by the unit character.
        binding.tvGroupMemberSize.setText(manageBean.userLimit + "人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_change_owner:
                // The owner-change screen gets this fragment's arguments as they are, so it works
                // on the same group id and member count.
                GroupChangeOwnerFragment fragment = new GroupChangeOwnerFragment();
                fragment.setArguments(getArguments());
                switchFragment(fragment, true);
                break;
            case R.id.layout_limit:
                // A new dialog is built on every tap; the field always holds the latest one, so
                // its button listeners dismiss the dialog that is showing.
                dialog = new CustomDialog<>(getContext());
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // The dialog is 60dp narrower than the screen: a 1080px-wide screen at density 3
                // gives 1080 − 180 = 900px.
                params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                dialog.getWindow().setAttributes(params);
                dialog.setContentView(R.layout.dialog_change_group_name);
                dialog.showTitle(false);
                dialog.getBinding().tvTitle.setText("输入群上限");
                // Number input capped at four characters by the length filter; the reused name
                // dialog layout is given a new title for the limit.
                dialog.getBinding().etGroupName.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.getBinding().etGroupName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                if (manageBean != null) {
                    // The current limit is shown as a hint only, so the field starts empty and
                    // must be filled in.
                    dialog.getBinding().etGroupName.setHint(String.valueOf(manageBean.userLimit));
                }
                dialog.addButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.addButton(R.string.que_ding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order: empty text is refused, then anything over 3000,
                        // then anything below the current member count. With 120 members, 100 and
                        // 3500 are refused and 500 is sent.
                        if (StringUtils.isEmpty(dialog.getBinding().etGroupName.getText().toString())) {
                            ToastUtil.showToast("请输入群上限");
                            return;
                        }
                        int limit = Integer.parseInt(dialog.getBinding().etGroupName.getText().toString());
                        if (limit > 3000) {
                            ToastUtil.showToast("群上限不能大于3000人");
                            return;
                        } else if (limit < groupMemberCount) {
                            ToastUtil.showToast("群上限不能小于当前群人数（" + groupMemberCount + "）");
                            return;
                        }
                        // The dialog closes as soon as the request is sent, before the server
                        // answers; a later failure shows only as a toast.
                        changeGroupMaxLimit(limit);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Uses the same update endpoint as the switches but sends userLimit as an Integer, not as a
     * "1"/"0" string.
     */
    private void changeGroupMaxLimit(int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userLimit", limit);
        map.put("version", "v2");
        RetrofitHandler.getService(GroupManageInterface.class)
                .upDateGroupMessage(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                        if ("M0000".equals(response.getCode())) {
                            // The label and cached limit change only on an M0000 answer; any other
                            // code leaves both untouched and shows the server message.
                            binding.tvGroupMemberSize.setText(limit + "人");
                            // The stored row for this user and group receives the new limit, so
                            // the cached limit matches the label just updated.
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                            groupInfo.setUserLimit(limit);
                            DataCenter.instance().saveGroupInfo(groupInfo);
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }
}

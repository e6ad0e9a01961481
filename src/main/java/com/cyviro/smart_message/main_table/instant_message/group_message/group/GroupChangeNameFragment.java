/*
 * Lets the user rename a group. The view is built once, taking the group id and current name from
 * the fragment arguments and showing that name as the field's hint. On save the typed name is
 * checked and sent to the server. A success code updates the locally stored GroupInfo and then
 * tells the registered listener. While it exists, the fragment is registered on EventBus so that
 * the host activity closes if this group is dismissed.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentGroupChangeNameBinding;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.ThreadUtil;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * @describe：更改群名称
 */

public class GroupChangeNameFragment extends BaseFragment {

    /**
     * Argument key for the group id. initView reads it from getArguments(), so the arguments must
     * be set before the view is created.
     */
    public static String GROUP_ID = "group_id";
    /**
     * Argument key for the current group name, which serves as both the hint and the value that
     * save compares against.
     */
    public static String GROUP_NAME = "group_name";
    private final String TAG = GroupChangeNameFragment.class.getSimpleName();
    private FragmentGroupChangeNameBinding binding;
    private String groupId;
    private String groupName;
    /**
     * Gets the saved name after a successful rename. Set it with setNewGroupNameListener before
     * saving; otherwise the caller is not told and the fragment stays open.
     */
    private NewGroupNameListener newGroupNameListener;
    private InputMethodManager inputMethodManager;

    public GroupChangeNameFragment() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is created only on the first call. Later calls return the same views, so
        // listeners, EventBus registration and the keyboard request are not repeated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_change_name, container, false);
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            groupId = getArguments().getString(GROUP_ID);
            groupName = getArguments().getString(GROUP_NAME);
            binding.tvTitleName.setText(R.string.set_group_name);
            // The current name appears only as a hint, so the field starts empty and the user must
            // type the full new name.
            binding.etContent.setHint(groupName);
            binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getParentActivity().hideSoftKeyboard();
                    onBackPressed();

                }
            });
            binding.tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input is trimmed before checking. Example: groupName "Team" and typed "
                    // Team " trims to "Team", equals groupName, and shows the prompt for a new
                    // name without sending a request.
                    String newName = binding.etContent.getText().toString().trim();
                    if (StringUtils.isEmpty(newName)) {
                        ToastUtil.showToast("请输入群名称");

                    } else {
                        if (newName.equals(groupName)) {
                            ToastUtil.showToast("请输入新的群名称");

                        } else {
                            upDateGroupMessage(newName);
                        }

                    }

                }
            });
            binding.searchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.etContent.getText().clear();

                }
            });
            // The registration check avoids registering twice. onDestroy undoes it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            binding.etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // 8 is View.GONE, so the clear button stays hidden while the text is empty or
                    // only whitespace.
                    int visibility = 8;
                    if (charSequence.toString().trim().length() > 0) {
                        visibility = View.VISIBLE;
                    }
                    binding.searchClear.setVisibility(visibility);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Focus and the soft keyboard are requested after 300 ms rather than at once, while
            // the view is being created.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.etContent.requestFocus();
                    getParentActivity().getInputMethodManager().showSoftInput(binding.etContent, 0);
                }
            }, 300L);
        }
        return binding;
    }

    /**
     * 修改群名称
     *
     * @param newName
     */
    private void upDateGroupMessage(final String newName) {
        // Request body: the group id, the new name and the fixed version "v2".
        Map<String, Object> map = new HashMap();
        map.put("groupId", groupId);
        map.put("name", newName);
        map.put("version", "v2");
        RetrofitHandler.getService(GroupManageInterface.class)
                .upDateGroupMessage(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> object) {
                        super.onSuccess(object);
                        // Only the code "M0000" counts as success. Any other code shows the
                        // server's message and changes nothing locally.
                        if ("M0000".equals(object.getCode())) {
                            ToastUtil.showToast("修改成功");
                            // The cached record is looked up by the current user's id and the
                            // group id, renamed and saved, so local screens show the new name.
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(),groupId);
                            groupInfo.setGroupName(newName);
                            DataCenter.instance().saveGroupInfo(groupInfo);
                            // The listener call and the back navigation are posted to the main
                            // thread.
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (newGroupNameListener != null) {
                                        newGroupNameListener.newGroupName(newName);
                                        onBackPressed();
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast(object.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        // Covers failures reported through onFail, as opposed to a non-success
                        // code in a normal response.
                        ToastUtil.showToast("修改群名失败");
                    }
                });
    }

    public void setNewGroupNameListener(NewGroupNameListener newGroupNameListener) {
        this.newGroupNameListener = newGroupNameListener;

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * EventBus callback for dismissed groups. A match on this group finishes the whole host
     * activity, not just this fragment.
     */
    public void onEventMainThread(Event.GroupDismiss object) {
        if (groupId.equals(object.groupId)) {
            getActivity().finish();
        }
    }

    public interface NewGroupNameListener {
        void newGroupName(String newName);
    }
}

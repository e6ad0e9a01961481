/*
 * Lists the robots stored locally for a group and opens RobotDetailFragment for the one that is
 * tapped. initData reads the group, account and owner ids from the arguments and loads the list
 * from the local store. A tap passes those three ids, plus the robot's chatAccountId, in a new
 * bundle. initData fills mAdapter, which the view setup creates.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentRobotListBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.adapter.RobotListAdapter;

import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import java.util.List;

/**
 * @Description:机器人列表
 *
 */
public class RobotListFragment extends BaseFragment implements View.OnClickListener, RobotListAdapter.OnItemClickListener {
    /**
     * Argument keys that RobotDetailFragment also reads from the bundle built in onItemClick.
     */
    public static final String EXTRA_GROUP_ID_KET = "extra_group_id_key";
    public static final String EXTRA_ACCOUNT_ID_KEY = "extra_account_id_key";
    public static final String EXTRA_GROUP_OWN_ID_KEY = "extra_group_own_id_key";
    private FragmentRobotListBinding binding;
    private RobotListAdapter mAdapter;
    private String groupId = "";
    private String accountId = "";
    private String groupOwnId = "";
    /**
     * The same list object is handed to the adapter, so a tapped position indexes both.
     */
    private List<GroupRobot> robotDataBeanList;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated once, but the layout manager, a new adapter and the listeners
        // are set on every call. The new adapter stays empty until initData fills it.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_robot_list, container, false);
            binding.layoutPageTitle.tvTitleName.setText(R.string.robot_list_title);
        }
        initView();
        initEvent();
        return binding;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRobotList.setLayoutManager(layoutManager);
        mAdapter = new RobotListAdapter(getContext());
        binding.rvRobotList.setAdapter(mAdapter);
    }

    private void initEvent() {
        binding.layoutPageTitle.layoutBtnBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        groupId = getArguments().getString(EXTRA_GROUP_ID_KET);
        accountId = getArguments().getString(EXTRA_ACCOUNT_ID_KEY);
        groupOwnId = getArguments().getString(EXTRA_GROUP_OWN_ID_KEY);
        // A null result leaves the adapter with no items, and taps are then ignored.
        robotDataBeanList = DataCenter.instance().getGroupRobotList(groupId);
        if (robotDataBeanList != null) {
            mAdapter.setList(robotDataBeanList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        if (robotDataBeanList != null) {
            // pos must be within the list. It matches the adapter row because the adapter was
            // given this same list.
            GroupRobot result = robotDataBeanList.get(pos);
            if (result != null) {
                RobotDetailFragment fragment = new RobotDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_GROUP_ID_KET, groupId);
                bundle.putString(EXTRA_ACCOUNT_ID_KEY, accountId);
                bundle.putString(EXTRA_GROUP_OWN_ID_KEY, groupOwnId);
                // The robot is identified by its chatAccountId, which the detail screen uses for
                // the local lookup and for its server requests.
                bundle.putString(RobotDetailFragment.EXTRA_ROBOT_ID_KEY, result.getChatAccountId());
                fragment.setBundle(bundle);
                switchFragment(fragment, true);
            }
        }
    }
}

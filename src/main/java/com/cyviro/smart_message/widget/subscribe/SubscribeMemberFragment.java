/*
 * Lists the people the current user subscribes to within one company, with a search header and a
 * detail page for each person. On the first view creation it binds the layout, registers for
 * events, reads the company id from the arguments and, 250 ms later, asks the server for the
 * subscribed members. A successful reply is written to the local database and then mapped to
 * stored user records. A failed reply, and every Event.MingLuSubscribe received, instead rebuilds
 * the list from the local database, keeping the users who have a subscription entry for that
 * company. subscribeList is the one list shared by the adapter, these rebuilds and the search
 * page, which receives it as a bundle argument.
 */
package com.cyviro.smart_message.widget.subscribe;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.server_interface.subscribe.SubscribeInterface;
import com.cyviro.smart_message.server_interface.subscribe.SubscribeMemberBean;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.SubscribeInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//订阅的人
public class SubscribeMemberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across view recreation; because initView only sets things up while this is null,
     * registration and the member request happen once per fragment instance.
     */
    private FragmentChooseMemberToGroupBinding binding = null;
    private SubscribeAdapter subscribeAdapter = null;
    //当前用户
    private UserMessage userMessage = PrefManager.getUserMessage();
    //订阅集合
    private List<EaseUserInfo> subscribeList = new ArrayList<>();
    private String primaryCorpId;
    /**
     * Argument key for the company whose subscriptions are listed.
     */
    public static String CORP_ID = "CORP_ID";

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_member_to_group, null, false);
            EventBus.getDefault().register(this);
            if (getArguments() != null) {
                // When arguments exist but lack the key, the current company's corpId is used;
                // with no arguments at all primaryCorpId stays null.
                primaryCorpId = getArguments().getString(CORP_ID, PrefManager.getCurrentCompany().getCorpId());
            }
            initView();
        }
        return binding;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
        }
    }

    private void initView() {
        binding.layoutTitle.tvTitleName.setText("订阅的人");
        // The shared layout's bottom bar and built-in search bar are hidden; searching goes
        // through the header entry added in mySearchView.
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutSearch.setVisibility(View.GONE);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        subscribeAdapter = new SubscribeAdapter(subscribeList);
        binding.indexStickyView.setAdapter(subscribeAdapter);
        // A tap opens the person's detail page keyed by accountId. The callback below updates the
        // avatar in the tapped row when that page reports an avatar change.
        subscribeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position, Object object) {
                Bundle bundle = new Bundle();
                ChatUserDetailsFragment chatUserDetailsFragment = new ChatUserDetailsFragment();
                bundle.putString("dialogueId", ((EaseUserInfo) object).getAccountId());
                bundle.putInt("to_user_detail", 112);
                chatUserDetailsFragment.setBundle(bundle);
                chatUserDetailsFragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                    @Override
                    public void refreshAvatar() {
                        View view = childView.findViewById(R.id.member_avatar);
                        if (view != null) {
                            EaseImageView avatar = view.findViewById(R.id.iv_avatar);
                            // The avatar is read from a per-account file under external storage,
                            // and nothing is loaded when that file does not exist.
                            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/"
                                    + ((EaseUserInfo) object).getAccountId() + "/user_" + ((EaseUserInfo) object).getAccountId());
                            if (file.exists()) {
                                // The update index is used as Glide's signature, so a changed
                                // index gives a new cache key and the new file is shown instead of
                                // a cached bitmap.
                                String index = DataCenter.instance().getUserAvatarUpDataIndex(((EaseUserInfo) object).getAccountId());
                                Glide.with(App.getContext())
                                        .load(file)
                                        .asBitmap()
                                        .signature(new StringSignature(index))
                                        .into(avatar);
                            }
                        }
                    }
                });
                switchFragment(chatUserDetailsFragment, true, true);
            }
        });
        mySearchView();
        mHandler = new Handler();
        // The member request runs 250 ms after setup. onDestroy removes it if the fragment goes
        // away first.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                updateSubscribeMemberList();
            }
        }, 250);
    }

    /**
     * 搜索view
     */
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuSearchAdapter;

    private void mySearchView() {

        // A header adapter labelled "搜" with one top entry, which acts as the search button above
        // the member list.
        mMenuSearchAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>(
                "搜", null, initTopMenuDatas()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View searchObject = LayoutInflater.from(getContext()).
                        inflate(R.layout.ease_search_button, parent, false);
                return new SearchViewHolder(searchObject);
            }

            // Nothing is bound because the search row's layout is static.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int layoutPosition, DirectoryTopEntity object) {

            }
        };
        mMenuSearchAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity object) {
                // The fast-click guard keeps a double tap from opening the search page twice.
                if (!QueckClickUtil.isFastClick()) {
                    SearchSubscribeMemberFragment searchSubscribeMemberFragment = new SearchSubscribeMemberFragment();
                    Bundle bundle = new Bundle();
                    // subscribeList is an ArrayList, which is Serializable, so the cast holds; the
                    // page gets whatever the list holds at the time of the tap.
                    bundle.putSerializable(SearchSubscribeMemberFragment.SUBSCRIBE_LIST, (Serializable) subscribeList);
                    bundle.putBoolean("originData", true);
                    searchSubscribeMemberFragment.setBundle(bundle);
                    switchFragment(searchSubscribeMemberFragment, true);
                }
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuSearchAdapter);
    }

    /**
     * A single entry with id 0 gives the header exactly one row.
     */
    private List<DirectoryTopEntity> initTopMenuDatas() {
        List<DirectoryTopEntity> list = new ArrayList<>();
        list.add(new DirectoryTopEntity(0, "搜索", R.drawable.serch_icon));
        return list;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private SearchViewHolder(View itemView) {
            super(itemView);
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Rebuilds from the local database rather than the server, so the list shows whatever the
     * database holds for primaryCorpId when the event arrives.
     */
    public void onEventMainThread(Event.MingLuSubscribe event) {
        List<EaseUserInfo> easeUserInfoList = DataCenter.instance().getAllEaseUsers(userMessage.getId(), primaryCorpId);
        subscribeList.clear();
        for (EaseUserInfo easeUserInfo : easeUserInfoList) {
            for (SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList()) {
                // The break adds a user at most once. Example: two entries for the same company
                // still add that user only once, and a user whose entries all belong to other
                // companies is left out.
                if (subscribeInfo.getCompanyId().equals(primaryCorpId)) {
                    subscribeList.add(easeUserInfo);
                    break;
                }
            }
        }
        subscribeAdapter.reset(subscribeList);
    }

    @Override
    public void onDestroy() {
        // Clears every pending message on this handler, including the delayed member request.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Undoes the registration made in the first initView call.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取订阅成员
     */
    private void updateSubscribeMemberList() {
        Map<String, String> map = new HashMap<>();
        // As in the dialog, userId is the current company entry id, not the account id.
        map.put("userId", PrefManager.getCurrentCompany().getId());
        map.put("corpId", primaryCorpId);
        RetrofitHandler.getService(SubscribeInterface.class)
                .getSubscribeMemberList(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<SubscribeMemberBean>>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<SubscribeMemberBean>> result) {
                        super.onSuccess(result);
                        List<SubscribeInfo> infoList = new ArrayList<>();
                        for (SubscribeMemberBean subscribeMemberBean : result.getData()) {
                            // Each record's key joins account and company, for example account a1
                            // in company c9 gives a1andc9; every record is stored as subscribed.
                            SubscribeInfo subscribeInfo = new SubscribeInfo(null,
                                    subscribeMemberBean.getAccountId() + "and" + subscribeMemberBean.getCorpId(),
                                    subscribeMemberBean.getAccountId(), subscribeMemberBean.getCorpId(),
                                    subscribeMemberBean.getUserId(), true);
                            infoList.add(subscribeInfo);
                        }
                        // The database is updated for primaryCorpId before users are looked up, so
                        // the rows match what the server returned.
                        DataCenter.instance().upDataSubscribe(primaryCorpId, infoList);
                        subscribeList.clear();
                        for (SubscribeMemberBean subscribeMemberBean : result.getData()) {
                            // Rows follow the server's order, one per returned member, using the
                            // locally stored user record for each accountId.
                            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(subscribeMemberBean.getAccountId());
                            // Entries are added to the list, which is cleared first.
                            subscribeList.add(easeUserInfo);
                        }
                        subscribeAdapter.reset(subscribeList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the list comes from local data filtered by primaryCorpId, the
                        // company the request asked for.
                        List<EaseUserInfo> easeUserInfoList = DataCenter.instance().getAllEaseUsers(userMessage.getId(), primaryCorpId);
                        subscribeList.clear();
                        for (EaseUserInfo easeUserInfo : easeUserInfoList) {
                            for (SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList()) {
                                if (subscribeInfo.getCompanyId().equals(primaryCorpId)) {
                                    subscribeList.add(easeUserInfo);
                                    break;
                                }
                            }
                        }
                        subscribeAdapter.reset(subscribeList);
                    }
                });
    }

    /**
     * Assigned in initView and used by onDestroy to cancel the delayed request.
     */
    private Handler mHandler;

    @Override
    public void onDestroyView() {
        // Only delegates; event registration and the handler are released in onDestroy, not here.
        super.onDestroyView();
    }
}

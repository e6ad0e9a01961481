/*
 * Shows a contact directory: a sticky-index list of users loaded from DataCenter, with group,
 * organisation-structure and search header rows added above it. Tapping a user opens a detail
 * screen for a result, and the returned result refreshes that row and may call an optional
 * ConversationListPage. The fragment registers on EventBus when its view is first requested and
 * unregisters in onDestroy. Its event handlers rename one user in place, reload the whole list on
 * a worker thread, or rebuild both the list and its header rows when the company changes.
 */
package com.cyviro.smart_message.more_version.things;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentDirectoryBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBinding;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.directory.StructureMainFragment;
import com.cyviro.smart_message.main_table.instant_message.directory.adapter.DirectoryAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.GroupChatListFragment;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.SmartMessageSearchActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

import util.ConstantUtil;
import util.ThreadUtil;
import util.toast.ToastUtil;

/**
 * Header adapters are created in the order group, structure, search, both on first build and after
 * a company change, so the user rows always sit behind the same three header rows.
 */
public class SmartMessageDirectoryFragmentThings extends BaseFragment {

    /**
     * Inflated once, with no parent and without attaching, then kept, so a recreated view reuses
     * the same layout, adapters and listeners.
     */
    private FragmentDirectoryBinding binding = null;

    /**
     * Null until initView runs; the handlers for reload and company change use it without a null
     * check and so assume the view has been built.
     */
    private DirectoryAdapter directoryAdapter = null;

    /**
     * Each header adapter shows the one-entry list returned by initTopMenuDatas for its index.
     */
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuSearchAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuStructureAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuGroupAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuPrivateFriendAdapter;


    /**
     * Inflation and setup run only on the first call, and later calls return the same binding.
     * Registration is checked on each call so the fragment is never registered twice; it is undone
     * in onDestroy, not when the view goes away.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_directory, null, false);
            initView();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    /**
     * The user list last loaded from DataCenter. The reload and company-change handlers replace it
     * with a new list rather than editing it, then hand it to directoryAdapter.reset.
     */
    List<EaseUserInfo> originalList;

    /**
     * Loads users synchronously on the calling thread, wires the user-row click, then adds the
     * header adapters.
     */
    private void initView() {

        originalList = DataCenter.instance().getAllEaseUsers("", "");

        directoryAdapter = new DirectoryAdapter(originalList);

        binding.indexStickyView.setAdapter(directoryAdapter);

        directoryAdapter.setOnItemClickListener(new OnItemClickListener<EaseUserInfo>() {

            @Override
            public void onItemClick(View childView, int position, EaseUserInfo item) {
                // This row is remembered so onActivityResult can refresh it when the detail screen
                // returns under request code MING_LU.
                clickPosition = position;
                // ContainerActivity gets the fragment class under FRAGMENT_NAME, the tapped
                // account under dialogueId, and MING_LU under to_user_detail.
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("dialogueId",item.getAccountId());
                intent.putExtra("to_user_detail",ConstantUtil.MING_LU);
                intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment.class);
                // A result code of MING_LU from the detail screen triggers slideTo.
                startActivityForResult(intent, ConstantUtil.MING_LU);
            }
        });

        // The same three calls, in the same order, are repeated in the company-change handler;
        // keep both places in step.
        myGroupView();
        myStructureView();
        mySearchView();
    }

    /**
     * 我的群
     */
    private void myGroupView() {
        // Group header row; its click opens GroupChatListFragment inside ContainerActivity.
        mMenuGroupAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("群", null, initTopMenuDatas(3)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
                MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
                // Only the group row hides its bottom divider; the structure row keeps it.
                menuViewHolder.menuItemBinding.bottomLine.setVisibility(View.GONE);
                menuViewHolder.menuItemBinding.imgLogo.setImageDrawable(getResources().getDrawable(itemData.getMenuIconRes()));
                menuViewHolder.menuItemBinding.tvTitle.setText(itemData.getMenuTitle());
            }

        };
        mMenuGroupAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {

            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                // Taps for which QueckClickUtil.isFastClick reports true are dropped, so a quick
                // double tap does not open the screen twice.
                if (!QueckClickUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", GroupChatListFragment.class);
                    startActivity(intent);
                }

            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuGroupAdapter);

    }

    private void myPrivateFriendView() {

        mMenuPrivateFriendAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("私", null, initTopMenuDatas(2)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
                MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
                menuViewHolder.menuItemBinding.imgLogo.setImageDrawable(getResources().getDrawable(itemData.getMenuIconRes()));
                menuViewHolder.menuItemBinding.tvTitle.setText(itemData.getMenuTitle());
            }

        };
        mMenuPrivateFriendAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {

            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
               ToastUtil.showToast(R.string.no_developed_notice);
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuPrivateFriendAdapter);
    }

    /**
     * 我的组织结构
     */
    private void myStructureView() {

        // Structure header row; its click opens StructureMainFragment inside ContainerActivity,
        // behind the same fast-click guard.
        mMenuStructureAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("组", null, initTopMenuDatas(1)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
                MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
                menuViewHolder.menuItemBinding.imgLogo.setImageDrawable(getResources().getDrawable(itemData.getMenuIconRes()));
                menuViewHolder.menuItemBinding.tvTitle.setText(itemData.getMenuTitle());
            }
        };
        mMenuStructureAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {

            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                if (!QueckClickUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", StructureMainFragment.class);
                    startActivity(intent);
                }

            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuStructureAdapter);
    }

    /**
     * 搜索项
     */
    private void mySearchView() {

        // Search header row. It inflates a plain search bar, and onBindViewHolder does nothing
        // because the row shows no entity data. The whole row acts as a button that opens
        // SmartMessageSearchActivity.
        mMenuSearchAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("搜", null, initTopMenuDatas(0)) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.ease_search_bar_with_no_padding, parent, false);
                return new SearchViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {

            }
        };
        mMenuSearchAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {

            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                if (!QueckClickUtil.isFastClick()) {
                    startActivity(new Intent(getActivity(), SmartMessageSearchActivity.class));
                }
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuSearchAdapter);

    }

    /**
     * Builds a one-element list for a header row: 3 gives the group entry, 2 the friend entry, 1
     * the structure entry. Any other value, 0 included, falls to the last branch. For example
     * initTopMenuDatas(5) returns the search entry with id 0 and the literal title "搜索".
     */
    private List<DirectoryTopEntity> initTopMenuDatas(int index) {
        List<DirectoryTopEntity> list = new ArrayList<>();

        if (index == 3) {
            list.add(new DirectoryTopEntity(3, getResources().getString(R.string.my_group), R.drawable.my_group_img));
        } else if (index == 2) {
            list.add(new DirectoryTopEntity(2, getResources().getString(R.string.my_friend), R.drawable.private_friend_img));
        } else if (index == 1) {
            list.add(new DirectoryTopEntity(1, getResources().getString(R.string.structure), R.drawable.constructure_img));
        } else {
            list.add(new DirectoryTopEntity(0, "搜索", R.drawable.serch_icon));
        }
        return list;
    }


    /**
     * Renames a single user without reloading the list. It returns early when the adapter or the
     * loaded list is missing or empty. Otherwise it scans the adapter's rows in order, skips rows
     * with no original data, and updates the full name of the first row whose account id matches.
     * The update goes into the shared entity object, so only a redraw of that row is needed.
     */
    public void onEventMainThread(Event.UserDetailInfoRefresh event) {
        if (directoryAdapter == null || directoryAdapter.getItemCount() == 0 || originalList == null || originalList.size() == 0) {
            return;
        }

        String accountId = event.accountId;

        List<IndexStickyEntity<EaseUserInfo>> mDataList = directoryAdapter.getData();

        int index = -1;

        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getOriginalData() != null) {
                if (accountId.equals(mDataList.get(i).getOriginalData().getAccountId())) {
                    mDataList.get(i).getOriginalData().setFullName(event.fullName);
                    index = i;
                    break;
                }
            }
        }

        // A match at data index 4 redraws adapter position 7.
        if (index > -1) {
            // offset past the header rows
            directoryAdapter.notifyItemChanged(index + 3);
        }
    }


    /**
     * Reloads the whole list. The DataCenter query runs on a worker thread, and reset is posted
     * back to the main thread because the RecyclerView adapter must only be changed there.
     */
    public void onEventMainThread(Event.RefreshMingLu event) {

        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                originalList = DataCenter.instance().getAllEaseUsers("", "");

                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        directoryAdapter.reset(originalList);
                    }
                });
            }
        });
    }

    /**
     * Read from PrefManager when the fragment object is constructed, and replaced by the
     * company-change handler.
     */
    private CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();

    /**
     * Acts only when isChange is set. It clears DataCenter's user data, reloads users
     * synchronously on the main thread and resets the adapter. It then removes all header adapters
     * and re-adds the same three in the original order, so the three-row offset used by the rename
     * handler still holds. Last, it redraws everything and updates the side index bar so it
     * matches the new list.
     */
    public void onEventMainThread(Event.DataChangeWhenCompanyChangeEvent companyChangeEvent) {
        if (companyChangeEvent.isChange) {
            currentCompany = companyChangeEvent.companyUserMessage;
            DataCenter.instance().clearUserDetach();
            originalList = DataCenter.instance().getAllEaseUsers("", "");
            directoryAdapter.reset(originalList);
            subscribeList.clear();
            directoryAdapter.removeAllHeader();
            myGroupView();
            myStructureView();
            mySearchView();
            directoryAdapter.notifyDataSetChanged();
            binding.indexStickyView.updateSideBarObserver();
        }
    }

    List<EaseUserInfo> subscribeList = new ArrayList<>();

    /**
     * Unregisters before calling super so no event handler runs on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Holds only the inflated search bar; it keeps no child references because the search row
     * binds no data.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        private SearchViewHolder(View searchView) {
            super(searchView);
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach imgLogo, tvTitle and bottomLine
     * directly.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        ItemDirectoryMenuItemBinding menuItemBinding;

        private MenuViewHolder(ItemDirectoryMenuItemBinding menuItemBinding) {
            super(menuItemBinding.getRoot());
            this.menuItemBinding = menuItemBinding;
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        ItemCompanyStructureMemberBinding itemBinding;

        private MemberViewHolder(ItemCompanyStructureMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }


    /**
     * Optional callback; it stays null until setConversationListPage is called, and
     * onActivityResult checks for null before using it.
     */
    private ConversationListPage conversationListPage;


    public void setConversationListPage(ConversationListPage conversationListPage) {
        this.conversationListPage = conversationListPage;
    }

    /**
     * This is called back when the user detail screen finishes with result code MING_LU. It is only
     * called if a page has been set.
     */
    public interface ConversationListPage {
        void slideTo();
    }

    /**
     * Adapter position of the last tapped user row; it is 0 until a row is tapped.
     */
    private int clickPosition;


    /**
     * For request MING_LU, the tapped row is redrawn whatever the result, so edits made on the
     * detail screen show up. slideTo is called only when the result code is also MING_LU. A result
     * code other than MING_LU therefore refreshes the row but leaves the page where it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantUtil.MING_LU) {
            directoryAdapter.notifyItemChanged(clickPosition);

            if (resultCode == ConstantUtil.MING_LU) {
                if (conversationListPage != null) {
                    conversationListPage.slideTo();
                }
            }
        }
    }
}

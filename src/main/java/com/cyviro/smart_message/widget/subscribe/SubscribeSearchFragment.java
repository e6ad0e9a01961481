/*
 * Implements a search screen that finds users matching the typed text for the current company and
 * shows them either in a list or as a no-results message. Each text change stores the trimmed
 * query in searchContent and runs analysisData. That method queries DataCenter with the current
 * user's id and the cached corpId, flags users who hold a subscription for that company, and
 * switches the visible layout. An EventBus event reruns the stored query but keeps only the
 * flagged users. Tapping a row opens a user-details fragment whose avatar callback refreshes that
 * row.
 */
package com.cyviro.smart_message.widget.subscribe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentSubscribeSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.SearchContactAdapter;
import com.im.base.Event;
import com.im.event_bus.EventBus;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.SubscribeInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * @Description :   订阅 搜索 界面
 */
public class SubscribeSearchFragment extends BaseFragment {

    /**
     * Kept across view re-creation; once it is non-null, initView skips inflation, EventBus
     * registration and view setup.
     */
    private FragmentSubscribeSearchBinding binding;
    private TextView cancel;
    private EditText query;
    private ImageView clearSearch;
    private SearchContactAdapter searchContactAdapter;
    /**
     * Holds the last trimmed query so the event handler can rerun the same search; it is null
     * until the user first types.
     */
    String searchContent;
    /**
     * Read from PrefManager only when the binding is first created and never reassigned
     * afterwards.
     */
    private String corpId;
    private InputMethodManager inputMethodManager;
    /**
     * Holds the pending keyboard-show runnable so that onDestroyView can cancel it.
     */
    private Handler mHandler;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // EventBus registration happens only on the first call, which matches the single
        // unregister in onDestroy.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_search, container, false);
            EventBus.getDefault().register(this);
            corpId = PrefManager.getCurrentCompany().getCorpId();
            initMyView();
        }
        return binding;
    }

    @Override
    protected void initData() {}

    @Override
    public void onDestroyView() {
        // Drops the 300 ms keyboard post if the view is torn down before it runs.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initMyView() {
        query =binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel =binding.layoutSearchBar.findViewById(R.id.tv_cancel);
        query.addTextChangedListener(textWatcher);
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        // Clearing the text fires onTextChanged with an empty string, which hides both result
        // layouts.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                SubscribeSearchFragment.this.onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSearchList.setLayoutManager(linearLayoutManager);
        searchContactAdapter = new SearchContactAdapter(getContext(), true, "Subscribe", new ArrayList<String>());
        binding.rvSearchList.setAdapter(searchContactAdapter);
        searchContactAdapter.setItemClickListener(new SearchContactAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(int position, EaseUserInfo easeUserInfo) {
                Bundle bundle = new Bundle();
                ChatUserDetailsFragment chatUserInofoFragemnt = new ChatUserDetailsFragment();
                bundle.putString("dialogueId"
                        , easeUserInfo.getAccountId());
                bundle.putInt("to_user_detail", 112);
                chatUserInofoFragemnt.setBundle(bundle);
                chatUserInofoFragemnt.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                    @Override
                    public void refreshAvatar() {
                        searchContactAdapter.notifyItemChanged(position);
                    }
                });
                switchFragment(chatUserInofoFragemnt, true, true);

            }
        });
        binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still receive clicks.
                return false;
            }
        });
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 300);
    }


    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because of the trim, whitespace-only input such as "  " counts as empty and clears
            // the results instead of searching.
            searchContent = s.toString().trim();
            if (searchContent.length() == 0) {
                binding.layoutSearchView.setVisibility(View.GONE);
                binding.layoutNoSearchData.setVisibility(View.GONE);
            } else {
                analysisData(searchContent);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows every match DataCenter returns, subscribed or not; rows differ only in their subscribe
     * flag.
     */
    private void analysisData(String searchContent) {
        List<EaseUserInfo> easeUserInfos = DataCenter.instance()
                .getEaseUsersInfoBySearchContent(searchContent,PrefManager.getUserMessage().getId(),corpId);
        for (EaseUserInfo easeUserInfo : easeUserInfos){
            // The inner loop stops at the first subscription whose company id equals corpId; users
            // without such a subscription keep whatever flag the loaded object already had.
            for(SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList())
                if(subscribeInfo.getCompanyId().equals(corpId)){
                    easeUserInfo.setSubscribe(true);
                    break;
                }
        }
        if (easeUserInfos.size() == 0) {
            binding.layoutSearchView.setVisibility(View.GONE);
            // The no-data text inserts the query through the format string, then passes it through
            // StringUtils.ToSBC before display.
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));//提示语
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
        } else {
            searchContactAdapter.setMemberList(easeUserInfos);
            binding.layoutSearchView.setVisibility(View.VISIBLE);
            binding.layoutNoSearchData.setVisibility(View.GONE);
        }
    }


    protected void hideSoftKeyboard() {
        // Skips hiding when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or
        // when no view has focus, because the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the one-time registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Unlike analysisData, this builds a separate list holding only users with a subscription for
     * corpId, so unsubscribed matches drop out after this event. With no stored query it does
     * nothing and leaves the layouts as they are.
     */
    public void onEventMainThread(Event.MingLuSubscribe event){
        if (searchContent == null || searchContent.length() == 0) return;
        List<EaseUserInfo> searchData = new ArrayList<>();
        List<EaseUserInfo> easeUserInfos = DataCenter.instance()
                .getEaseUsersInfoBySearchContent(searchContent,PrefManager.getUserMessage().getId(),corpId);
        for (EaseUserInfo easeUserInfo : easeUserInfos){
            for(SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList())
                if(subscribeInfo.getCompanyId().equals(corpId)){
                    easeUserInfo.setSubscribe(true);
                    searchData.add(easeUserInfo);
                    break;
                }
        }
        if (searchData.size() == 0) {
            binding.layoutSearchView.setVisibility(View.GONE);
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));//提示语
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
        } else {
            searchContactAdapter.setMemberList(searchData);
            binding.layoutSearchView.setVisibility(View.VISIBLE);
            binding.layoutNoSearchData.setVisibility(View.GONE);
        }
    }
}

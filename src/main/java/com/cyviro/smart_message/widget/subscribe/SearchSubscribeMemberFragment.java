/*
 * Shows a search screen over the contacts the current user follows in the current company,
 * filtering them by name as the user types. The pool of contacts comes either from a serialized
 * list in the arguments (when "originData" is true) or from DataCenter, keeping users who have a
 * subscription record for the current corpId. Each text change trims the query and runs
 * analysisData, which shows either the matching rows through SearchContactAdapter or a formatted
 * no-data message. Tapping a row opens ChatUserDetailsFragment. Because the fragment registers
 * with EventBus in initView and unregisters in onDestroy, a subscription event in between rebuilds
 * the pool and re-runs the current query.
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
import com.cyviro.smart_message.databinding.FragmentContactMemberSearchBinding;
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
 * 订阅关注搜索
 */
public class SearchSubscribeMemberFragment extends BaseFragment {
	/**
	 * Set once in initView; later initView calls reuse it, so inflation, EventBus registration and
	 * list loading happen only once.
	 */
	private FragmentContactMemberSearchBinding binding;
	private Handler mHandler;
	private EditText query;
	private ImageView clearSearch;
	private TextView cancel;
	/**
	 * Last trimmed query, kept so onEventMainThread can re-run the same search after the pool is
	 * rebuilt.
	 */
	String searchContent;

	/**
	 * 输入法
	 */
	private InputMethodManager inputMethodManager;

	/**
	 * Pool that every search filters. If the fragment has no arguments, it stays empty and every
	 * non-empty query shows the no-data view.
	 */
	private ArrayList<EaseUserInfo> subscribeMemberList = new ArrayList<>();

	/* 搜索结果 */
	private SearchContactAdapter searchContactAdapter;

	/**
	 * Bundle key for the serialized pool, read only when the "originData" flag is true.
	 */
	public static String SUBSCRIBE_LIST = "SUBSCRIBE_LIST";

	@Override
	public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
		if (null == binding) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_member_search, container, false);
			EventBus.getDefault().register(this);
			if (null != getArguments()) {
				// With "originData" set, the passed list replaces this field's instance instead of
				// being copied into it.
				if (getArguments().getBoolean("originData", false)) {
					subscribeMemberList = (ArrayList<EaseUserInfo>) getArguments().getSerializable(SUBSCRIBE_LIST);
				} else {
					String corpId = PrefManager.getCurrentCompany().getCorpId();
					List<EaseUserInfo> allContactList = DataCenter.instance().getAllEaseUsers(PrefManager.getUserMessage().getId(), corpId);
					subscribeMemberList.clear();
					// The break stops at the first matching record, so a user with two
					// subscription records for the current corpId is added only once.
					for (EaseUserInfo easeUserInfo : allContactList) {
						for (SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList()) {
							if (subscribeInfo.getCompanyId().equals(corpId)) {
								subscribeMemberList.add(easeUserInfo);
								break;
							}
						}
					}
				}
			}
			binding.layoutBottom.setVisibility(View.GONE);
			initMyView();

		}
		return binding;
	}

	@Override
	protected void initData() {
	}

	private void initMyView() {
		query = (EditText) binding.layoutSearchBar.findViewById(R.id.query);
		clearSearch = (ImageView) binding.layoutSearchBar.findViewById(R.id.search_clear);
		cancel = (TextView) binding.layoutSearchBar.findViewById(R.id.tv_cancel);
		query.addTextChangedListener(textWatcher);
		query.setFocusable(true);
		query.setFocusableInTouchMode(true);
		query.requestFocus();
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				query.getText().clear();
			}
		});
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideSoftKeyboard();
				onBackPressed();
			}
		});

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.rvSearchList.setLayoutManager(linearLayoutManager);
		// Starts with an empty member list; rows are supplied later by setMemberList in
		// analysisData.
		searchContactAdapter = new SearchContactAdapter(getContext(), true, "", new ArrayList<String>());
		binding.rvSearchList.setAdapter(searchContactAdapter);
		searchContactAdapter.setItemClickListener(new SearchContactAdapter.HandleOnclickListener() {
			@Override
			public void onViewClick(final int position, EaseUserInfo easeUserInfo) {
				Bundle bundle = new Bundle();
				ChatUserDetailsFragment chatUserDetailsFragment = new ChatUserDetailsFragment();
				bundle.putString("dialogueId", easeUserInfo.getAccountId());
				bundle.putInt("to_user_detail", 112);
				chatUserDetailsFragment.setBundle(bundle);
				chatUserDetailsFragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
					@Override
					public void refreshAvatar() {
						// Redraws only the tapped row, using the position captured when it was
						// clicked, after its avatar changes on the detail screen.
						searchContactAdapter.notifyItemChanged(position);
					}
				});

				switchFragment(chatUserDetailsFragment, true, true);
			}
		});

		binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				// Returning false leaves the touch unconsumed, so the list still scrolls while the
				// keyboard is being hidden.
				return false;
			}
		});

		mHandler = new Handler();
		// The keyboard is shown 300 ms after setup, not at once. It is posted on mHandler so
		// onDestroy can cancel it.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				inputMethodManager.showSoftInput(query, 0);
			}
		}, 300);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Trimming makes a whitespace-only query count as empty, which hides both the result
			// list and the no-data view.
			searchContent = charSequence.toString().trim();
			if (searchContent.length() == 0) {
				binding.layoutSearchView.setVisibility(View.GONE);
				binding.layoutNoSearchData.setVisibility(View.GONE);
			} else {
				analysisData(searchContent);
			}

		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	private void analysisData(String searchContent) {
		List<EaseUserInfo> searchData = new ArrayList<>();
		for (EaseUserInfo easeUserInfo : subscribeMemberList) {
			// Plain case-sensitive substring match on the full name; for example, "an" matches
			// "Zhang San" but "AN" does not.
			if (easeUserInfo.getFullName().contains(searchContent)) {
				searchData.add(easeUserInfo);
			}
		}
		if (searchData.size() == 0) {
			binding.layoutSearchView.setVisibility(View.GONE);
			// The query is inserted into the no_search_data resource string, and the result is
			// passed through StringUtils.ToSBC before display.
			binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));
			binding.layoutNoSearchData.setVisibility(View.VISIBLE);
		} else {
			// When nothing matches, the adapter keeps its previous rows; they are only hidden
			// behind layoutSearchView.
			searchContactAdapter.setMemberList(searchData);
			binding.layoutSearchView.setVisibility(View.VISIBLE);
			binding.layoutNoSearchData.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏软键盘
	 */
	protected void hideSoftKeyboard() {
		// Skips the call when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and needs a
		// focused view to supply the window token.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	@Override
	public void onDestroy() {
		// Drops the pending delayed keyboard runnable so it cannot run after the fragment is
		// destroyed.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 订阅变化时重新加载订阅成员并刷新搜索结果
	 */
	public void onEventMainThread(Event.MingLuSubscribe event) {
		String corpId = PrefManager.getCurrentCompany().getCorpId();
		List<EaseUserInfo> allContactList = DataCenter.instance().getAllEaseUsers(PrefManager.getUserMessage().getId(), corpId);
		subscribeMemberList.clear();
		for (EaseUserInfo easeUserInfo : allContactList) {
			for (SubscribeInfo subscribeInfo : easeUserInfo.getSubscribeInfoList()) {
				if (subscribeInfo.getCompanyId().equals(corpId)) {
					subscribeMemberList.add(easeUserInfo);
					break;
				}
			}
		}
		// Re-filters only if a query is active; with an empty box, the views stay hidden after the
		// rebuild.
		if (searchContent != null && searchContent.length() > 0) {
			analysisData(searchContent);
		}
	}
}

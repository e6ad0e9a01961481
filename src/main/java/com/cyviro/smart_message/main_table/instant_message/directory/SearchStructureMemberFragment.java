/*
 * Fragment that searches local contact records as the user types, shows matches in a list or a
 * no-results message, and opens a user detail fragment when a match is tapped. The binding is
 * inflated once and cached, so the view wiring in initMyView runs only on the first initView call.
 * One Handler delays both the initial keyboard show and the cancel-then-back step by 500 ms, and
 * onDestroyView empties its queue. The keyboard is hidden on list touch, on cancel and when the
 * view is destroyed.
 */
package com.cyviro.smart_message.main_table.instant_message.directory;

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

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentStructureMemberSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.ContactAdapter;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.util.List;

import util.ConstantUtil;
import util.StringUtils;

/**
 * 搜索成员
 */

public class SearchStructureMemberFragment extends BaseFragment {
    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;
    private ContactAdapter contactAdapter;
    private FragmentStructureMemberSearchBinding binding;
    /**
     * Shared by the delayed keyboard show and the delayed cancel; its queue is cleared in
     * onDestroyView so neither runs after the view is gone.
     */
    private Handler mHandler;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Returning the cached binding keeps the listeners and adapter already attached, so
        // initMyView runs once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_structure_member_search, container, false);
            initMyView();
        }

        return binding;
    }

    @Override
    protected void initData() {

    }

    /**
     * Precondition: binding is already inflated; the three controls are looked up inside the
     * included search bar layout.
     */
    private void initMyView() {
        mHandler = new Handler();
        query = (EditText) binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = (ImageView) binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = (TextView) binding.layoutSearchBar.findViewById(R.id.tv_cancel);
        query.addTextChangedListener(textWatcher);
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher with an empty key, which hides both the result
                // and no-data layouts.
                query.getText().clear();
            }
        });
        // Set before any listener can fire, because hideSoftKeyboard and the delayed showSoftInput
        // both use it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消搜索
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard();
                        SearchStructureMemberFragment.this.onBackPressed();
                    }
                }, 500);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvSearchList.setLayoutManager(layoutManager);
        contactAdapter = new ContactAdapter(getContext(),false);
        binding.rvSearchList.setAdapter(contactAdapter);
        contactAdapter.setItemClickListener(new ContactAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(String loginName, final int position, boolean isLook) {
                Bundle mBundel = new Bundle();
                ChatUserDetailsFragment chatSearchMessageFragment = new ChatUserDetailsFragment();

                // The tapped entry's loginName is handed over under "dialogueId".
                mBundel.putString("dialogueId", loginName);
                mBundel.putInt("to_user_detail", ConstantUtil.MING_LU);
                chatSearchMessageFragment.setBundle(mBundel);
                //设置头像更新的监听器
                chatSearchMessageFragment.setAvatarChangeRefresh(new ChatUserDetailsFragment.AvatarChangeRefresh() {
                    @Override
                    public void refreshAvatar() {
                        //刷新用户数据
                        contactAdapter.notifyItemChanged(position);
                    }
                });
                switchFragment(chatSearchMessageFragment, true, true);
            }

            @Override
            public void onViewSave(EaseUserInfo easeUserInfo, String loginName) {
            }
        });

        binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });
        // The keyboard opens 500 ms after setup rather than immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 500);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming makes whitespace-only input, for example "  ", count as empty, so no query
            // runs and both layouts are hidden.
            String key = s.toString().trim();
            if(key.length() == 0){
                binding.layoutSearchView.setVisibility(View.GONE);
                binding.layoutNoSearchData.setVisibility(View.GONE);
            }else{
                List<EaseUserInfo> easeUserInfos = null;
                // The lookup runs synchronously on every text change.
                easeUserInfos = DataCenter.instance().getEaseUsersInfoBySearchContent(key,"","");
                // Null and an empty list are both treated as no match; the message is the
                // no_search_data string formatted with the trimmed key, then passed through
                // StringUtils.ToSBC.
                if(easeUserInfos == null || easeUserInfos.size() == 0){
                    binding.layoutSearchView.setVisibility(View.GONE);
                    binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources()
                            .getString(R.string.no_search_data), key)));
                    binding.layoutNoSearchData.setVisibility(View.VISIBLE);
                }else{
                    // The adapter is only updated when there are matches; on no match its previous
                    // list stays but is hidden.
                    contactAdapter.setMemberList(easeUserInfos);
                    binding.layoutSearchView.setVisibility(View.VISIBLE);
                    binding.layoutNoSearchData.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private InputMethodManager inputMethodManager;

    protected void hideSoftKeyboard() {
        // Guards calls made after the fragment has lost its activity, such as from onDestroyView.
        if (getActivity() == null || getActivity().getWindow() == null) {
            return;
        }
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            // Uses the window token of whichever view holds focus; with no focused view nothing is
            // hidden.
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, cancelling the delayed back
            // navigation and keyboard show.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // Runs after super; the activity and window checks in hideSoftKeyboard cover a missing
        // activity.
        hideSoftKeyboard();
    }
}

/*
 * Builds and manages an emoji keyboard board under an EditText: bindView inflates a seven-column
 * grid that lists recently used emojis, then every emoji in EmojiconDataMap, and adds it to the
 * given parent. Tapping an item inserts its smiley text at the cursor and records the key through
 * DataCenter. Long-pressing an item that has variants opens a popup above it, and each choice
 * there inserts the key plus the variant suffix. A delete button sends a delete key event to the
 * EditText, and a text watcher keeps that button's icon normal or gray depending on whether the
 * field has text.
 */
package com.im.emoticon;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.im.dialogue.adapter.CommonTipsAdapter;
import util.BaseUtil;
import com.zg.IM.R;

import greendao.bean_dao.CommonExpressions;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class EmoticonTabView {

    private View mContainer;
    /**
     * Set by bindView before the board is inflated and never cleared, so it only tells whether
     * bindView has run at least once.
     */
    private boolean mInitialized;
    private RecyclerView mRvList;
    private ImageView mIvDelete;
    private LinearLayout mLlDelete;
    /**
     * Tab lists keyed by type and filled by initTabs; a repeated type replaces the earlier list,
     * and the LinkedHashMap keeps first-insertion order.
     */
    private LinkedHashMap<String, List<IEmoticonTab>> mEmotionTabs = new LinkedHashMap<>();
    private EditText mEditText;

    /**
     * Stored without a null check; initEvent reads its text directly, so bindView needs a non-null
     * field, while the item click handlers tolerate null.
     */
    public EmoticonTabView(EditText mEditText) {
        this.mEditText = mEditText;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Each call inflates a new board, adds it to viewGroup and registers another text watcher on
     * the EditText; mContainer then refers only to the latest board.
     */
    public void bindView(ViewGroup viewGroup) {
        mInitialized = true;
        mContainer = initView(viewGroup.getContext(), viewGroup);
    }


    public void initTabs(List<IEmoticonTab> list, String type) {
        mEmotionTabs.put(type, list);
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, hides the board with GONE so it frees its
     * space; before bindView the call does nothing.
     */
    public void setVisibility(int visibility) {
        if (mContainer != null) {
            if (visibility == View.VISIBLE) {
                mContainer.setVisibility(View.VISIBLE);
            } else {
                mContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns GONE until bindView has created the board.
     */
    public int getVisibility() {
        if (mContainer != null) {
            return mContainer.getVisibility();
        } else {
            return View.GONE;
        }

    }

    private View initView(Context mContext, ViewGroup viewGroup) {
        // Inflated with a null root, so layout params from the XML are not applied; width and
        // height are set explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_emoj_icon, null);
        // getDimension returns pixels as a float and the cast truncates, e.g. 250.7 becomes 250.
        int height = (int) mContext.getResources().getDimension(R.dimen.rc_extension_emotion_board_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);

        // The grid and the delete button are wired before the board is added to the parent.
        initRecyclerView(mContext, view);

        // 初始化事件
        initEvent(view);

        viewGroup.addView(view);
        return view;
    }

    private void initEvent(View view) {
        mLlDelete = view.findViewById(R.id.ll_delete);
        mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sends the key when the field has text, so an empty field gets no event; the
                // EditText then applies its own delete handling at the cursor.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    KeyEvent keyEvent = new KeyEvent(
                            0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            6);
                    mEditText.dispatchKeyEvent(keyEvent);
                }

            }
        });


        // 初始化是否能点击删除按钮
        mIvDelete = view.findViewById(R.id.iv_delete);
        // Sets the starting icon from the current text; after that the watcher below keeps it in
        // step.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            mIvDelete.setImageResource(R.drawable.icon_emojicon_delete);
        } else {
            mIvDelete.setImageResource(R.drawable.icon_emojicon_delete_gray);
        }

        // editText监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field rather than the changed range, so typing, pasting,
                // clearing or setText all update the icon.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    mIvDelete.setImageResource(R.drawable.icon_emojicon_delete);
                } else {
                    mIvDelete.setImageResource(R.drawable.icon_emojicon_delete_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void initRecyclerView(final Context mContext, View view) {
        mRvList = view.findViewById(R.id.rv_list);
        // Seven columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        mRvList.setLayoutManager(gridLayoutManager);

        final EmojiconItemAdapter adapter = new EmojiconItemAdapter(mContext);
        mRvList.setAdapter(adapter);
        // The list is built once here, so emojis saved later do not appear in the recent section
        // until a new board is built.
        adapter.setList(getData());

        adapter.setOnEmojiconClick(new EmojiconItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (mEditText != null) {
                    int index = mEditText.getSelectionStart();
                    // Converts the key to its smiley text and inserts it at the selection start,
                    // so a selected range is not replaced.
                    mEditText.getText().insert(index, SmileUtils.getSmiledText(BaseUtil.getContext(), s, 21));
                }
                // 保存历史
                CommonExpressions commonExpressions = new CommonExpressions(null, s, System.currentTimeMillis());
                DataCenter.instance().saveCommonExpressions(commonExpressions);
            }

            @Override
            public void onItemLongClick(String key, View v, List<String> emotionVersionEntries) {
                // Items without variants get no popup on long press.
                if (emotionVersionEntries != null) {
                    initPopWindow(mContext, v, key, emotionVersionEntries);
                }
            }
        });
    }

    /**
     * Builds the flat adapter list: if history exists, a "title" entry and then each saved key
     * that EmojiconDataMap still knows; next a second "title" entry and every map value in
     * iteration order; last one "foot" entry. E.g. history [a, x] with x unknown and a map of 3
     * entries yields title, a, title, the 3 entries, foot: 7 items, with a listed twice.
     */
    private List<EmojiconEntry> getData() {
        List<EmojiconEntry> list = new ArrayList<>();
        List<CommonExpressions> expressionsList = DataCenter.instance().getCommonExpressionsList();
        if (expressionsList != null && expressionsList.size() > 0) {
            EmojiconEntry titleEmojiconEntry = new EmojiconEntry();
            titleEmojiconEntry.setKey("title");
            titleEmojiconEntry.setTitleValue("常用表情");
            list.add(titleEmojiconEntry);

            for (CommonExpressions commonExpressions : expressionsList) {
                // Keys missing from the map are skipped instead of being added as null.
                EmojiconEntry emojiconEntry = EmojiconDataMap.getEmojiconMap().get(commonExpressions.getExpressionsKey());
                if (emojiconEntry != null) {
                    list.add(emojiconEntry);
                }
            }
        }

        EmojiconEntry allTitleEmojiconEntry = new EmojiconEntry();
        allTitleEmojiconEntry.setKey("title");
        allTitleEmojiconEntry.setTitleValue("全部表情");
        list.add(allTitleEmojiconEntry);

        Collection<EmojiconEntry> c = EmojiconDataMap.getEmojiconMap().values();
        for (EmojiconEntry emojiconEntry : c) {
            list.add(emojiconEntry);
        }

        // A trailing entry keyed "foot" always ends the list, even when the map is empty.
        EmojiconEntry footEmojiconEntry = new EmojiconEntry();
        footEmojiconEntry.setKey("foot");
        footEmojiconEntry.setTitleValue("底部");
        list.add(footEmojiconEntry);

        return list;
    }


    /**
     * Shows a wrap-content popup of the variants of key just above the pressed item; picking one
     * inserts text, records history and closes the popup.
     */
    private void initPopWindow(Context mContext, View v, final String key, List<String> emotionVersionEntries) {
        final CommonTipsAdapter adapter = new CommonTipsAdapter(mContext);
        final View tipsView = LayoutInflater.from(mContext).inflate(R.layout.view_popup_tips_list, null);
        RecyclerView rvTipsList = tipsView.findViewById(R.id.rv_tips_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvTipsList.setLayoutManager(linearLayoutManager);
        rvTipsList.setAdapter(adapter);
        adapter.setList(emotionVersionEntries);
        final PopupWindow pop = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Zero specs measure the content unconstrained, giving its natural height before the popup
        // is shown.
        tipsView.measure(0, 0);
        int popHeight = tipsView.getMeasuredHeight();
        int[] location = new int[2];
        // location holds the item's screen x and y; subtracting popHeight puts the popup's bottom
        // edge at the item's top, e.g. y 800 and height 120 show it at 680.
        v.getLocationOnScreen(location);
        pop.setOutsideTouchable(true);
        // Focusable with outside touches enabled, so a tap elsewhere dismisses the popup.
        pop.setFocusable(true);

        // 显示在长按表情的上方
        pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popHeight);

        adapter.setOnItemClickListener(new CommonTipsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (mEditText != null) {
                    // The inserted text is key followed by the chosen suffix, e.g. key k and
                    // suffix s give ks.
                    StringBuffer stringBuffer = new StringBuffer(key);
                    stringBuffer.append(s);
                    int index = mEditText.getSelectionStart();
                    mEditText.getText().insert(index, SmileUtils.getSmiledText(BaseUtil.getContext(), stringBuffer.toString(), 21));
                }

                // 保存历史
                CommonExpressions commonExpressions = new CommonExpressions(null, key, System.currentTimeMillis());
                DataCenter.instance().saveCommonExpressions(commonExpressions);
                // Dismissed after the pick, also when mEditText is null.
                pop.dismiss();
            }
        });

    }


}

/*
 * Shows the current user's saved search history as a flowing row of chips, filtered by the
 * selected search tab. setSearchHistoryData loads every record for the user from DataCenter into
 * allHistoryDataList. setSearchHistoryType turns a tab index into a type string and copies the
 * matching records into historyDataList, which the inner adapter reads directly. The delete button
 * removes that tab's records from both storage and the cache. The dismiss button hides the view
 * for the current type until a new search clears the dismissals. Tapping a chip passes its record
 * to OnHistoryViewClickListener.onItemClick.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSmartSearchHistoryViewBinding;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.recycler_change_line.FlowLayoutManager;

import greendao.bean_dao.SmartSearchHistory;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;

/**
 * Each constructor calls initView once, so the inflated history layout is added as a single child
 * of this LinearLayout.
 */
public class SearchHistoryView extends LinearLayout {

    private ImageView imgDeleteHistory;
    private ImageView dismissHistory;
    private RecyclerView rvList;
    private Context mContext;
    private SearchHistoryAdapter searchHistoryAdapter;

    //历史数据
    private List<SmartSearchHistory> allHistoryDataList = new ArrayList<>();
    //提交给adapter的展示数据
    private List<SmartSearchHistory> historyDataList = new ArrayList<>();
    //用于判断隐藏数据
    private List<String> dismissType = new ArrayList<>();
    /**
     * Receives chip taps; when it is null, taps do nothing.
     */
    private OnHistoryViewClickListener onClickListener;
    /**
     * Holds "all", one search-type constant, or "apply,micro_app" for tab 4. It stays null until
     * setSearchHistoryType first runs, and both button handlers read it.
     */
    private String type;

    /**
     * onItemClick receives the SmartSearchHistory record of the chip that was tapped.
     */
    public interface OnHistoryViewClickListener {
        void onItemClick(SmartSearchHistory dataBean);
        void onDeleteHistoryClick(String type);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchHistoryView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The parameter shadows the field and is copied into it, because the adapter later inflates
     * items with mContext.
     */
    private void initView(final Context mContext) {
        this.mContext = mContext;
        // The layout is inflated with a null root, so the root's layout_ attributes are not
        // applied; addView gives it default LinearLayout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_history, null);
        addView(view);
        imgDeleteHistory = (ImageView) view.findViewById(R.id.iv_clean_history);
        dismissHistory = (ImageView) view.findViewById(R.id.btn_dismiss_history);
        rvList = (RecyclerView) view.findViewById(R.id.history_list);

        //删除历史搜索记录
        imgDeleteHistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null type deletes every type for the current user. Otherwise each type of the
                // tab is deleted, so tab 4 deletes both of its comma-joined types.
                for (String deleteType : "all".equals(type) ? new String[]{null} : type.split(","))
                    DataCenter.instance().deleteSearchHistory(deleteType, PrefManager.getUserMessage().getId());
                //同时清除缓存  allHistory， list
                if ("all".equals(type)) {
                    // For "all", the storage delete ran with a null type, so the whole cache is
                    // dropped to match.
                    allHistoryDataList.clear();
                } else {
                    // Only records whose type is one of the tab's comma-separated types are
                    // removed. Removing through the iterator avoids a
                    // ConcurrentModificationException during the walk.
                    Iterator<SmartSearchHistory> allHistorysIterator = allHistoryDataList.iterator();
                    while (allHistorysIterator.hasNext()) {
                        if (Arrays.asList(type.split(",")).contains(allHistorysIterator.next().getSearchType())) {
                            allHistorysIterator.remove();
                        }
                    }
                }
                // historyDataList backs the adapter, so it is cleared and the adapter notified
                // before hiding. The view becomes visible again only when setSearchHistoryType
                // finds matching records.
                historyDataList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                setVisibility(GONE);
            }
        });

        //隐藏历史搜索
        dismissHistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole type string is recorded, so only this tab stays hidden; storage is
                // untouched. dismissType is cleared only when setSearchHistoryType is called with
                // isSearchChanged true.
                if (!dismissType.contains(type)) {
                    dismissType.add(type);
                }
                setVisibility(GONE);
            }
        });

        searchHistoryAdapter = new SearchHistoryAdapter();
        // The adapter reads historyDataList in place, so every change to that list must be
        // followed by a notify call.
        rvList.setLayoutManager(new FlowLayoutManager(this.mContext, true));
        rvList.setAdapter(searchHistoryAdapter);
        //适配ScrollView的滑动属性
        rvList.setNestedScrollingEnabled(false);
        // Passing false loads the cache without filtering it, so historyDataList stays empty until
        // setSearchHistoryType is called.
        setSearchHistoryData(false, 0);
    }

    /**
     * 根据tab的选择设置对应的搜索记录
     *
     * @param allType
     */
    public void setSearchHistoryType(int allType, boolean isSearchChanged) {
        // A changed search clears every dismissal, so each tab can show its history again.
        if (isSearchChanged) {
            dismissType.clear();
        }
        // Tab index to type: 0 "all", 1 contact, 2 group, 3 message history, 4 "apply,micro_app",
        // 5 notice. Any other index falls back to "all".
        switch (allType) {
            case 0:
                type = "all";
                break;
            case 1:
                type = SearchConstant.CONTACT;
                break;
            case 2:
                type = SearchConstant.GROUP;
                break;
            case 3:
                type = SearchConstant.MESSAGE_HISTORY;
                break;
            case 4:
                type = SearchConstant.APPLY + "," + SearchConstant.MICRO_APP;
                break;
            case 5:
                type = SearchConstant.NOTICE;
                break;
            default:
                type = "all";
        }
        // A dismissed type returns before historyDataList is rebuilt, so the adapter keeps its old
        // list while the view stays hidden.
        if (dismissType.contains(type)) {
            setVisibility(GONE);
            return;
        }
        historyDataList.clear();
        if (null != allHistoryDataList && allHistoryDataList.size() > 0) {
            if ("all".equals(type)) {
                // The "all" tab shows at most the first 12 records; with 20 records, indices 0–11
                // are copied. Filtered tabs have no cap.
                if (allHistoryDataList.size() > 12) {
                    historyDataList.addAll(allHistoryDataList.subList(0, 12));
                } else {
                    historyDataList.addAll(allHistoryDataList);
                }
            } else {
                Iterator<SmartSearchHistory> allHistorysIterator = allHistoryDataList.iterator();
                while (allHistorysIterator.hasNext()) {
                    SmartSearchHistory dataBean = allHistorysIterator.next();
                    // A comma-joined type is split and compared against each record. The parts
                    // differ from one another, so a record is added at most once. For
                    // "apply,micro_app", a micro_app record matches types[1]. Records keep their
                    // order from allHistoryDataList.
                    if (type.contains(",")) {
                        String[] types = type.split(",");
                        for (int i = 0; i < types.length; i++) {
                            if (dataBean.getSearchType().equals(types[i])) {
                                historyDataList.add(dataBean);
                            }
                        }
                    } else {
                        if (dataBean.getSearchType().equals(type)) {
                            historyDataList.add(dataBean);
                        }
                    }
                }
            }
        }
        // An empty result hides the view; the adapter is notified only on the visible branch.
        if (historyDataList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param isSchoolChanged isSchoolChanged
     * @param typePositiion   切换Tab后更新搜索历史
     */
    public void setSearchHistoryData(boolean isSchoolChanged, int typePositiion) {
        // The list reference is replaced by a fresh load for the current user id. With
        // isSchoolChanged true, the tab filter is applied again with isSearchChanged false, so
        // existing dismissals survive.
        allHistoryDataList = DataCenter.instance().getAllSearchHistory(PrefManager.getUserMessage().getId());
        if (isSchoolChanged) {
            setSearchHistoryType(typePositiion, false);
        }
    }

    private class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView attaches the item view itself.
            ItemSmartSearchHistoryViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_smart_search_history_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(binding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final SmartSearchHistory dataBean = historyDataList.get(position);
            // Each search type picks its own avatar and text. A record of any other type gets no
            // avatar or text update here, only the tag and click listener below.
            switch (dataBean.getSearchType()) {
                case SearchConstant.CONTACT:
                    // A contact whose id equals the current user's id shows a fixed owner icon and
                    // string instead of a name.
                    if (dataBean.getDataBelongId().equals(PrefManager.getUserMessage().getId())) {
                        holder.itemBinding.avatar.setVisibility(View.VISIBLE);
                        holder.itemBinding.avatar.setImageResource(R.drawable.owner_manager);
                        holder.itemBinding.content.setText(mContext.getString(R.string.owner_chat_manager));
                    } else {
                        holder.itemBinding.avatar.setVisibility(View.VISIBLE);
                        // A cached contact avatar lives on external storage under
                        // ZhiXin/source/avatar/<id>/user_<id>.
                        File avatarUserFile = new File(Environment.getExternalStorageDirectory() + File.separator
                                + "ZhiXin" + File.separator
                                + "source" + File.separator
                                + "avatar" + File.separator
                                + dataBean.getDataBelongId() + File.separator
                                + "user_" + dataBean.getDataBelongId());
                        if (avatarUserFile.exists()) {
                            String url = DataCenter.instance().getUserAvatarUpDataIndex(dataBean.getDataBelongId());
                            // The value from getUserAvatarUpDataIndex becomes the Glide cache
                            // signature, so the cached image is reloaded when that value changes
                            // even though the file path stays the same.
                            Glide.with(App.getContext())
                                    .load(avatarUserFile)
                                    .signature(new StringSignature(url))
                                    .error(R.drawable.worker_img)
                                    .into(holder.itemBinding.avatar);
                        } else {
                            // Without a cached file, a name image is drawn from the last two
                            // characters of the title; for example, title "ABC" gives "BC".
                            String name = dataBean.getTitle().length() > 2 ? dataBean.getTitle().substring(dataBean.getTitle().length() - 2) : dataBean.getTitle();
                            holder.itemBinding.avatar.setImageBitmap(ImageUtils.createNameImage(dataBean.getDataBelongId(), name, 12));
                        }
                        // Titles longer than 9 characters are cut to their first 9 plus "…";
                        // titles of 9 or fewer are shown whole.
                        String content = dataBean.getTitle().length() > 9 ? dataBean.getTitle().substring(0, 9) + "…" : dataBean.getTitle();
                        holder.itemBinding.content.setText(content);
                    }
                    break;
                case SearchConstant.GROUP:
                    holder.itemBinding.avatar.setVisibility(View.VISIBLE);
                    // Group avatars sit under an extra "group1" folder with file name group_<id>,
                    // and use the same signature lookup as contacts.
                    File avatarGroupFile = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "ZhiXin" + File.separator
                            + "source" + File.separator
                            + "avatar" + File.separator
                            + "group1" + File.separator
                            + dataBean.getDataBelongId() + File.separator
                            + "group_" + dataBean.getDataBelongId());
                    if (avatarGroupFile.exists()) {
                        String url = DataCenter.instance().getUserAvatarUpDataIndex(dataBean.getDataBelongId());
                        Glide.with(App.getContext())
                                .load(avatarGroupFile)
                                .signature(new StringSignature(url))
                                .error(R.drawable.worker_img)
                                .into(holder.itemBinding.avatar);
                    } else {
                        holder.itemBinding.avatar.setImageResource(R.drawable.worker_img);
                    }
                    String cnt = dataBean.getTitle().length() > 9 ? dataBean.getTitle().substring(0, 9) + "…" : dataBean.getTitle();
                    holder.itemBinding.content.setText(cnt);
                    break;
                case SearchConstant.MESSAGE_HISTORY:
                    // Message-history chips have no avatar and show the matched content instead of
                    // the title.
                    holder.itemBinding.avatar.setVisibility(View.GONE);
                    String contents = dataBean.getDataContent().length() > 9 ? dataBean.getDataContent().substring(0, 9) + "…" : dataBean.getDataContent();
                    holder.itemBinding.content.setText(contents);
                    break;
                case SearchConstant.MICRO_APP:
                    holder.itemBinding.avatar.setVisibility(View.VISIBLE);
                    // A micro app loads its remote avatar URL, falling back to the micro_app
                    // drawable on error or when the URL is empty.
                    if (!StringUtils.isEmpty(dataBean.getAvatarUrl())) {
                        Glide.with(App.getContext())
                                .load(dataBean.getAvatarUrl())
                                .error(R.drawable.micro_app)
                                .into(holder.itemBinding.avatar);
                    } else {
                        holder.itemBinding.avatar.setImageResource(R.drawable.micro_app);
                    }
                    String titleName = dataBean.getTitle().length() > 9 ? dataBean.getTitle().substring(0, 9) + "…" : dataBean.getTitle();
                    holder.itemBinding.content.setText(titleName);
                    break;
                case SearchConstant.APPLY:
                    holder.itemBinding.avatar.setVisibility(View.GONE);
                    // The title and content are joined before truncation; for example, title "AB"
                    // and content "1234567890" give "AB 1234567890" (13 characters), shown as "AB
                    // 123456…".
                    String title = dataBean.getTitle() + " " + dataBean.getDataContent();
                    String titles = title.length() > 9 ? title.substring(0, 9) + "…" : title;
                    holder.itemBinding.content.setText(titles);
                    break;
                case SearchConstant.NOTICE:
                    holder.itemBinding.avatar.setVisibility(View.GONE);
                    String noticeTitle = dataBean.getTitle() + " " + dataBean.getDataContent();
                    String noticeTitles = noticeTitle.length() > 9 ? noticeTitle.substring(0, 9) + "…" : noticeTitle;
                    holder.itemBinding.content.setText(noticeTitles);
                    break;
            }

            // The record is stored in the tag at every bind, and the click handler reads it back
            // from the tag, so a recycled holder reports its current record.
            holder.itemBinding.layoutItem.setTag(dataBean);
            holder.itemBinding.layoutItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmartSearchHistory dataBean = (SmartSearchHistory) holder.itemBinding.layoutItem.getTag();
                    if (onClickListener != null) {
                        onClickListener.onItemClick(dataBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return historyDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ItemSmartSearchHistoryViewBinding itemBinding;

            public ViewHolder(ItemSmartSearchHistoryViewBinding itemView) {
                super(itemView.getRoot());
                this.itemBinding = itemView;
            }
        }
    }

    /**
     * 设置条目点击监听
     *
     * @param onClickListener 监听
     */
    public void setOnClickListener(OnHistoryViewClickListener onClickListener) {
        // This overloads View.setOnClickListener with a different parameter type; it sets only the
        // chip listener and leaves the view's own click listener unchanged.
        this.onClickListener = onClickListener;
    }

}

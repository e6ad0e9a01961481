/*
 * Drives a mixed search-result list in which each element of one generic list picks its own row
 * layout by runtime type: micro-app entries, app title headers with a "more" link, and app content
 * rows that split further into to-do rows and ordinary or report rows. getItemViewType and
 * onBindViewHolder apply the same type tests in the same order, so each bind can cast the holder
 * that onCreateViewHolder built for that position. setData swaps in the list and the keywords used
 * for highlighting, then refreshes every row. Clicks go to a single optional
 * LayoutItemViewClickListener, which each handler checks for null at click time.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemViewSearchAppContentBinding;
import com.cyviro.smart_message.databinding.ItemViewSearchAppContentParentBinding;
import com.cyviro.smart_message.databinding.ItemViewSearchMicroAppBinding;
import com.cyviro.smart_message.databinding.ItemViewSearchToDoContentBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * T is unchecked; elements are expected to be ApplyMicroApp, AppBean or AppContentBean, and any
 * other type reaches the AppContentBean cast in onBindViewHolder.
 */
public class SearchApplyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> dataList = new ArrayList<>();
    /**
     * Keyword list handed to StringUtils.getHighLightKeyWord; it stays null until setData receives
     * a non-null list.
     */
    private List<String> keyWords;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, where
     * AppContentItem is also the fallback layout for any code not matched earlier.
     */
    private final int MicroAppItem = 0;
    private final int AppTitleItem = 1;
    private final int AppContentItem = 2;
    private final int toDoContentItem = 3;
    private LayoutItemViewClickListener itemViewClickListener;
    /**
     * Micro-app type value that marks an AppContentBean as a to-do row; it is compared with
     * equals, so a null type never matches.
     */
    public static final String TO_DO_TYPE = "TODO";

    public SearchApplyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the row
        // view itself.
        if (viewType == MicroAppItem) {
            ItemViewSearchMicroAppBinding microAppBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_view_search_micro_app, parent, false);
            return new MicroAppViewHolder(microAppBinding);
        } else if (viewType == AppTitleItem) {
            ItemViewSearchAppContentParentBinding appTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_view_search_app_content_parent, parent, false);
            return new AppTitleViewHolder(appTitleBinding);
        } else if (viewType == toDoContentItem) {
            ItemViewSearchToDoContentBinding toDoContentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_view_search_to_do_content, parent, false);
            return new ToDoContentHolder(toDoContentBinding);
        } else {
            ItemViewSearchAppContentBinding appContentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_view_search_app_content, parent, false);
            return new AppContentViewHolder(appContentBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof chain below must stay in step with getItemViewType, because each branch
        // casts the holder created for the code returned there.
        T item = dataList.get(position);
        if (item instanceof ApplyMicroApp) {
            ApplyMicroApp bean = (ApplyMicroApp) item;
            MicroAppViewHolder microAppViewHolder = (MicroAppViewHolder) holder;
            // A null or empty app name becomes an empty string before keyword highlighting is
            // applied.
            microAppViewHolder.microAppBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, !StringUtils.isEmpty(bean.getAppName()) ? bean.getAppName() : "", keyWords));
            // With no logo URL the default drawable is set directly; otherwise Glide loads the URL
            // and falls back to the same drawable on error.
            if (StringUtils.isEmpty(bean.getAppLogoUrl())) {
                microAppViewHolder.microAppBinding.appLogo.setImageResource(R.drawable.micro_app);
            } else {
                Glide.with(context).load(bean.getAppLogoUrl()).error(R.drawable.micro_app).into(microAppViewHolder.microAppBinding.appLogo);
            }
            // The listener is replaced on every bind with this bean captured, so a recycled row
            // always reports the item it currently shows.
            microAppViewHolder.microAppBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onMicroAppClick(bean);
                    }
                }
            });
        } else if (item instanceof AppBean) {
            AppBean bean = (AppBean) item;
            AppTitleViewHolder appTitleViewHolder = (AppTitleViewHolder) holder;
            appTitleViewHolder.appTitleBinding.tvName.setText(!StringUtils.isEmpty(bean.getAppTitle()) ? bean.getAppTitle(): "");
            if (StringUtils.isEmpty(bean.getAppLogoUrl())) {
                appTitleViewHolder.appTitleBinding.appLogo.setImageResource(R.drawable.micro_app);
            } else {
                Glide.with(context).load(bean.getAppLogoUrl()).error(R.drawable.micro_app).into(appTitleViewHolder.appTitleBinding.appLogo);
            }
            // The label always shows the full count, but the row is visible only above three: a
            // count of 5 shows it, a count of 3 hides it.
            appTitleViewHolder.appTitleBinding.tvMore.setText("更多(" + bean.getContentMaxNum() + ")");
            appTitleViewHolder.appTitleBinding.layoutMore.setVisibility(bean.getContentMaxNum() > 3 ? View.VISIBLE : View.GONE);
            appTitleViewHolder.appTitleBinding.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onMoreClick(bean.getAppId(), bean.getBaseDetailUrl(), bean.getAppTitle(), bean.getAppContentSearchTime());
                    }
                }
            });
        } else {
            // Any item that is neither of the types above is cast here, before the try block, so a
            // wrong type is not caught by it.
            AppContentBean bean = (AppContentBean) item;
            if (TO_DO_TYPE.equals(bean.getMicroAppType())) {
                setTodoLayout(bean, holder);
                return;
            }
            AppContentViewHolder appContentViewHolder = (AppContentViewHolder)holder;
            try {
                String name = bean.getUserName();
                if (StringUtils.isEmpty(name)) {
                    // A looked-up full name is written back into the bean, so a later bind of the
                    // same item takes the branch below and renders it through Html.fromHtml rather
                    // than keyword highlighting.
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(bean.getAccountId());
                    if (null != userInfo) {
                        name = userInfo.getFullName();
                        bean.setUserName(name);
                    } else {
                        name = "";
                    }
                    appContentViewHolder.appContentBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, name, keyWords));
                } else {
                    // A name that already came with the bean is parsed as HTML and is not
                    // keyword-highlighted.
                    appContentViewHolder.appContentBinding.tvName.setText(Html.fromHtml(name));
                }
                // A null micro-app type is treated as a non-report row, and a null category type
                // as a daily report.
                if ("REPORT".equals(bean.getMicroAppType())) {
                    appContentViewHolder.appContentBinding.imgType.setVisibility(View.VISIBLE);
                    // The map is read by the keys YEAR, MONTH, DAY and WEEKS; category "3" shows
                    // year and month, "2" shows year and week number, and any other value shows
                    // year, month and day.
                    Map<String,String> map = DateFormatUtil.getYearMonthDayWeekByTime(bean.getTime());
                    if ("3".equals(bean.getCategoryType())) {
                        appContentViewHolder.appContentBinding.imgType.setImageResource(R.drawable.report_notice_month);
                        appContentViewHolder.appContentBinding.time.setText(map.get("YEAR")+"/"+map.get("MONTH")+"月");
                    } else if ("2".equals(bean.getCategoryType())){
                        appContentViewHolder.appContentBinding.imgType.setImageResource(R.drawable.report_notice_week);
                        appContentViewHolder.appContentBinding.time.setText(map.get("YEAR")+"/"+"第"+map.get("WEEKS")+"周");
                    } else {
                        appContentViewHolder.appContentBinding.imgType.setImageResource(R.drawable.report_notice_daily);
                        appContentViewHolder.appContentBinding.time.setText(map.get("YEAR") + "/"+map.get("MONTH") +"/"+ map.get("DAY"));
                    }
                } else {
                    appContentViewHolder.appContentBinding.imgType.setVisibility(View.GONE);
                    // Non-report rows show the timestamp string from
                    // DateFormatUtil.getTimestampString, the same call the to-do rows use.
                    DateFormatResultBean bean1 = DateFormatUtil.getTimestampString(bean.getTime(), true);
                    appContentViewHolder.appContentBinding.time.setText(bean1.getTime());
                }

                // An empty content hides the view, so a recycled row does not keep text from its
                // previous item.
                if (StringUtils.isEmpty(bean.getContent())) {
                    appContentViewHolder.appContentBinding.tvContent.setVisibility(View.GONE);
                } else {
                    appContentViewHolder.appContentBinding.tvContent.setText(Html.fromHtml(bean.getContent()));
                    appContentViewHolder.appContentBinding.tvContent.setVisibility(View.VISIBLE);
                }
                appContentViewHolder.appContentBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemViewClickListener != null) {
                            itemViewClickListener.onDetailClick(bean);
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure during the bind is shown as a toast with the exception message
                // instead of ending the list; views set before the failure keep their new values.
                ToastUtil.showToast(e.getMessage());
            }
        }
    }

    private void setTodoLayout(AppContentBean bean, RecyclerView.ViewHolder holder) {
        ToDoContentHolder toDoContentHolder = (ToDoContentHolder)holder;
        try {
            // Empty or "1" icon types hide the logo; "2" and "3" pick the first two level icons,
            // and any other value, such as "4", falls to the third.
            if (!StringUtils.isEmpty(bean.getAppIconType()) && !"1".equals(bean.getAppIconType())) {
                toDoContentHolder.binding.ivLogo.setVisibility(View.VISIBLE);
                if ("2".equals(bean.getAppIconType())) {
                    toDoContentHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_one);
                } else if ("3".equals(bean.getAppIconType())) {
                    toDoContentHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_two);
                } else {
                    toDoContentHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_three);
                }
            } else {
                toDoContentHolder.binding.ivLogo.setVisibility(View.GONE);
            }
            // Categories "1" and "2" put a person or company icon at the end of the content text;
            // other values clear the end drawable so a recycled row loses its old icon.
            if ("1".equals(bean.getCategoryType())) {
                toDoContentHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_person_type,0);
            } else if ("2".equals(bean.getCategoryType())) {
                toDoContentHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_company_type,0);
            } else {
                toDoContentHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            DateFormatResultBean bean1 = DateFormatUtil.getTimestampString(bean.getTime(), true);
            toDoContentHolder.binding.tvTime.setText(bean1.getTime());
            if (StringUtils.isEmpty(bean.getContent())) {
                toDoContentHolder.binding.tvContent.setVisibility(View.GONE);

            } else {
                toDoContentHolder.binding.tvContent.setText(Html.fromHtml(bean.getContent()));
                toDoContentHolder.binding.tvContent.setVisibility(View.VISIBLE);
            }
            toDoContentHolder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onDetailClick(bean);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Uses the same tests in the same order as onBindViewHolder; only an AppContentBean whose
     * micro-app type equals TO_DO_TYPE gets the to-do code.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof ApplyMicroApp) {
            return MicroAppItem;
        } else if (dataList.get(position) instanceof AppBean) {
            return  AppTitleItem;
        } else if (dataList.get(position) instanceof AppContentBean
                && TO_DO_TYPE.equals(((AppContentBean) dataList.get(position)).getMicroAppType())) {
            return toDoContentItem;
        } else {
            return AppContentItem;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The holder classes only keep their generated binding, so binds reach the row views without
     * view lookups.
     */
    public static class MicroAppViewHolder extends RecyclerView.ViewHolder {
        private ItemViewSearchMicroAppBinding microAppBinding;

        public MicroAppViewHolder(ItemViewSearchMicroAppBinding binding) {
            super(binding.getRoot());
            this.microAppBinding = binding;
        }
    }

    public static class AppTitleViewHolder extends RecyclerView.ViewHolder {
        private ItemViewSearchAppContentParentBinding appTitleBinding;

        public AppTitleViewHolder(ItemViewSearchAppContentParentBinding binding) {
            super(binding.getRoot());
            this.appTitleBinding = binding;
        }
    }

    public static class AppContentViewHolder extends RecyclerView.ViewHolder {
        private ItemViewSearchAppContentBinding appContentBinding;

        public AppContentViewHolder(ItemViewSearchAppContentBinding binding) {
            super(binding.getRoot());
            this.appContentBinding = binding;
        }
    }

    public  static class ToDoContentHolder extends RecyclerView.ViewHolder {
        private ItemViewSearchToDoContentBinding binding;

        public ToDoContentHolder(ItemViewSearchToDoContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A null list replaces the current list with an empty one and keeps the previous keywords. Otherwise the
     * caller's list is kept by reference, not copied, so later changes to it show up here after
     * the next notify.
     */
    public void setData(List<T> dataList, List<String> keyWords) {
        if (null == dataList) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
            this.keyWords = keyWords;
        }
        // Refreshes the whole list, since no positional change information is kept.
        notifyDataSetChanged();
    }

    public void setItemViewClickListener(LayoutItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Callbacks for the three kinds of clickable rows; to-do and ordinary content rows share
     * onDetailClick.
     */
    public interface LayoutItemViewClickListener {
        void onMicroAppClick(ApplyMicroApp item);
        /**
         * Arguments come from the clicked AppBean: its app id, base detail URL, title and content
         * search time.
         */
        void onMoreClick(String appId, String baseDetailUrl, String appTitle, long appContentSearchTime);
        void onDetailClick(AppContentBean item);
    }
}

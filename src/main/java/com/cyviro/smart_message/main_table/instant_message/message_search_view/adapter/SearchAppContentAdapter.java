package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSearchDialogueContentBinding;
import com.cyviro.smart_message.databinding.ItemViewSearchToDoContentBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentInfo;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class SearchAppContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setDataList swaps in the
     * caller's list itself, so later addDataList calls append into that same caller-owned list.
     */
    private List<SubSearchContentInfo> contentBeanList = new ArrayList<>();

    private final int AppContentItem = 2;
    private final int toDoContentItem = 3;


    private Context context;

    /**
     * Used only to highlight a name that was looked up from local user info. It stays null until
     * setDataList is called.
     */
    private List<String> keyWords;

    /**
     * The micro-app type value that selects the to-do layout in both getItemViewType and
     * onBindViewHolder.
     */
    public static final String TO_DO_TYPE = "TODO";

    public SearchAppContentAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 3 gets the general layout, so unknown codes still bind as
        // ordinary content rows.
        if (viewType == 3) {
            ItemViewSearchToDoContentBinding toDoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_view_search_to_do_content, parent, false);
            ToDoContentHolder holder = new ToDoContentHolder(toDoBinding);
            return holder;
        } else {
            ItemSearchDialogueContentBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_dialogue_content, parent, false);
            OtherViewHolder holder = new OtherViewHolder(itemBinding);
            return holder;
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        SubSearchContentInfo item = contentBeanList.get(position);

        // This is the same test as getItemViewType, which guarantees that the cast below and the
        // one in setTodoLayout receive the holder class that was created for this position.
        if (TO_DO_TYPE.equals(item.getMicroAppType())) {
            setTodoLayout(item, holder, position);
        } else {

            final OtherViewHolder otherViewHolder = (OtherViewHolder) holder;

            try {
                String accountId = item.getAccountId();
                String accountName = item.getUserName();

                EaseUserInfo userInfo = null;
                // A result without a user name is resolved by account id. When a name is supplied,
                // userInfo stays null, which sends getUserAvatar down its account-id-only branch.
                if (StringUtils.isEmpty(accountName)) {

                    userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);


                    // An unknown user gets an empty name here instead of the original null or
                    // empty value, and that empty name also makes getUserAvatar fall back to the
                    // default image.
                    accountName = "";
                    if (userInfo != null && !StringUtils.isEmpty(userInfo.getFullName())) {
                        accountName = userInfo.getFullName();
                    }
                    otherViewHolder.itemBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, accountName, keyWords));
                } else {

                    // A supplied name is rendered as HTML, so markup in it is interpreted, and
                    // keyWords are not applied to it.
                    otherViewHolder.itemBinding.tvName.setText(Html.fromHtml(accountName));
                }


                // Report rows show a type icon and a period label taken from the timestamp,
                // instead of the formatted time used by other rows.
                if (item.getMicroAppType().equals("REPORT")) {

                    otherViewHolder.itemBinding.imgType.setVisibility(View.VISIBLE);


                    // The label is built from this map's YEAR, MONTH, WEEKS and DAY entries.
                    // Category "3" shows year and month, "2" shows year and week number, and any
                    // other category shows year/month/day.
                    Map map = DateFormatUtil.getYearMonthDayWeekByTime(item.getTime());

                    if ("3".equals(item.getCategoryType())) {//月报提醒
                        otherViewHolder.itemBinding.imgType.setImageResource(R.drawable.report_notice_month);
                        otherViewHolder.itemBinding.tvTime.setText(map.get("YEAR") + "/" + map.get("MONTH") + "月");

                    } else if ("2".equals(item.getCategoryType())) {//周报提醒
                        otherViewHolder.itemBinding.imgType.setImageResource(R.drawable.report_notice_week);
                        otherViewHolder.itemBinding.tvTime.setText(map.get("YEAR") + "/第" + map.get("WEEKS") + "周");
                    } else {//日报提醒
                        otherViewHolder.itemBinding.imgType.setImageResource(R.drawable.report_notice_daily);
                        otherViewHolder.itemBinding.tvTime.setText(map.get("YEAR") + "/" + map.get("MONTH") + "/" + map.get("DAY"));

                    }

                } else {
                    // The icon has to be hidden again because a recycled holder may still show the
                    // icon from an earlier report row.
                    otherViewHolder.itemBinding.imgType.setVisibility(View.GONE);

                    // The to-do layout passes false as the second argument of this same call.
                    DateFormatResultBean dateFormatResultBean = DateFormatUtil.getTimestampString(item.getTime(), true);
                    otherViewHolder.itemBinding.tvTime.setText(dateFormatResultBean.getTime());

                }


                // Content is made visible again in the other branch because a recycled row may
                // have been hidden by an earlier empty item.
                if (StringUtils.isEmpty(item.getContent())) {
                    otherViewHolder.itemBinding.tvContent.setVisibility(View.GONE);
                } else {
                    otherViewHolder.itemBinding.tvContent.setText(Html.fromHtml(item.getContent()));
                    otherViewHolder.itemBinding.tvContent.setVisibility(View.VISIBLE);
                }

                // accountName may be "" here after a failed lookup. For a row without user info,
                // that selects the default avatar when no local file exists.
                getUserAvatar(userInfo, item.getAccountId(), accountName, otherViewHolder.itemBinding.avatar);

                // The click listener reads the item back from this tag, so it gets the item from
                // the latest bind. The position, however, is the one captured when this listener
                // was created.
                otherViewHolder.itemBinding.layoutContent.setTag(item);


                otherViewHolder.itemBinding.layoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            SubSearchContentInfo item = (SubSearchContentInfo) otherViewHolder.itemBinding.layoutContent.getTag();
                            itemClickListener.onViewClick(item, position);

                        }
                    }
                });
            } catch (Exception e) {
                // Any exception during binding shows its message as a toast. Views set before the
                // failure keep their new values, and the rest keep what the recycled holder last
                // showed.
                ToastUtil.showToast(e.getMessage());
            }


        }
    }


    /**
     * With user info, the avatar is taken from a cached local file, else from the remote avatar
     * URL, else from a load keyed by account id, and every failure falls back to an image
     * generated from the nickname. Without user info, it uses the local file (falling back to
     * worker_img), else worker_img for an empty name, else a generated image.
     */
    private void getUserAvatar(EaseUserInfo userInfo, String accountId, String nickName, ImageView imageView) {
        if (userInfo != null) {

            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userInfo.getAccountId() + "/user_" + userInfo.getAccountId());
            if (file.exists()) {

                // The signature is the stored update index, so Glide treats the same file path as
                // a new image whenever that index changes.
                String time = DataCenter.instance().getUserAvatarUpDataIndex(userInfo.getAccountId());
                Glide.with(App.getContext()).load(file).signature(new StringSignature(time)).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(), userInfo.getNickName(), 12))).into(imageView);
            } else {
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(App.getContext())
                            .load(userInfo.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(), userInfo.getNickName(), 12)))
                            .into(imageView);
                    // The avatar URL is also handed to TribeAvatarUtil, separately from the Glide
                    // load above.
                    TribeAvatarUtil.getInstance().loadUserAvatar(userInfo.getAccountId(), userInfo.getAvatar());

                } else {
                    Glide.with(App.getContext()).load("zhixin_" + userInfo.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(), userInfo.getNickName(), 12)))
                            .into(imageView);
                }
            }
        } else {
            // Without user info, the path is built from the raw accountId argument instead.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (file.exists()) {

                String time = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext()).load(file).signature(new StringSignature(time))
                        .error(R.drawable.worker_img).into(imageView);
            } else {
                // For a five-character name, substring(3) keeps indexes 3 and 4. Names of two
                // characters or fewer are used whole.
                if (StringUtils.isEmpty(nickName)) {
                    imageView.setImageResource(R.drawable.worker_img);
                } else {
                    // Use the last two characters of the name for the generated avatar
                    Bitmap bmp = ImageUtils.createNameImage(accountId,
                            (nickName.length() > 2 ? nickName.substring(nickName.length() - 2) : nickName), 12);
                    imageView.setImageBitmap(bmp);
                }


            }
        }
    }

    @Override
    public int getItemCount() {
        return contentBeanList.size();
    }


    /**
     * Stores the given list reference without copying it, then redraws every row.
     */
    public void setDataList(List<SubSearchContentInfo> resultBeans, List<String> keyWords) {

        this.contentBeanList = resultBeans;

        this.keyWords = keyWords;

        notifyDataSetChanged();
    }


    /**
     * Appends to whichever list setDataList installed, or to the initial empty list if it was
     * never called, and then refreshes every row instead of only the inserted range.
     */
    public void addDataList(List<SubSearchContentInfo> resultBeans) {

        this.contentBeanList.addAll(resultBeans);
        notifyDataSetChanged();
    }


    /**
     * One callback serves clicks on both row layouts.
     */
    public interface HandleOnclickListener {

        void onViewClick(SubSearchContentInfo bean, int position);
    }

    private HandleOnclickListener itemClickListener;


    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Holds the general-layout binding, which onBindViewHolder reads directly through the
     * itemBinding field.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {

        ItemSearchDialogueContentBinding itemBinding;


        public OtherViewHolder(ItemSearchDialogueContentBinding itemBinding) {
            super(itemBinding.getRoot());

            this.itemBinding = itemBinding;
        }
    }

    /**
     * Its binding field is private but can still be read from setTodoLayout, because nested
     * classes share access with the enclosing class.
     */
    public static class ToDoContentHolder extends RecyclerView.ViewHolder {
        private ItemViewSearchToDoContentBinding binding;

        public ToDoContentHolder(ItemViewSearchToDoContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The type returned here decides which holder onCreateViewHolder builds, so it has to stay
     * consistent with the branch taken in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        SubSearchContentInfo item = contentBeanList.get(position);
        if (TO_DO_TYPE.equals(item.getMicroAppType())) {
            return toDoContentItem;
        }
        return AppContentItem;
    }

    private void setTodoLayout(SubSearchContentInfo item, RecyclerView.ViewHolder holder, final int position) {
        final ToDoContentHolder todoHolder = (ToDoContentHolder) holder;

        try {
            // An empty icon type or "1" hides the logo. "2" and "3" pick the level-one and
            // level-two icons, and any other value shows level three.
            if (StringUtils.isEmpty(item.getAppIconType()) || "1".equals(item.getAppIconType())) {
                todoHolder.binding.ivLogo.setVisibility(View.GONE);
            } else {
                todoHolder.binding.ivLogo.setVisibility(View.VISIBLE);
                if ("2".equals(item.getAppIconType())) {
                    todoHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_one);
                } else if ("3".equals(item.getAppIconType())) {
                    todoHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_two);
                } else {
                    todoHolder.binding.ivLogo.setImageResource(R.drawable.icon_to_do_level_three);
                }

            }
            // Category "1" or "2" puts a trailing drawable on the content. Every other value
            // clears it, so a recycled row keeps no stale icon.
            if ("1".equals(item.getCategoryType())) {
                todoHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_person_type, 0);
            } else if ("2".equals(item.getCategoryType())) {
                todoHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_company_type, 0);
            } else {
                todoHolder.binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            DateFormatResultBean resultBean = DateFormatUtil.getTimestampString(item.getTime(), false);
            todoHolder.binding.tvTime.setText(resultBean.getTime());

            if (StringUtils.isEmpty(item.getContent())) {
                todoHolder.binding.tvContent.setVisibility(View.GONE);
            } else {
                todoHolder.binding.tvContent.setText(Html.fromHtml(item.getContent()));
                todoHolder.binding.tvContent.setVisibility(View.VISIBLE);
            }

            todoHolder.binding.layoutItem.setTag(item);
            todoHolder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // This reads the item from the clicked view's tag, which is the item set
                        // at the last bind, just as the general row reads it through its binding.
                        SubSearchContentInfo item = (SubSearchContentInfo) v.getTag();
                        itemClickListener.onViewClick(item, position);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

}

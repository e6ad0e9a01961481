/*
 * Shows messages found by a group-history search as a RecyclerView list, one row per message with
 * the sender's avatar, name, a sent-time string and a one-line text summary. Callers fill the list
 * with setList and add more rows with appendList; both redraw the whole list. Each bind looks up
 * the sender by account id in the local DataCenter store. It also sets the row's tag to its
 * Message, so a tap hands that exact message to the registered OnItemClickListener.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemGroupSearchHistoryBinding;
import com.cyviro.smart_message.util.UserAvaterUtils;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupHistoryAdapter extends RecyclerView.Adapter<SearchGroupHistoryAdapter.SearchGroupHistoryViewHolder> {
    /**
     * Starts as an empty list, but setList stores the caller's list itself, not a copy, so later
     * appendList calls add into that same caller-owned list.
     */
    private List<Message> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SearchGroupHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole data set and redraws every row. Passing null is tolerated by
     * getItemCount, which then reports 0 rows.
     */
    public void setList(List<Message> success) {
        this.messages = success;
        notifyDataSetChanged();
    }

    /**
     * Adds to whatever list setList last stored, then redraws everything rather than only the new
     * range.
     */
    public void appendList(List<Message> success) {
        this.messages.addAll(success);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller show up on the next redraw.
     */
    public List<Message> getList() {
        return this.messages;
    }

    @Override
    public SearchGroupHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself once the holder
        // is returned.
        ItemGroupSearchHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group_search_history, parent, false);
        SearchGroupHistoryViewHolder viewHolder = new SearchGroupHistoryViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchGroupHistoryViewHolder holder, int position) {
        Message message = this.messages.get(position);
        // A local lookup runs on every bind. The result may be null when the sender is not in the
        // local store.
        EaseUserInfo userInfoByAccountId = DataCenter.instance().getUserInfoByAccountId(message.getSenderUserId());
        UserAvaterUtils.setUserAvatar(context, userInfoByAccountId, holder.mBinding.ivAvatar);
        // Only text, rich-content and file messages produce a summary; any other content type
        // shows an empty string.
        holder.mBinding.tvMessage.setText(getMessageContentString(message.getContent()));
        DateFormatResultBean timestampString = DateFormatUtil.getTimestampString(message.getSentTime(), false);
        holder.mBinding.tvTime.setText(timestampString.getTime());
        // With no local user record the name is blank, not the raw sender id.
        holder.mBinding.tvName.setText(userInfoByAccountId != null ? userInfoByAccountId.getFullName() : "");
        // The tap handler reads the message back from the tag, so it always gets the message bound
        // to this row now, even after the holder is recycled.
        holder.mBinding.getRoot().setTag(message);
        holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it can be set or replaced after
                // rows are bound. A null listener makes taps do nothing.
                if (onItemClickListener != null) {
                    Message message1 = (Message) v.getTag();
                    onItemClickListener.onItemClick(message1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against setList(null).
        return messages == null ? 0 : messages.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without
     * findViewById.
     */
    static class SearchGroupHistoryViewHolder extends RecyclerView.ViewHolder {
        ItemGroupSearchHistoryBinding mBinding;

        public SearchGroupHistoryViewHolder(ItemGroupSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * 根据聊天内容显示聊天消息
     *
     * @param messageContent 消息内容
     * @return 消息内容文字
     */
    public String getMessageContentString(MessageContent messageContent) {
        // Starts as an empty string, which is the result for any content type not matched below.
        String msgStr = "";
        if (messageContent instanceof TextMessage) {
            msgStr = "[文本]" + ((TextMessage) messageContent).getContent();
        } else if (messageContent instanceof RichContentMessage) {
            msgStr = "[链接]" + ((RichContentMessage) messageContent).getTitle();
        } else if (messageContent instanceof FileMessage) {
            msgStr = "[文件]" + ((FileMessage) messageContent).getName();
        }
        return msgStr;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Message item);
    }
}

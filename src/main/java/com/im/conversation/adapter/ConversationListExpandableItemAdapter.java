package com.im.conversation.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.ConversationListBaseView;
import com.im.conversation.UIConversation;
import com.im.conversation.bean.ConversationChildLevel;
import com.im.conversation.bean.ConversationExpandParentConLevel;
import com.im.conversation.bean.ConversationExpandParentUnitLevel;
import com.im.conversation.bean.ConversationParentLevel;
import com.im.conversation.bean.PositionState;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.ProviderContainerView;
import com.zg.IM.R;

import greendao.util.DataCenter;

import java.util.List;

/**
 * The conversation list: conversations (types 0 and 2, drawn by the registered conversation provider, with their
 * unread count) and the units that group them (type 1, expandable). A tap opens the conversation or opens and closes
 * the unit; a long press opens the list view's menu for the row.
 */
public class ConversationListExpandableItemAdapter extends BaseConversationUnitQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_CONVERSATION = 0;
    public static final int TYPE_UNIT = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_EMPTY_UNIT = 3;

    private final ConversationListBaseView listView;

    public ConversationListExpandableItemAdapter(List<MultiItemEntity> data, ConversationListBaseView listView) {
        super(data);
        this.listView = listView;
        addItemType(TYPE_CONVERSATION, R.layout.conversation_list_child_item);
        addItemType(TYPE_UNIT, R.layout.conversation_list_parent_unit_item);
        addItemType(TYPE_CHILD, R.layout.conversation_list_child_item);
        addItemType(TYPE_EMPTY_UNIT, R.layout.conversation_list_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof ConversationExpandParentUnitLevel) {
            ConversationExpandParentUnitLevel unit = (ConversationExpandParentUnitLevel) item;
            helper.setText(R.id.tv_unit_name, unit.getGather() == null ? "" : unit.getGather().getGatherName());
            helper.setGone(R.id.img_top_unit, unit.getGather() != null && unit.getGather().isTop());
            helper.setImageResource(R.id.img_expand, unit.isExpanded() ? R.drawable.gather_expand : R.drawable.gather_collapse);
            helper.itemView.setOnClickListener(v -> {
                unit.getGather().setIsExpand(!unit.isExpanded());
                DataCenter.instance().updateGather(unit.getGather());
                listView.refreshConversationList();
            });
            helper.itemView.setOnLongClickListener(v -> {
                listView.conversationListParentPopup(v, 1, unit.getGather(), unit.getGather().getGatherId(), listView.belongSubgroup);
                return true;
            });
            return;
        }
        UIConversation conversation = item instanceof ConversationChildLevel ? ((ConversationChildLevel) item).getUiConversation()
                : item instanceof ConversationExpandParentConLevel ? ((ConversationExpandParentConLevel) item).getUiConversation()
                : item instanceof ConversationParentLevel ? ((ConversationParentLevel) item).getUiConversation() : null;
        if (conversation == null) {
            // an empty unit's placeholder row: nothing to open
            helper.setGone(R.id.rc_item_conversation, false);
            helper.itemView.setOnClickListener(null);
            helper.itemView.setOnLongClickListener(null);
            return;
        }
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
        if (provider == null) {
            helper.setGone(R.id.rc_item_conversation, false);
            return;
        }
        helper.setGone(R.id.rc_item_conversation, true);
        helper.setGone(R.id.img_top_con, conversation.isTop());
        View view = ((ProviderContainerView) helper.getView(R.id.rc_content)).inflate(provider);
        provider.bindView(view, helper.getAdapterPosition(), conversation, 0);
        TextView unread = helper.getView(R.id.rc_unread_message);
        int count = conversation.getUnReadBubble();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count <= 99 ? String.valueOf(count) : "99+");
        helper.setGone(R.id.rc_unread_message_icon, count == 0 && conversation.getUnReadMessageCount() > 0);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(v.getContext(), conversation.getConversationType(),
                        conversation.getConversationTargetId(), conversation.getUIConversationTitle());
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            if (item instanceof ConversationChildLevel) {
                listView.conversationListParentPopup(v, 3, conversation, ((ConversationChildLevel) item).getGatherId(), listView.belongSubgroup);
            } else {
                listView.conversationListParentPopup(v, 2, conversation, "", listView.belongSubgroup);
            }
            return true;
        });
    }

    /** The group, the index inside it and its state of the row at this data position. */
    public PositionState findPositionStateByFirstVisiblePosition(int position) {
        List<MultiItemEntity> data = getData();
        if (position < 0 || position >= data.size()) {
            return new PositionState(position, -1, 0, false);
        }
        // Children follow their group directly: walk back over children to the group row.
        int group = position;
        while (group >= 0 && data.get(group) instanceof ConversationChildLevel) {
            group--;
        }
        if (group < 0 || !(data.get(group) instanceof IExpandable)) {
            return new PositionState(position, -1, 0, false);
        }
        IExpandable expandable = (IExpandable) data.get(group);
        int childCount = expandable.getSubItems() == null ? 0 : expandable.getSubItems().size();
        return new PositionState(group, position == group ? -1 : position - group - 1, childCount, expandable.isExpanded());
    }
}

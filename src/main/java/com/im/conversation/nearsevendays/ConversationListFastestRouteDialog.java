package com.im.conversation.nearsevendays;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.im.conversation.UIConversation;
import com.im.conversation.bean.ConversationExpandParentUnitLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-route dialog over the conversation list: the total unread count, then the private conversations and the
 * units that have unread messages; choosing one tells the listener. The list keeps itself up to date while shown.
 * In the update calls, type 1 removes the entry and any other type adds or updates it.
 */
public class ConversationListFastestRouteDialog extends Dialog {
    public static final int TYPE_REMOVE = 1;

    private final FastestRouteListener listener;
    private final int belongContactGroup;
    private final TextView header;
    private final List<Object> entries = new ArrayList<>();
    private final ArrayAdapter<Object> adapter;
    private int unReadCount;

    public ConversationListFastestRouteDialog(Context context, int themeResId, FastestRouteListener listener,
                                              int belongContactGroup, int unReadCount) {
        super(context, themeResId);
        this.listener = listener;
        this.belongContactGroup = belongContactGroup;
        this.unReadCount = unReadCount;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.setTextColor(Color.parseColor("#1F2329"));
        root.addView(header);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(label(getItem(position)));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object entry = entries.get(position);
            dismiss();
            if (this.listener == null) {
                return;
            }
            if (entry instanceof UIConversation) {
                this.listener.onPrivateChatClick((UIConversation) entry);
            } else {
                this.listener.onUnitClick(((ConversationExpandParentUnitLevel) entry).getGather().getGatherId());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showHeader();
    }

    public int getBelongContactGroup() {
        return belongContactGroup;
    }

    private static String label(Object entry) {
        if (entry instanceof UIConversation) {
            UIConversation c = (UIConversation) entry;
            String title = c.getUIConversationTitle() == null ? c.getConversationTargetId() : c.getUIConversationTitle();
            return title + "  (" + c.getUnReadMessageCount() + ")";
        }
        ConversationExpandParentUnitLevel unit = (ConversationExpandParentUnitLevel) entry;
        return unit.getGather() == null ? "" : unit.getGather().getGatherName();
    }

    private void showHeader() {
        header.setText("未读消息 " + unReadCount);
    }

    public void updatePrivateChatDialogData(int type, UIConversation uiConversation) {
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            Object e = entries.get(i);
            if (e instanceof UIConversation && ((UIConversation) e).getConversationTargetId().equals(uiConversation.getConversationTargetId())
                    && ((UIConversation) e).getConversationType() == uiConversation.getConversationType()) {
                index = i;
            }
        }
        if (index >= 0) {
            entries.remove(index);
        }
        if (type != TYPE_REMOVE) {
            entries.add(index >= 0 ? index : entries.size(), uiConversation);
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshUnitDialogData(int type, String unitId, ConversationExpandParentUnitLevel unitLevel) {
        for (int i = 0; i < entries.size(); i++) {
            Object e = entries.get(i);
            if (e instanceof ConversationExpandParentUnitLevel && ((ConversationExpandParentUnitLevel) e).getGather() != null
                    && ((ConversationExpandParentUnitLevel) e).getGather().getGatherId().equals(unitId)) {
                entries.remove(i);
                break;
            }
        }
        if (type != TYPE_REMOVE && unitLevel != null) {
            entries.add(unitLevel);
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshUnitDialogUnreadData(int type, int unReadCount) {
        this.unReadCount = unReadCount;
        showHeader();
    }
}

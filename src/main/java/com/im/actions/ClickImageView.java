/*
 * Bottom bar view, inflated from conversation_more_bottom_view, whose two buttons ll_itemize and
 * ll_merge are enabled or disabled according to how many messages are currently selected.
 */
package com.im.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zg.IM.R;

public class ClickImageView extends RelativeLayout {
    private Context context;
    private LinearLayout ll_itemize, ll_merge;

    public ClickImageView(Context context) {
        super(context);
        initView(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.conversation_more_bottom_view, null);
        ll_itemize = view.findViewById(R.id.ll_itemize);
        ll_merge = view.findViewById(R.id.ll_merge);
        addView(view);
    }

    /**
     * Each button is enabled only while the count is at or below its own integer resource, so
     * going over one limit greys out just that button; a count of zero is within both limits.
     */
    public void setRefreshView(int messageChooseNum) {

        ll_itemize.setEnabled(messageChooseNum <= context.getResources().getInteger(R.integer.rc_max_zhutiao_message_count));
        ll_merge.setEnabled(messageChooseNum <= context.getResources().getInteger(R.integer.rc_max_hebing_message_count));
    }


}

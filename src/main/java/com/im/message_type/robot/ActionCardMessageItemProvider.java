/*
 * Renders an action-card chat message as a bubble with an optional title, text and image, plus a
 * vertical list of buttons. It also builds the card's preview text and handles taps. newView
 * inflates the layout once and stores the child views in a ViewHolder kept as the view's tag, and
 * bindView reads that tag back, so any view passed to bindView must come from newView. A tap on
 * the bubble opens the card's message link and a tap on a button opens that button's link, both in
 * X5WebViewActivity with a QuickBean extra.
 */
package com.im.message_type.robot;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.bean.BtnData;

import com.bumptech.glide.Glide;
import com.im.bean.UIMessage;
import com.im.emoticon.AndroidEmoji;
import com.im.public_interface.ProviderTag;
import util.StringUtils;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.model.Message;

import view.X5WebViewActivity;

@ProviderTag(
        messageContent = ActionCardMessage.class
        , showReadState = true
)
public class ActionCardMessageItemProvider extends IContainerItemProvider.MessageProvider<ActionCardMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null parent, the layout parameters declared on the root element are not applied
        // at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_action_card_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        viewHolder.mRcImg = (EaseImageView) view.findViewById(R.id.rc_img);
        viewHolder.mRvBtnList = (RecyclerView) view.findViewById(R.id.rv_btn);
        viewHolder.mLlMessage = (RelativeLayout) view.findViewById(R.id.ll_message);
        // Buttons stack vertically, one per row.
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(context);
        mlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.mRvBtnList.setLayoutManager(mlinearLayoutManager);
        // bindView gets the looked-up children from this tag instead of calling findViewById on
        // every bind.
        view.setTag(viewHolder);
        return view;
    }


    @Override
    public void bindView(View view, int position, ActionCardMessage content, UIMessage uiMessage, int adapterType) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // adapterType chooses between two sets of bubble drawables. Within each set, the message direction
        // picks the side and the corner value passed to the image.
        if (adapterType == 0) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mRcImg.setCorners(1);
                holder.mLlMessage.setBackgroundResource(R.drawable.right_qipao_white_with_press_state);
            } else {
                holder.mRcImg.setCorners(2);
                holder.mLlMessage.setBackgroundResource(R.drawable.left_qipao_with_press_state);
            }
        } else {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mRcImg.setCorners(1);
                holder.mLlMessage.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.mRcImg.setCorners(2);
                holder.mLlMessage.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        }

        // Each part is hidden when its value is empty. A card that has only a title shows just the
        // title and its buttons.
        if (StringUtils.isEmptyString(content.getTitle())) {
            holder.mTvTitle.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmptyString(content.getContent())) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmptyString(content.getImgUrl())) {
            holder.mRcImg.setVisibility(View.GONE);
        } else {
            holder.mRcImg.setVisibility(View.VISIBLE);
        }
        // Text is set even on hidden views, so a reused view does not keep the previous message's
        // title or content.
        holder.mTvTitle.setText(content.getTitle());
        holder.mTvContent.setText(content.getContent());


        // The placeholder and the error image are the same drawable, so a failed load looks the
        // same as one still in progress.
        Glide.with(view.getContext()).load(content.getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holder.mRcImg);

        // A new adapter is made on each bind, so the button list and its click handler always
        // belong to the content being bound, not to the message this view showed before.
        final ActionCardBtnListAdapter mActionCardBtnListAdapter = new ActionCardBtnListAdapter();
        holder.mRvBtnList.setAdapter(mActionCardBtnListAdapter);
        mActionCardBtnListAdapter.setList(content.getBtnList());

        mActionCardBtnListAdapter.setOnItemClickListener(new ActionCardBtnListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BtnData mBtnData) {
                // A null button, or one with an empty link, does nothing when tapped.
                if (mBtnData != null && !StringUtils.isEmptyString(mBtnData.getBtnLinkUrl())) {

                    Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
                    intent.putExtra("quickBean", new QuickBean(mBtnData.getBtnLinkUrl(),
                            null, 2, false));
                    view.getContext().startActivity(intent);

                }
            }
        });
    }

    @Override
    public Spannable getContentSummary(ActionCardMessage data) {
        // This overload always returns null. The Context overload below builds the real summary.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ActionCardMessage data) {
        // A null message gets the fixed placeholder text.
        if (data == null) {
            return new SpannableString("[收到一条新消息]");
        }

        String summary = data.getTitle();
        String summary1 = data.getContent();

        // The title takes priority and the content is the fallback. If both are empty, the
        // placeholder is returned.
        if (StringUtils.isEmptyString(summary)) {
            summary = summary1;
        }
        if (StringUtils.isEmptyString(summary)) {
            return new SpannableString("[收到一条新消息]");
        }
        // Capped at 100 chars before emoji handling. For example, an empty title and a 150-char
        // content give the content's first 100 chars.
        if (summary.length() > 100) {
            summary = summary.substring(0, 100);
        }
        return new SpannableString(AndroidEmoji.ensure(summary));
    }

    @Override
    public void onItemClick(View view, int position, ActionCardMessage content, UIMessage message) {
        // When QueckClickUtil.isFastClick reports true, the tap is ignored and nothing opens.
        if (QueckClickUtil.isFastClick()) return;

        // Only a non-null card with a non-empty message link opens the web page. The QuickBean
        // gets the same arguments as in the button handler.
        if (content != null && !StringUtils.isEmptyString(content.getMessageLink())) {

            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            intent.putExtra("quickBean", new QuickBean(content.getMessageLink(), null, 2, false));
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Child views are found once in newView and reached again in bindView through the view's tag.
     */
    private static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        EaseImageView mRcImg;
        RelativeLayout mLlMessage;
        RecyclerView mRvBtnList;
    }

}

/*
 * Renders AppLinkMessage content as a card bubble in the conversation and opens its link on tap.
 * newView inflates the layout and stores a ViewHolder in the view's tag, and bindView reads that
 * tag back, so bound views must come from newView. The link type picks the card style: "1" shows
 * owner, period and content with a fixed icon, "7" shows the title with emoticon and URL spans,
 * and anything else loads the logo with Glide. getContentSummary supplies the preview text and
 * onItemClick launches APIMoreActivity with the link path.
 */
package com.im.message_type.link;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.im.bean.UIMessage;
import com.im.emoticon.SmileUtils;
import com.im.public_interface.ProviderTag;
import util.StringUtils;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.model.Message;

import view.APIMoreActivity;

@ProviderTag(messageContent = AppLinkMessage.class, showReadState = true)
public class AppLinkMessageItemProvider extends IContainerItemProvider.MessageProvider<AppLinkMessage> { // 消息显示模板
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent drops the layout params declared on the XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_link_message, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = view.findViewById(R.id.layout_item);
        holder.image = view.findViewById(R.id.logo);
        holder.warning = view.findViewById(R.id.tv_warning);
        holder.title = view.findViewById(R.id.tv_title);
        holder.content = view.findViewById(R.id.tv_content);
        // bindView casts this tag straight back to ViewHolder to reach the five views.
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(Context context, AppLinkMessage data) {
        Spannable simpleStr;

        if ("1".equals(data.getLinkType())) {
            simpleStr = new SpannableString(StringUtils.isEmptyString(data.getLinkOwner()) ? "汇报分享" : data.getLinkOwner());
        } else if ("7".equals(data.getLinkType())) {
            simpleStr = new SpannableString(StringUtils.isEmptyString(data.getLinkTitle()) ? "圈子分享" : data.getLinkTitle());
        } else {
            simpleStr = new SpannableString(StringUtils.isEmptyString(data.getLinkTitle()) ? "外部分享" : data.getLinkTitle());
        }
        return simpleStr;
    }

    @Override
    public Spannable getContentSummary(AppLinkMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AppLinkMessage content, UIMessage message) {
        // Returns before any intent is built whenever isFastClick reports true.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(view.getContext(), APIMoreActivity.class);
        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
        String param;
        // Without a current company the query omits corpId; otherwise it is prefixed, e.g. corp id
        // 12 gives "corpId=12&clientType=app&type=report". The type=report part is the same for
        // every link type.
        if (companyUserMessage == null) {
            param = "clientType=app&type=report";
        } else {
            param = "corpId=" + companyUserMessage.getCorpId() + "&" + "clientType=app&type=report";
        }
        // The QuickBean carries the link path, the query string, 1 and an empty string, and is
        // passed under the extra key "bean".
        intent.putExtra("bean", new QuickBean(content.getLinkPath(), param, 1, ""));
        view.getContext().startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View v, int position, AppLinkMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // adapterType 0 selects one pair of bubble drawables and any other value a second pair;
        // within each pair the direction picks the sent (right) or received (left) shape.
        if (adapterType == 0) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.layout.setBackgroundResource(R.drawable.right_qipao_white_with_press_state);
            } else {
                holder.layout.setBackgroundResource(R.drawable.left_qipao_with_press_state);
            }
        } else {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.layout.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.layout.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        }
        // Each branch sets title and content visibility explicitly in both cases, because the
        // holder's views are reused and a GONE left by an earlier message must be undone.
        if (content.getLinkType() != null) {
            switch (content.getLinkType()) {
                case "1":
                    holder.image.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.app_link_card_report));
                    holder.warning.setText("来自" + content.getLinkOwner() + ":");
                    // For type "1" the title row shows the period instead of the title.
                    if (StringUtils.isEmptyString(content.getLinkPeriod())) {
                        holder.title.setVisibility(View.GONE);
                    } else {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(content.getLinkPeriod());
                    }

                    if (StringUtils.isEmptyString(content.getLinkContent())) {
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.content.setVisibility(View.VISIBLE);
                        holder.content.setText(content.getLinkContent());
                    }
                    break;
                case "7":
                    holder.image.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.app_link_card_colleague));
                    holder.warning.setText("来自圈子:");
                    // Type "7" always shows the title row, with emoticons and URLs turned into
                    // spans, and always hides the content row.
                    Spannable spannedMessage = SmileUtils.getSmiledUrlText(v.getContext(), content.getLinkTitle());
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(spannedMessage, TextView.BufferType.SPANNABLE);
                    holder.content.setVisibility(View.GONE);
                    break;
                default:
                    // The remote logo loads with the local logo shown while loading and on
                    // failure, so the image is always replaced even when the logo path is empty or
                    // wrong.
                    Glide.with(v.getContext())
                            .load(content.getLinkPathLogo())
                            .placeholder(R.drawable.app_link_logo)
                            .error(R.drawable.app_link_logo)
                            .into(holder.image);
                    holder.warning.setText(!StringUtils.isEmptyString(content.getLinkOwner())
                            ? content.getLinkOwner() : "");
                    if (StringUtils.isEmptyString(content.getLinkTitle())) {
                        holder.title.setVisibility(View.GONE);
                    } else {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(content.getLinkTitle());
                    }
                    if (StringUtils.isEmptyString(content.getLinkContent())) {
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.content.setVisibility(View.VISIBLE);
                        Spannable spannedLink = SmileUtils.getSmiledUrlText(v.getContext(), content.getLinkContent());
                        holder.content.setText(spannedLink, TextView.BufferType.SPANNABLE);
                    }
                    break;
            }
        } else {
            // A null type takes the same path as the default branch above; a change made there has
            // to be repeated here.
            Glide.with(v.getContext())
                    .load(content.getLinkPathLogo())
                    .placeholder(R.drawable.app_link_logo)
                    .error(R.drawable.app_link_logo)
                    .into(holder.image);
            holder.warning.setText(!StringUtils.isEmptyString(content.getLinkOwner())
                    ? content.getLinkOwner() : "");
            if (StringUtils.isEmptyString(content.getLinkTitle())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(content.getLinkTitle());
            }
            if (StringUtils.isEmptyString(content.getLinkContent())) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
                Spannable spannedLink = SmileUtils.getSmiledUrlText(v.getContext(), content.getLinkContent());
                holder.content.setText(spannedLink, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Holds the five views looked up once in newView, so bindView works without repeated
     * findViewById calls.
     */
    private static class ViewHolder {
        LinearLayout layout;
        EaseImageView image;
        TextView warning;
        TextView title;
        TextView content;
    }
}

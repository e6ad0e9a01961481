/*
 * Grid adapter for an emoticon panel with three row kinds, chosen by each EmojiconEntry's key.
 * "title" rows show text, "foot" rows show an empty footer, and any other key is an emoji cell
 * showing the drawable id from getValue. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each apply the same key test, so they must be changed together. Under a GridLayoutManager, title
 * and footer rows span 7 columns and emoji cells 1. Taps and long presses on an emoji cell report
 * its key to the listener.
 */
package com.im.emoticon;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.IM.R;

import java.util.List;

public class EmojiconItemAdapter extends RecyclerView.Adapter {

    private Context context;
    public static final String TITLE_KEY = "title";
    public static final String FOOT_KEY = "foot";
    List<EmojiconEntry> emojiconList;
    private OnItemClickListener onItemClickListener;

    public void setList(List<EmojiconEntry> emojiconList) {
        // Kept by reference; a null list shows zero rows.
        this.emojiconList = emojiconList;
        notifyDataSetChanged();
    }

    public void setOnEmojiconClick(OnItemClickListener onEmojiconClickListener) {
        this.onItemClickListener = onEmojiconClickListener;
    }

    public EmojiconItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type codes from getItemViewType: 1 is title, 3 is footer, and anything else (2) is
        // an emoji cell.
        if (viewType == 1) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_emojicon_title, parent, false);
            return new TitleHolder(rootView);
        } else if (viewType == 3) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_emojicon_footer, parent, false);
            return new FootHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_emoj_icon, parent, false);
            return new EmojiHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EmojiconEntry item = emojiconList.get(position);
        // The casts hold only because this key test matches getItemViewType; footer rows need no
        // binding.
        if (TITLE_KEY.equals(item.getKey())) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.mTvTitle.setText(item.getTitleValue());
        } else if (!FOOT_KEY.equals(item.getKey())) {
            final EmojiHolder emojiHolder = (EmojiHolder) holder;
            emojiHolder.mIvEmojicon.setImageResource(item.getValue());

            // Reports the key of the entry at the bound position, read at click time.
            emojiHolder.mLLRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(emojiconList.get(position).getKey());
                    }
                }
            });

            emojiHolder.mLLRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(emojiconList.get(position).getKey(), v, emojiconList.get(position).getDesc());
                    }
                    // Consuming the long press stops the click listener from also firing.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return emojiconList == null ? 0 : emojiconList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The constant-first equals means a null key falls through to type 2, an emoji cell.
        if (TITLE_KEY.equals(emojiconList.get(position).getKey())) {
            return 1;
        } else if (FOOT_KEY.equals(emojiconList.get(position).getKey())) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 7 fills a row only on a 7-span grid; on a grid with fewer spans,
                    // GridLayoutManager rejects the size.
                    return (TITLE_KEY.equals(emojiconList.get(position).getKey()) || FOOT_KEY.equals(emojiconList.get(position).getKey())) ? 7 : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the entry's key, not its drawable id.
         */
        void onItemClick( String content);
        void onItemLongClick(String emojiconKey, View clickView, List<String> expressionDesc);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {

        public TextView mTvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {

        public ImageView mIvEmojicon;
        public LinearLayout mLLRoot;
        public TextView mTvPoint;

        public EmojiHolder(View itemView) {
            super(itemView);
            mIvEmojicon = itemView.findViewById(R.id.iv_expression);
            mLLRoot = itemView.findViewById(R.id.ll_root);
            mTvPoint = itemView.findViewById(R.id.tv_point);
        }
    }

    /**
     * Holds no views; footer rows are inflated but never bound.
     */
    static class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.zg.android_utils.index_sticky_view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zg.android_utils.index_sticky_view.ItemType;
import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;
import com.zg.android_utils.index_sticky_view.helper.ConvertHelper;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import greendao.util.BaseEntity;

/**
 * Adapter of an indexed list: the header blocks first (each with its optional title row), then
 * the items grouped under letter title rows. Subclasses make and bind the title and item rows.
 * getData() holds the letter rows and item rows; an item's adapter position is its place there
 * plus getMIndexHeaderSize().
 */
public abstract class IndexStickyViewAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IndexHeaderFooterAdapter> headerAdapters = new ArrayList<>();
    // Every header block ever added, in the order first added; a block's rows take the view type
    // ITEM_TYPE_INDEX_HEADER + its place here, so a block that replaces another never gets its rows.
    private final List<IndexHeaderFooterAdapter> headerViewTypes = new ArrayList<>();
    private List<IndexStickyEntity<T>> mData = new ArrayList<>();
    private List<String> mIndexNames = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public IndexStickyViewAdapter(List<T> originalList) {
        convert(originalList);
    }

    public abstract RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, T itemData);

    /**
     * Replaces the items.
     */
    public void reset(List<T> originalList) {
        convert(originalList);
        notifyDataSetChanged();
    }

    /**
     * Removes the items; header blocks stay.
     */
    public void removeAll() {
        mData = new ArrayList<>();
        mIndexNames = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Puts a header block above those added before it.
     */
    public void addHeaderAdapter(IndexHeaderFooterAdapter headerAdapter) {
        headerAdapters.add(0, headerAdapter);
        if (!headerViewTypes.contains(headerAdapter)) {
            headerViewTypes.add(headerAdapter);
        }
        notifyDataSetChanged();
    }

    public void removeHeader(IndexHeaderFooterAdapter headerAdapter) {
        headerAdapters.remove(headerAdapter);
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return !headerAdapters.isEmpty();
    }

    /**
     * Removes every header block, without notifying.
     */
    public void removeAllHeader() {
        headerAdapters.clear();
    }

    public List<IndexStickyEntity<T>> getData() {
        return mData;
    }

    /**
     * Number of rows taken by the header blocks, titles included.
     */
    public int getMIndexHeaderSize() {
        int size = 0;
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            size += header.getItemCount() + (header.hasTitle() ? 1 : 0);
        }
        return size;
    }

    /**
     * position is the adapter position of the clicked item.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Side bar marks: the header blocks' marks, then the letters present.
     */
    public List<String> getSideBarIndexNames() {
        List<String> names = new ArrayList<>();
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            String name = header.getIndexName();
            if (name != null && !name.isEmpty() && !names.contains(name)) {
                names.add(name);
            }
        }
        for (String name : mIndexNames) {
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * First adapter position under a side bar mark, or -1.
     */
    public int getPositionForIndexName(String indexName) {
        int position = 0;
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            if (indexName.equals(header.getIndexName())) {
                return position;
            }
            position += header.getItemCount() + (header.hasTitle() ? 1 : 0);
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isIndex() && indexName.equals(mData.get(i).getIndexName())) {
                return position + i;
            }
        }
        return -1;
    }

    /**
     * The title in force at an adapter position: the header block's title or the item's letter;
     * null where none applies.
     */
    public String getStickyTitle(int position) {
        int start = 0;
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            int size = header.getItemCount() + (header.hasTitle() ? 1 : 0);
            if (position < start + size) {
                return header.hasTitle() ? header.getIndexValue() : null;
            }
            start += size;
        }
        int index = position - start;
        return index >= 0 && index < mData.size() ? mData.get(index).getIndexName() : null;
    }

    @Override
    public int getItemCount() {
        return getMIndexHeaderSize() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            if (header.hasTitle()) {
                if (position == start) {
                    return ItemType.ITEM_TYPE_INDEX;
                }
                start++;
            }
            if (position < start + header.getItemCount()) {
                return ItemType.ITEM_TYPE_INDEX_HEADER + headerViewTypes.indexOf(header);
            }
            start += header.getItemCount();
        }
        return mData.get(position - start).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_INDEX) {
            return onCreateIndexViewHolder(parent);
        } else if (viewType == ItemType.ITEM_TYPE_CONTENT) {
            return onCreateContentViewHolder(parent);
        }
        return headerViewTypes.get(viewType - ItemType.ITEM_TYPE_INDEX_HEADER).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (IndexHeaderFooterAdapter header : headerAdapters) {
            if (header.hasTitle()) {
                if (position == start) {
                    onBindIndexViewHolder(holder, position, header.getIndexValue());
                    return;
                }
                start++;
            }
            if (position < start + header.getItemCount()) {
                bindHeader(header, holder, position - start);
                return;
            }
            start += header.getItemCount();
        }
        final IndexStickyEntity<T> entity = mData.get(position - start);
        if (entity.isIndex()) {
            onBindIndexViewHolder(holder, position, entity.getIndexName());
        } else {
            onBindContentViewHolder(holder, position, entity.getOriginalData());
            // Rows keep their own click handling unless a list listener is set.
            if (onItemClickListener == null) {
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), entity.getOriginalData());
                    }
                }
            });
        }
    }

    private <H> void bindHeader(final IndexHeaderFooterAdapter<H> header, RecyclerView.ViewHolder holder, final int index) {
        final H item = header.getDatas().get(index);
        header.onBindViewHolder(holder, index, item);
        if (header.getOnItemClickListener() == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header.getOnItemClickListener().onItemClick(v, index, item);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void convert(List<T> originalList) {
        ConvertHelper.ConvertResult result = ConvertHelper.transfer(originalList);
        mData = (List) result.getIndexStickyEntities();
        mIndexNames = result.getIndexNames();
    }
}

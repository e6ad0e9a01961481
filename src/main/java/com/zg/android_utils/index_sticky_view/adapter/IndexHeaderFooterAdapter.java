package com.zg.android_utils.index_sticky_view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of rows shown above the indexed list. indexName is its mark in the side bar (none when
 * empty); indexValue, when set, is shown as a title row above the block through the list
 * adapter's index row.
 */
public abstract class IndexHeaderFooterAdapter<T> {

    private final String indexName;
    private final String indexValue;
    private final List<T> datas;
    private OnItemClickListener<T> onItemClickListener;

    public IndexHeaderFooterAdapter(String indexName, String indexValue, List<T> datas) {
        this.indexName = indexName;
        this.indexValue = indexValue;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    /**
     * position is the row's place inside this block.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public boolean hasTitle() {
        return indexValue != null && !indexValue.isEmpty();
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getItemCount() {
        return datas.size();
    }
}

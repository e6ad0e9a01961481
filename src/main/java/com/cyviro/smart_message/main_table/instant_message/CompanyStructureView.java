/*
 * Shows an organisational tree as a vertical list. The constructors inflate a layout holding a
 * RecyclerView once and attach it. initData then creates a CompanyOrganizationalStructureAdapter
 * over the given entities, and addItem forwards expansion requests to that adapter. initData must
 * run before addItem, because the adapter is only created there.
 */
package com.cyviro.smart_message.main_table.instant_message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.LayoutHorizontalScrollRecyclerViewBinding;
import com.cyviro.smart_message.main_table.instant_message.adapter.CompanyOrganizationalStructureAdapter;

import java.util.List;

public class CompanyStructureView extends FrameLayout {

    private LayoutHorizontalScrollRecyclerViewBinding binding;
    private List<MultiItemEntity> dataList;
    private CompanyOrganizationalStructureAdapter adapter;
    private Context context;

    public CompanyStructureView(Context context) {
        this(context,null);
        this.context = context;
    }

    public CompanyStructureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyStructureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end here, so the layout is inflated once per view.
        initView();
    }

    private void initView() {
        if (binding == null) {
            // Inflated with no parent and then added by hand, so the root becomes the single child
            // of this FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_horizontal_scroll_recycler_view, null, false);
            addView(binding.getRoot());
        }
    }

    /**
     * Each call builds a new layout manager and adapter over the passed list, replacing any
     * earlier ones; isRadio and the listener go to the adapter unchanged.
     */
    public void initData(List<MultiItemEntity> dataList, boolean isRadio, TreeUnitClickListener unitClickListener) {
        this.dataList = dataList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CompanyOrganizationalStructureAdapter(getContext(), this.dataList,isRadio,unitClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    public void addItem(int position,int leverInt) {
        adapter.addItem(position,leverInt);
    }

}

/*
 * Horizontal strip of app icons built as a FrameLayout. It inflates a layout that holds a
 * RecyclerView, gives the list a horizontal LinearLayoutManager and an internal adapter, and
 * attaches a PagingScrollHelper for paged scrolling. The adapter keeps OtherAppInfo entries sorted
 * by ascending appIndex and binds each entry's name to an icon through SetAppIconUtils. At
 * construction, a remindNumber attribute from XML is read into number, with a default of 4.
 */
package com.cyviro.smart_message.widget.remind_recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemHeadOtherAppsBinding;
import com.im.conversation.rightotherapps.SetAppIconUtils;

import greendao.bean_dao.OtherAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerViewFollowRemind extends FrameLayout {
    /**
     * 上下文
     */
    private Context context;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Created by the field initializer, so it already exists when initView wires it to the list.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper(); // 分页组件


    public RecyclerViewFollowRemind(Context context) {
        this(context, null);
    }


    public RecyclerViewFollowRemind(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context is stored before initView runs, because initView uses it for the styled
        // attributes and the inflater.
        this.context = context;
        this.initView(attrs);
    }

    /**
     * defStyle is not passed on; construction goes through the two-argument constructor.
     */
    public RecyclerViewFollowRemind(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);

    }

    private int number = 4;

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewFollowRemind);
        // With no XML attributes, as from the one-argument constructor which passes null, the
        // default of 4 is used; the TypedArray is recycled once it has been read.
        number = typedArray.getInt(R.styleable.RecyclerViewFollowRemind_remindNumber, 4);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_recycler_view_follow_remind, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scrollHelper.setUpRecycleView(recyclerView, 5);

    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * Starts as an empty list so that getItemCount works before setList is called.
         */
        private List<OtherAppInfo> dataList = null;

        public MyAdapter() {
            dataList = new ArrayList<>();

        }
      /**
       * Keeps the caller's list by reference and sorts it in place, so the caller also sees the
       * new order, and a null list throws in Collections.sort. For appIndex values 3, 1, 2 the
       * display order becomes 1, 2, 3.
       */
      public void setList(List<OtherAppInfo> dataList) {
            this.dataList = dataList;

          Collections.sort(dataList, new CompareIndex());
          notifyDataSetChanged();
        }

        public List<OtherAppInfo> getList() {
            return dataList;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHeadOtherAppsBinding bind = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , R.layout.item_head_other_apps, parent, false);
            return new MyAdapter.ViewHolder(bind);

        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // Only the app name is used to choose the icon, and position indexes the sorted list.
            SetAppIconUtils.setAppIcon(holder.mBinding.ivAppIcon,dataList.get(position).getName());

            // The click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        public class ViewHolder extends RecyclerView.ViewHolder {

            ItemHeadOtherAppsBinding mBinding;

            public ViewHolder(ItemHeadOtherAppsBinding mBinding) {
                super(mBinding.getRoot());
                this.mBinding = mBinding;

            }

        }
        /**
         * Orders by ascending appIndex: a larger index returns 1, an equal one 0 and a smaller one
         * -1. Because Collections.sort is stable, entries with equal indexes keep their relative
         * order.
         */
        private class CompareIndex implements Comparator<OtherAppInfo> {
            @Override
            public int compare(  OtherAppInfo o1,  OtherAppInfo  o2) {
                if (o1.getAppIndex() > o2.getAppIndex()) {
                    return 1;
                }
                if (o1.getAppIndex() == o2.getAppIndex()) {
                    return 0;
                }

                return -1;
            }
        }
    }

}

/*
 * Shows a bottom-anchored dialog where the user sorts apps into a collected list and an
 * uncollected list, which OtherAppsAdapter renders as one flat list with title rows. setOtherList
 * must be called before the dialog is useful: it keeps references to both caller lists, sorts them
 * by appIndex and builds the flat list with a title row of type 3 ahead of each section. Edit-mode
 * taps from the adapter move an item between the two lists, renumber appIndex and rebuild the flat
 * list, while drags reorder the collected section. Each such change is persisted through saveData,
 * and the owner hears of app taps and of the dialog closing through OnItemClickListener.
 */
package com.im.conversation.rightotherapps;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.IM.R;

import greendao.bean_dao.OtherAppInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.WindowUtils;

/**
 * 右滑出入口更多应用Dialog
 * 呼出方式 -> dialog.show()
 */
public class OtherAppsDialog extends Dialog implements View.OnClickListener, OtherAppsAdapter.OnItemStateClickListener, OtherAppsAdapter.OnItemClickListener {

    /**
     * Toggled by tv_edit; true while the adapter is in edit state 1.
     */
    private boolean isEdit = false;
    /**
     * Receives app taps and the close notification; it may be null, so every use is guarded.
     */
    OnItemClickListener itemClickListener;
    private TextView mTvFinish, mTvEdit;
    private RecyclerView mRvOther;
    private OtherAppsAdapter mOtherAdapter;
    /**
     * Held by reference from setOtherList, not copied, so add and remove steps change the caller's
     * list too.
     */
    private List<OtherAppInfo> mUnCollectionList;
    /**
     * Also the caller's own list; its items sit at flat positions 1 to size, right after the first
     * title row.
     */
    private List<OtherAppInfo> mCollectionList;
    /**
     * Drives drag reordering; drags start only through onItemLongMove, since long-press dragging
     * is turned off.
     */
    private ItemTouchHelper mItemTouchHelper;

    public OtherAppsDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_other_apps, null);
        initView(view);
        initEvent();
        setContentView(view);
        setWindow();
    }

    /**
     * Pins the dialog to the bottom at full display width, offset by y = -20, and makes it the
     * display height less dp2px(133); for example, a 1920-pixel display with dp2px(133) giving 399
     * yields a dialog 1521 pixels tall.
     */
    private void setWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -20;
        wl.width = getContext().getResources().getDisplayMetrics().widthPixels;
        wl.height = getContext().getResources().getDisplayMetrics().heightPixels - WindowUtils.dp2px(150-17);
        window.setAttributes(wl);
    }

    /**
     * Sets up a vertical list backed by OtherAppsAdapter and attaches an ItemTouchHelper whose
     * callback reorders items inside the collected section.
     */
    private void initView(LinearLayout view) {
        mRvOther = view.findViewById(R.id.rv_other);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOther.setLayoutManager(linearLayoutManager);
        mOtherAdapter = new OtherAppsAdapter(getContext());
        mRvOther.setAdapter(mOtherAdapter);
        mTvFinish = view.findViewById(R.id.tv_finish);
        mTvEdit = view.findViewById(R.id.tv_edit);
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With the vertical LinearLayoutManager set above, only the UP and DOWN branch is
                // used; swipe flags are 0, so items cannot be swiped away.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 拖动时进行的操作，核心部分
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // The flat list has one title row at position 0 before the collected items, so
                // subtracting 1 maps a flat position to a collected-list index; flat position 3 is
                // collected index 2.
                int toIndex = toPosition - 1; //收藏列表的对应Position
                int fromIndex = fromPosition - 1; //收藏列表的对应Position
                List<OtherAppInfo> otherAppList = mOtherAdapter.getList();
                // The target must be a collected item in edit state and not a title row, which
                // keeps a drag from crossing a title or entering the uncollected section;
                // otherwise nothing moves.
                if (otherAppList.get(toPosition).getIsCollection() &&
                        otherAppList.get(toPosition).getIsEdit() && otherAppList.get(toPosition).getOtherAppType() != 3) {//标题位置不予交换
                    // The flat list is swapped first so the view moves at once, then the collected
                    // list is swapped to match.
                    Collections.swap(otherAppList, fromPosition, toPosition);
                    mOtherAdapter.notifyItemMoved(fromPosition, toPosition);
                    // 移动后保存顺序
                    if (toIndex < mCollectionList.size()) {
                        if (mCollectionList.get(toIndex).getIsEdit() && mCollectionList.get(toIndex).getOtherAppType() != 3) {
                            Collections.swap(mCollectionList, fromIndex, toIndex);
                            for (int i = 0; i < mCollectionList.size(); i++) {
                                //更新index值
                                mCollectionList.get(i).setAppIndex(i);
                            }
                        }
                    }
                    // saveData runs on every accepted step of a drag, not only when the drag ends.
                    saveData();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            /**
             * 是否可以长按拖拽
             * @return
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            /**
             * 是否可以滑动
             * @return
             */
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRvOther);
    }

    /**
     * Both lists are sorted in place by appIndex and laid out as a title, the collected items,
     * and, only when the uncollected list is non-empty, a second title followed by the uncollected
     * items. For example, 2 collected and 3 uncollected give position 0 title, 1-2 collected, 3
     * title, 4-6 uncollected; with none uncollected the list is just the title plus the collected
     * items. Titles carry otherAppType 3, the value onMove checks to keep them fixed.
     */
    public void setOtherList(List<OtherAppInfo> collectionList, List<OtherAppInfo> unCollectionList) {
        mCollectionList = collectionList;
        mUnCollectionList = unCollectionList;
        //根据appIndex排序
        Collections.sort(mCollectionList, new CompareIndex());
        Collections.sort(mUnCollectionList, new CompareIndex());
        List<OtherAppInfo> otherAppList = new ArrayList<>();
        //设置标题(以otherAppType = 3为标识)
        OtherAppInfo otherAppInfo = new OtherAppInfo();
        otherAppInfo.setOtherAppType(3);
        otherAppInfo.setName("个人收藏");
        otherAppList.add(otherAppInfo);
        otherAppList.addAll(collectionList);
        if (unCollectionList.size() != 0) {
            OtherAppInfo otherAppInfo2 = new OtherAppInfo();
            otherAppInfo2.setOtherAppType(3);
            otherAppInfo2.setName("更多推荐");
            otherAppList.add(otherAppInfo2);
            otherAppList.addAll(unCollectionList);
        }
        mOtherAdapter.setList(otherAppList);
    }

    private void initEvent() {
        mTvFinish.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mOtherAdapter.setOnItemStateClickListener(this);
        mOtherAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_finish closes the dialog, which in turn notifies the listener through the dismiss
        // override.
        if (v.getId() == R.id.tv_finish) {
            dismiss();
        } else if (v.getId() == R.id.tv_edit) {
            // The assignment flips isEdit and tests the new value: entering edit mode puts the
            // finish label on tv_edit, switches the adapter to state 1 and hides tv_finish, so
            // edit mode must be left before that button can close the dialog; the other branch
            // restores all three.
            if ((isEdit = !isEdit)) {//是否进入编辑模式
                mTvEdit.setText(getContext().getString(R.string.finish));
                mOtherAdapter.setEditState(1);
                mTvFinish.setVisibility(View.GONE);
            } else {
                mTvEdit.setText(getContext().getString(R.string.edit_image));
                mOtherAdapter.setEditState(0);
                mTvFinish.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 点击应用图标监听器
     */
    public interface OnItemClickListener {
        /**
         * Called with the tapped item exactly as held in the adapter's flat list.
         */
        void onItemClick(OtherAppInfo otherAppInfo);
        /**
         * Called after every dismissal that goes through dismiss.
         */
        void onFinishClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void dismiss() {
        // The listener is told after super.dismiss, so it sees the lists as edited while the
        // dialog was open.
        super.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onFinishClick();
        }
    }

    /**
     * 添加点击
     *
     * @param position
     */
    @Override
    public void onItemAddClick(int position) {
        // The tapped item moves to the end of the collected list; both lists are then renumbered
        // from 0 so their order survives the sort in setOtherList, the flat list is rebuilt and
        // the state saved. For example, adding the last of three uncollected apps next to two
        // collected apps gives it appIndex 2, and the two left uncollected keep 0 and 1.
        OtherAppInfo otherAppInfo = mOtherAdapter.getList().get(position);
        otherAppInfo.setIsCollection(true);
        mCollectionList.add(otherAppInfo);
        mUnCollectionList.remove(otherAppInfo);
        //更新index值
        for (int i = 0; i < mCollectionList.size(); i++) {
            mCollectionList.get(i).setAppIndex(i);
        }
        for (int i = 0; i < mUnCollectionList.size(); i++) {
            mUnCollectionList.get(i).setAppIndex(i);
        }
        setOtherList(mCollectionList, mUnCollectionList);
        saveData();
    }

    /**
     * 删除点击
     *
     * @param position
     */
    @Override
    public void onItemRemoveClick(int position) {
        // The reverse of onItemAddClick: the item is appended to the uncollected list and dropped
        // from the collected list, then both are renumbered, rebuilt and saved.
        OtherAppInfo otherAppInfo = mOtherAdapter.getList().get(position);
        otherAppInfo.setIsCollection(false);
        mUnCollectionList.add(otherAppInfo);
        mCollectionList.remove(otherAppInfo);
        //更新index值
        for (int i = 0; i < mCollectionList.size(); i++) {
            mCollectionList.get(i).setAppIndex(i);
        }
        for (int i = 0; i < mUnCollectionList.size(); i++) {
            mUnCollectionList.get(i).setAppIndex(i);
        }
        setOtherList(mCollectionList, mUnCollectionList);
        saveData();
    }

    /**
     * 点击
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's flat list, which includes the title rows.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(mOtherAdapter.getList().get(position));
        }
    }

    /**
     * 长按移动
     *
     * @param viewHolder
     */
    @Override
    public void onItemLongMove(RecyclerView.ViewHolder viewHolder) {
        // Only this path starts a drag; the touch helper then calls onMove for each step of it.
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void saveData() {
        // Collected items are written ahead of uncollected ones; each list numbers its own
        // appIndex from 0, and isCollection tells the two apart.
        List<OtherAppInfo> otherAppInfos = new ArrayList<>();
        otherAppInfos.addAll(mCollectionList);
        otherAppInfos.addAll(mUnCollectionList);
        DataCenter.instance().updateOtherApp(otherAppInfos);
    }

    public class CompareIndex implements Comparator<OtherAppInfo> {

        @Override
        public int compare(OtherAppInfo otherAppInfo1, OtherAppInfo otherAppInfo2) {
            // Orders by appIndex ascending; ties return 0, and since Collections.sort is stable,
            // equal indexes keep their existing order.
            if (otherAppInfo1.getAppIndex() > otherAppInfo2.getAppIndex()) {
                return 1;//返回1代表前者大于后者
            } else if (otherAppInfo1.getAppIndex() == otherAppInfo2.getAppIndex()) {
                return 0;//返回0表示相等
            } else {
                return -1;//返回-1代表前者小于后者
            }
        }
    }
}

/*
 * A horizontal picker built from a HorizontalScrollView that holds one LinearLayout row of
 * equal-width TextViews, one per item. The item list is padded with offset blank entries at each
 * end so that the first and last real items can sit in the centre slot. onSizeChanged sets
 * itemWidth to the view width divided by displayItemCount, then posts initData to build the row.
 * Each scroll step restyles the centred item. Lifting a finger starts scrollerTask, which polls
 * until scrolling stops, snaps to the nearest item and reports it. setOffset must come before
 * setItems, and both before the first size change, because the padding and the row use the values
 * current at those calls.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

import java.util.ArrayList;
import java.util.List;

import util.LogUtil;

public class WheelViewHorizontal extends HorizontalScrollView {

    /**
     * One blank slot on each side by default, so three slots are visible at once.
     */
    public final static int OFF_SET_DEFAULT = 1;
    public static final String TAG = WheelViewHorizontal.class.getSimpleName();
    //** 偏移量（需要在最前面和最后面补全）
    private int offset = OFF_SET_DEFAULT;

    /**
     * 选择index
     **/
    private int selectedIndex = 1;

    /**
     * 滚动停止检测的间隔（毫秒）
     **/
    private int newCheck = 50;
    /**
     * 显示数据的个数
     **/
    private int displayItemCount = OFF_SET_DEFAULT * 2 + 1;

    /**
     * 对外的选择item监听
     **/
    private WheelViewHorizontal.OnWheelViewListener onWheelViewListener;

    private Context context;

    private LinearLayout views;

    private List<String> items;

    /**
     * This stays 0 until onSizeChanged runs, and refreshItemView and scrollerTask divide by it.
     */
    private int itemWidth = 0;

    private static final int SCROLL_DIRECTION_LEFT = 1;
    private static final int SCROLL_DIRECTION_RIGHT = 0;

    private int scrollDirection = -1;

    private Runnable scrollerTask;

    /**
     * This is the scroll position seen at the previous poll; scrollerTask treats an unchanged
     * value as "scrolling stopped".
     */
    private int initialX;

    private List<String> getItems() {
        return items;
    }

    /**
     * The caller's list is copied into a reused list and then padded; for example, ["a","b"] with
     * offset 1 becomes ["", "a", "b", ""]. The views are not rebuilt here.
     */
    public void setItems(List<String> list) {
        if (null == items) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
    }

    public int getOffset() {
        return offset;
    }

    /**
     * displayItemCount is kept in step with offset; padding already added by setItems is not
     * adjusted.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        displayItemCount = offset * 2 + 1;
    }

    public WheelViewHorizontal(Context context) {
        this(context, null);
    }

    public WheelViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //初始化scrollview
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LogUtil.d(TAG,"parent: "+getParent());
        if(attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WheelViewHorizontal);
            textColorChoose = typedArray.getColor(R.styleable.WheelViewHorizontal_textColorChoose,textColorChoose);
            textColorUnChoose = typedArray.getColor(R.styleable.WheelViewHorizontal_textColorUnChoose,textColorUnChoose);
            textChooseSize = (int) typedArray.getDimension(R.styleable.WheelViewHorizontal_textChooseSize,textChooseSize);
            textUnChooseSize = (int) typedArray.getDimension(R.styleable.WheelViewHorizontal_textUnChooseSize,textUnChooseSize);
            // A colour of 0, whether the default or set in XML, is replaced with the theme
            // resource colour.
            if(textColorChoose == 0){
                textColorChoose = context.getResources().getColor(R.color.primary);
            }
            if(textColorUnChoose == 0){
                textColorUnChoose = context.getResources().getColor(R.color.text_color_gray);
            }

            textChooseSize = textChooseSize== 0?16:textChooseSize;
            textUnChooseSize = textUnChooseSize== 0?15:textUnChooseSize;
            typedArray.recycle();
        }
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView accepts a single child, so every item goes into this one row.
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.HORIZONTAL);
        views.setGravity(Gravity.CENTER);
        addView(views);

        // Every newCheck ms this compares the scroll position with initialX. For example, with
        // itemWidth 100 and a stop at 250, the remainder is 50, which is not more than 50, so it
        // snaps to 200 and selects 2+offset. A stop at 260 has remainder 60, so it snaps to 300
        // and selects 3+offset.
        scrollerTask = new Runnable() {

            public void run() {

                int newX = getScrollX();
                if (initialX - newX == 0) { // stopped

                    final int remainder = initialX % itemWidth;
                    final int divided = initialX / itemWidth;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                        onSeletedCallBack();
                    } else {
                        if (remainder > itemWidth / 2) {
                            // The snap is posted so that smoothScrollTo runs as its own message,
                            // after this polling pass returns.
                            post(new Runnable() {
                                public void run() {
                                    smoothScrollTo(initialX - remainder + itemWidth, 0);
                                    selectedIndex = divided + offset + 1;
                                    onSeletedCallBack();
                                }
                            });
                        } else {
                            post(new Runnable() {
                                public void run() {
                                    smoothScrollTo(initialX - remainder, 0);
                                    selectedIndex = divided + offset;
                                    onSeletedCallBack();
                                }
                            });
                        }

                    }
                } else {
                    // Still moving: record the new position and poll again.
                    initialX = getScrollX();
                    WheelViewHorizontal.this.postDelayed(scrollerTask, newCheck);
                }
            }
        };
    }

    //开始检测滚动停止
    public void startScrollerTask() {

        initialX = getScrollX();
        this.postDelayed(scrollerTask, newCheck);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Old children are cleared so that a size change does not duplicate the row.
        views.removeAllViews();
        for (String data : items) {
            views.addView(createView(data));
        }

        // Position 0 centres padded index offset, the first real item, so it gets the chosen
        // style.
        refreshItemView(0);
    }

    /**
     * 根据当前的值创建view
     */
    private TextView createView(String item) {
        TextView tv = new TextView(context);
        tv.setWidth(itemWidth);
        tv.setHeight(viewHeight);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textUnChooseSize);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int viewHeight;


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        refreshItemView(l);

        if (l > oldl) {
            scrollDirection = SCROLL_DIRECTION_LEFT;
        } else {
            scrollDirection = SCROLL_DIRECTION_RIGHT;
        }

    }

    /**
     * 刷新显示的item项目
     */
    private void refreshItemView(int x) {
        int position = x / itemWidth + offset;

        int index = 0;

        final int remainder = x % itemWidth;
        final int divided = x / itemWidth;
        if (remainder == 0) {
            index = divided + offset;
        } else {
            if (remainder > itemWidth / 2) {
                index = divided + offset + 1;
            } else {
                index = position;
            }
        }

        int count = views.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            // A missing child stops the restyling loop for all later items.
            if (null == itemView) {
                return;
            }
            itemView.setTextColor(index == i ? textColorChoose : textColorUnChoose);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == i ? textChooseSize  : textUnChooseSize);
            itemView.getPaint().setFakeBoldText(index == i); //文字加粗
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d(TAG,"w: "+w+", h: "+h+", oldw: "+oldw+", oldh: "+oldh);
        viewHeight = h;
        itemWidth = w / displayItemCount;
        post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    /**
     * 选择的回调
     */
    private void onSeletedCallBack() {
        if (null != onWheelViewListener) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }

    }

    /**
     * 选择item
     */
    public void setSeletion(final int p) {
        selectedIndex = p + offset;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTo(p * itemWidth, 0);
                onSeletedCallBack();
            }
        }, newCheck * 2);
    }

    /**
     * 获取选择的item的文字
     */
    public String getSeletedItem() {
        // selectedIndex already includes the padding, so it indexes the padded list directly.
        return items.get(selectedIndex);
    }

    /**
     * 获取选择的item的position
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private int textColorChoose =
            0;
    /**
     * 未选择颜色
     **/
    private int textColorUnChoose =
            0;

    /**
     * 选中item的Size
     **/
    private int textChooseSize = 16;
    /**
     * 未选择item的Size
     **/
    private int textUnChooseSize = 15;

    public WheelViewHorizontal.OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(WheelViewHorizontal.OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * This is a class with an empty body rather than an interface, so subclasses override
     * onSelected only if they need it.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * 获得实际的占用空间
     */
    private int getViewMeasuredWidth(View view) {
        int width = 0;
        int expandSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST), expandSpec);
        width = view.getMeasuredWidth();
        return width;
    }
}

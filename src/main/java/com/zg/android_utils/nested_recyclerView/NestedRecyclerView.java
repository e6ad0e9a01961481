package com.zg.android_utils.nested_recyclerView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list whose last item is a tab pager of child lists. Scrolling up first scrolls this list
 * until the tab pager is mounted at the top, then the current child list; scrolling down first
 * brings the child list back to its top, then this list. Flings follow the same order. While an
 * item is dragged, scrolling is left to the drag.
 */
public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    /**
     * Supplies the child list currently shown in the tab pager.
     */
    public interface ChildRecyclerViewHelper {
        RecyclerView getCurRecyclerView();
    }

    public interface OnActionListener {
        /**
         * The tab pager reached (true) or left (false) the top of this list.
         */
        void onTabMounting(boolean show);

        /**
         * The tab pager came into view for the first time.
         */
        void onTabViewFirstShow();

        /**
         * The child list scrolled; scrollTop is true when its content moved up.
         */
        void onChildRecyclerViewMoving(boolean scrollTop);
    }

    private ChildRecyclerViewHelper childRecyclerViewHelper;
    private final List<OnActionListener> actionListeners = new ArrayList<>();
    private boolean itemDragMoving;
    private boolean tabMounted;
    private boolean tabShown;
    private float lastY;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewHelper helper) {
        this.childRecyclerViewHelper = helper;
    }

    public void addOnActionListener(OnActionListener listener) {
        actionListeners.add(listener);
    }

    public void setItemDragMoving(boolean itemDragMoving) {
        this.itemDragMoving = itemDragMoving;
    }

    private RecyclerView childList() {
        return childRecyclerViewHelper == null ? null : childRecyclerViewHelper.getCurRecyclerView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !itemDragMoving) {
            // A drag on this list that goes on past the mounted tab pager moves the child list.
            float dy = lastY - ev.getRawY();
            RecyclerView child = childList();
            if (dy > 0 && child != null && !canScrollVertically(1) && getScrollState() == SCROLL_STATE_DRAGGING) {
                child.scrollBy(0, (int) dy);
            }
        }
        lastY = ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (!tabShown && getLayoutManager() != null && getLayoutManager().findViewByPosition(adapter.getItemCount() - 1) != null) {
            tabShown = true;
            for (OnActionListener listener : actionListeners) {
                listener.onTabViewFirstShow();
            }
        }
        boolean mounted = !canScrollVertically(1) && childList() != null;
        if (mounted != tabMounted) {
            tabMounted = mounted;
            for (OnActionListener listener : actionListeners) {
                listener.onTabMounting(mounted);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return !itemDragMoving && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && canScrollVertically(1)) {
            // Content moving up: this list goes first, until the tab pager is mounted.
            scrollBy(0, dy);
            consumed[1] = dy;
        } else if (dy < 0 && !target.canScrollVertically(-1) && canScrollVertically(-1)) {
            // Content moving down with the child list at its top: this list follows.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyConsumed != 0) {
            for (OnActionListener listener : actionListeners) {
                listener.onChildRecyclerViewMoving(dyConsumed > 0);
            }
        }
        if (dyUnconsumed != 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, (int) velocityY);
            return true;
        }
        if (velocityY < 0 && !target.canScrollVertically(-1)) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}

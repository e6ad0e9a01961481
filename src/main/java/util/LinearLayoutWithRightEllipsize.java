/*
 * A horizontal LinearLayout that adds a "···" TextView after measuring, once the children's summed
 * width reaches the screen width. The first overflow adds the ellipsis and removes the last
 * original child; each later overflowing measure removes the child just before the ellipsis.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.base_util.R;

/**
 * 横向排列，子控件总宽度超出屏幕时尾部显示省略号
 */
public class LinearLayoutWithRightEllipsize extends LinearLayout {

    private Context context;
    private boolean showEllipsize;
    /**
     * Read once when the view is built; the limit is the screen width, not the width the parent
     * allows.
     */
    private int screenWidth = WindowUtils.getScreenWidth();

    public LinearLayoutWithRightEllipsize(Context context) {
        super(context);
        this.context = context;
    }

    public LinearLayoutWithRightEllipsize(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        // The total is the padding plus each child's measured width and horizontal margins; from
        // the second time on it includes the ellipsis itself.
        int viewsWidth = getPaddingLeft() + getPaddingRight();
        for (int i=0; i<childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            viewsWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }

        if (viewsWidth >= screenWidth) {
            if (!showEllipsize) {
                TextView textView = new TextView(context);
                textView.setText("···");
                textView.setTextColor(getResources().getColor(R.color.base_color_ffffff));
                textView.setTextSize(12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = WindowUtils.dp2px(10);
                params.leftMargin = WindowUtils.dp2px(10);
                addView(textView, params);
                showEllipsize = true;
                // childCount was taken before addView, so this index is the last original child,
                // and the ellipsis moves into its slot.
                removeViewAt(childCount-1);
            }
            else {
                // The ellipsis is now last, so childCount-2 is the child just before it; one child
                // is removed per measure that still overflows.
                removeViewAt(childCount-2);
            }
        }
    }
}

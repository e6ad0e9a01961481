/*
 * Builds a rounded white dialog in code: a vertical column holding a title, a content frame
 * (message text or a replacement view), a 1px divider and a 50dp row of buttons. The window is
 * made transparent so only the rounded panel shows, and it is sized to 80% of the screen width.
 * Callers fill it through setTitle, setMessage or a content view, then call addButton once per
 * action. setContentView is redirected into the content frame, so the title and buttons survive. T
 * is the data-binding type a caller expects back from getBinding after setNoPaddingView.
 */
package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框：标题、内容（文字或自定义布局）、一排按钮。
 * 用 setNoPaddingView 放入的布局以数据绑定方式加载，通过 getBinding 取得。
 */
public class CustomDialog<T> extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final View topDividerLine;
    private final LinearLayout buttonLayout;
    /**
     * Keeps the caller's choice apart from the actual visibility, because the title stays hidden
     * while its text is empty.
     */
    private boolean titleShown = true;
    /**
     * Set only by setNoPaddingView, and through it by setContentView(int). It stays null until
     * then.
     */
    private T binding;

    public CustomDialog(@NonNull Context context) {
        super(context);
        // Must run before any content is set, which is why it comes ahead of super.setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        // Title and message start hidden and take no space until setTitle or setMessage fills
        // them.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#5D616B"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
        messageView.setVisibility(View.GONE);
        contentLayout.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topDividerLine = new View(context);
        topDividerLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is raw pixels, not dp, so the line stays one pixel thick on every density.
        root.addView(topDividerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        // Calls super directly, because this class's own setContentView puts views into the
        // content frame instead of replacing root.
        super.setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, e.g. 864px on a 1080px-wide display; height wraps the
            // content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel. For example, 50dp at density
     * 2.625 gives 131.25 + 0.5, which truncates to 131.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否显示标题
     */
    public void showTitle(boolean show) {
        titleShown = show;
        // The title shows only when it is both requested and non-empty. showTitle(true) before any
        // setTitle keeps it hidden, and a later setTitle re-applies the stored choice.
        titleView.setVisibility(show && titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按钮上方分割线是否显示
     */
    public void showTopDividerLine(boolean show) {
        topDividerLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // super sets the window's own title, which is not displayed because FEATURE_NO_TITLE was
        // requested. titleView carries the visible text.
        super.setTitle(title);
        titleView.setText(title);
        showTitle(titleShown);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    /**
     * 设置标题及其颜色、字号（资源id）、是否加粗
     */
    public void setTitle(CharSequence title, int colorRes, int dimenRes, boolean bold) {
        // colorRes and dimenRes are resource ids. The size is applied in pixels because
        // getDimension has already converted it. Colour, size and weight persist for later
        // setTitle calls.
        titleView.setTextColor(getContext().getResources().getColor(colorRes));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(dimenRes));
        titleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Made visible on every call, even with empty text.
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    /**
     * 设置内容及其颜色、字号（资源id）
     */
    public void setMessage(CharSequence message, int colorRes, int dimenRes) {
        messageView.setTextColor(getContext().getResources().getColor(colorRes));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(dimenRes));
        setMessage(message);
    }

    /**
     * 用布局替换内容部分（无内边距），布局以数据绑定方式加载
     */
    @SuppressWarnings("unchecked")
    public void setNoPaddingView(int layoutId) {
        // This also removes messageView, so after this call setMessage changes a detached view and
        // nothing new appears.
        contentLayout.removeAllViews();
        // Passing contentLayout as the parent with attach false gives the root the frame's layout
        // params, while the next line does the actual adding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, contentLayout, false);
        contentLayout.addView(viewDataBinding.getRoot());
        // Because of erasure, a T that doesn't match the binding class generated for layoutId
        // shows up as a ClassCastException where the caller uses getBinding's result.
        binding = (T) viewDataBinding;
    }

    /**
     * 布局以数据绑定方式放入内容部分，标题和按钮保留
     */
    @Override
    public void setContentView(int layoutResID) {
        // Keeps the title and button row, and fills getBinding as well.
        setNoPaddingView(layoutResID);
    }

    /**
     * 视图放入内容部分，标题和按钮保留
     */
    @Override
    public void setContentView(@NonNull View view) {
        // Unlike the layout-id form, this sets no binding, so getBinding keeps returning whatever
        // an earlier setNoPaddingView stored.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * 是否显示底部按钮组
     */
    public void showButtonGroup(boolean show) {
        // Hides the divider along with the buttons; showTopDividerLine can change the divider on
        // its own afterwards.
        topDividerLine.setVisibility(show ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public T getBinding() {
        return binding;
    }

    public void addButton(int textId, View.OnClickListener listener) {
        // -1 for both colours selects the defaults in the full addButton.
        addButton(getContext().getText(textId), -1, -1, listener);
    }

    public void addButton(CharSequence text, View.OnClickListener listener) {
        addButton(text, -1, -1, listener);
    }

    public void addButton(int textId, int backgroundColorRes, int textColorRes, View.OnClickListener listener) {
        addButton(getContext().getText(textId), backgroundColorRes, textColorRes, listener);
    }

    /**
     * 添加按钮，颜色传 -1 时用默认颜色
     */
    public void addButton(CharSequence text, int backgroundColorRes, int textColorRes, View.OnClickListener listener) {
        // Each button except the first is preceded by a 1px vertical divider.
        if (buttonLayout.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttonLayout.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // -1 selects the default #4498F0 text and leaves the background unset. Any other value is
        // read as a colour resource id.
        button.setTextColor(textColorRes == -1 ? Color.parseColor("#4498F0") : getContext().getResources().getColor(textColorRes));
        if (backgroundColorRes != -1) {
            button.setBackgroundColor(getContext().getResources().getColor(backgroundColorRes));
        }
        button.setOnClickListener(listener);
        // Zero width with weight 1 gives every button an equal share of the row. For example, two
        // buttons each take half of what remains after the 1px divider.
        buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}

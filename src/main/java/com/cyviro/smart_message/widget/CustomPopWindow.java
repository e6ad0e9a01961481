/*
 * Wraps an Android PopupWindow built through a fluent builder: callers set a content view, a size
 * and the outside-touch flag on PopupWindowBuilder, call create(), then showAtLocation and later
 * dissmiss. The builder's fields are read once, in the private constructor, so changing the
 * builder after create() has no effect on a window already made.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出菜单窗口，用 PopupWindowBuilder 设置内容、大小、点外部是否关闭
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // Construction passes focusable true, but the next two lines then set both outside touch
        // and focus from the builder's single flag.
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setFocusable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Dismisses only while the window is showing; otherwise it does nothing.
     */
    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * With no content view set, an empty View from the builder's context is used, so the
         * PopupWindow is never given a null content view.
         */
        public CustomPopWindow create() {
            if (contentView == null) {
                contentView = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}

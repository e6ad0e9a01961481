/*
 * Wraps a LinearLayout title bar: it finds the back and close buttons, the title text and the
 * bottom line, and shows the given title at once. Only back-button taps are forwarded to the
 * TitleBarOnClick callback. The whole bar can be shown or hidden through its root view.
 */
package control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import mellelin.R;

import interfaces.XuNiActivityInterface;

/** 
 * Function: UI处理类
 */
public class XuNiActivityControl implements XuNiActivityInterface, View.OnClickListener
{
    private TitleBarOnClick clickListener;
    public ViewHolder holder;

    public XuNiActivityControl(View mView, String title, TitleBarOnClick mclickListener)
    {
        ViewHolder viewHolder= new ViewHolder();
        // The passed view is itself the bar's root, so it must be a LinearLayout or this cast
        // throws ClassCastException.
        viewHolder.titleRootView = (LinearLayout)mView;
        viewHolder.btnBack = (RelativeLayout)mView.findViewById(R.id.layout_btn_back);
        viewHolder.btnBack.setOnClickListener(this);
        viewHolder.btnClose = (RelativeLayout)mView.findViewById(R.id.layout_btn_close);
        viewHolder.btnClose.setOnClickListener(this);
        viewHolder.titleName = (TextView)mView.findViewById(R.id.tv_title_name);
        // Unlike setXuNiActivityTitleName, this call has no null check, so tv_title_name must
        // exist in mView.
        viewHolder.titleName.setText(title);
        viewHolder.bottomLine = (View) mView.findViewById(R.id.bottom_line);
        holder = viewHolder;
        clickListener = mclickListener;
    }

    @Override
    public void hideOrShowView(int visibility) {
        // Sets visibility on the root, so back, close, title and bottom line all change together.
        holder.titleRootView.setVisibility(visibility);
    }
    @Override
    public ViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public void setXuNiActivityTitleName(String name) {
        if (holder.titleName != null) holder.titleName.setText(name);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // A tap on the close button reaches this method but triggers no callback.
            if (v == holder.btnBack)
                clickListener.onXuNiBackButton();
        }
    }
}

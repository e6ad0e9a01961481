/*
 * Wires the back button, close button and title text found in a title-bar view, and forwards taps
 * on the two buttons to a TitleBarOnClick callback. Setting a new title also asks the callback to
 * show or hide the close button, so visibility is decided by the caller after each title change.
 * Views are looked up once in the constructor and kept in the public holder.
 */
package control;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import mellelin.R;

import interfaces.WebViewTopBarInterface;

/**
 * Function: UI处理类
 */
public class WebViewTopViewControl implements WebViewTopBarInterface, View.OnClickListener
{
    private TitleBarOnClick clickListener;
    public ViewHolder holder;

    public WebViewTopViewControl(View titleListView, TitleBarOnClick mclickListener)
    {
        ViewHolder viewHolder = new ViewHolder();
        // Both button ids must exist in the given view, because setOnClickListener is called right
        // after without a null check.
        viewHolder.btnBack = (RelativeLayout) titleListView.findViewById(R.id.layout_btn_back);
        viewHolder.btnBack.setOnClickListener(this);
        viewHolder.btnClose = (RelativeLayout) titleListView.findViewById(R.id.layout_btn_close);
        viewHolder.btnClose.setOnClickListener(this);
        viewHolder.titleName = (TextView) titleListView.findViewById(R.id.tv_title_name);
        holder = viewHolder;
        clickListener = mclickListener;
    }

    @Override
    public ViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public void hideOrShowCloseBtn(int visibility) {
        // Visibility takes View.VISIBLE, INVISIBLE or GONE, and is ignored if the close view was
        // not found.
        if (holder.btnClose != null) holder.btnClose.setVisibility(visibility);
    }

    @Override
    public void setWebViewTitleName(String name) {
        if (holder.titleName != null) holder.titleName.setText(name);
        if (clickListener != null){
            // Each title change calls back, so the callback can re-check close-button visibility.
            clickListener.hideOrShowCloseBtn();
        }

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Matches by reference against the stored views, so only these two exact views trigger
            // callbacks.
            if (v == holder.btnBack) {
                clickListener.onWebViewBackButton();
            } else if (v == holder.btnClose) {
                clickListener.onWebViewCloseButton();
            }
        }
    }
}

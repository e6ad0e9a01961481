/*
 * Drives the bar shown in a conversation's multi-select mode. bindView builds a ClickImageView
 * once, wires its two buttons to the shared action object and adds it to the given container. The
 * other methods read or change that container's visibility, or pass the chosen-message count to
 * the bar. Before bindView runs, they do nothing or report false.
 */
package com.im.actions;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zg.IM.R;

/**
 * The bar a conversation shows while messages are being chosen (multi-select): ClickImageView's 逐条转发 and 合并转发,
 * handed to DeleteClickActions.
 */
public class MoreClickAdapter implements IMoreClickAdapter {
    private final IClickActions actions = new DeleteClickActions();
    private ClickImageView bar;
    private ViewGroup container;

    @Override
    public void bindView(ViewGroup v, final Fragment fragment) {
        container = v;
        // The bar is built, wired and added only on the first call. Later calls only record the
        // new container and show it, and the listeners keep the fragment from the first call.
        if (bar == null) {
            bar = new ClickImageView(v.getContext());
            bar.findViewById(R.id.ll_itemize).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onClickForwardList(fragment);
                }
            });
            bar.findViewById(R.id.ll_merge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.onClickMergeList(fragment);
                }
            });
            v.addView(bar);
        }
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isMoreActionShown() {
        // This is false until bindView has stored a container.
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideMoreActionLayout() {
        if (container != null) {
            // The container is hidden, not emptied, so the next bindView shows the same bar again
            // without rebuilding it.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void messageChooseNum(int messageChooseNum) {
        if (bar != null) {
            // A count sent before the first bindView is dropped.
            bar.setRefreshView(messageChooseNum);
        }
    }
}

package com.im.widge.provider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.im.widge.provider.IContainerItemProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content view of one message row. Each provider's view is made once per row and reused; inflate shows the
 * view of the given provider and hides the others.
 */
public class ProviderContainerView extends FrameLayout {
    private final Map<Class<?>, View> views = new HashMap<>();

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(IContainerItemProvider provider) {
        View view = views.get(provider.getClass());
        if (view == null) {
            view = provider.newView(getContext(), this);
            views.put(provider.getClass(), view);
            addView(view);
        }
        for (View other : views.values()) {
            other.setVisibility(other == view ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    /** Aligns the shown content to the start of the row. */
    public void containerViewLeft() {
        for (View v : views.values()) {
            LayoutParams params = (LayoutParams) v.getLayoutParams();
            if (params != null) {
                params.gravity = Gravity.START;
                v.setLayoutParams(params);
            }
        }
    }
}

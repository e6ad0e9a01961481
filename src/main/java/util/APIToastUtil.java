/*
 * Shows a short, centred toast with a custom layout whose text view is filled with the given
 * message. The work is always posted to a Handler on the main looper, so callers on any thread can
 * use it. The String overload does the work. The resource-id overload resolves the text and
 * delegates to it, and the context-free overload takes its Context from ContextUtil.getContext().
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import mellelin.R;

/**
 * api内部的toast工具类
 * **/
public class APIToastUtil {

    /**
     * One Toast is shared by every call. Later calls reuse it and only swap the text, so its
     * layout, gravity and duration are set once, from the first caller's application context.
     */
    private static Toast mToast;

    private static Toast mToastWithCallBack;//带有回调的toast



    public static void showToast(final Context context, final String info) {
        // A null message returns at once: no Handler is created and nothing is posted, so the
        // toast on screen is left as it is.
        if (info == null) {
            return;
        }

        // A new Handler is made on each call but bound to the main looper, because the toast's
        // views may only be built and changed on the main thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                View view;
                if (mToast == null) {
                    mToast = new Toast(context.getApplicationContext());
                    view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.api_toast_style, null);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                } else {
                    // Later calls reuse the view inflated on the first call, so only the text
                    // changes; a new context passed in here has no effect on the layout.
                    view = mToast.getView();
                }
                ((TextView) view.findViewById(R.id.toast_content)).setText(info);
                mToast.show();
                // Each show adds another listener to the same shared view. On detach, each
                // listener clears anything still queued on its own Handler and then unregisters
                // itself, so listeners do not pile up across shows.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        mHandler.removeCallbacksAndMessages(null);
                        v.removeOnAttachStateChangeListener(this);
                    }
                });
            }
        });

    }

    public static void showToast(final Context context, final int info) {
        // The id is resolved through the caller's resources before delegating, so the toast shows
        // the string for that context's configuration.
        showToast(context, context.getResources().getString(info));
    }

    public static void showToast(final String info) {
        showToast(ContextUtil.getContext(), info);
    }


}

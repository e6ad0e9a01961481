package util.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import util.ContextUtil;

/**
 * App-wide toasts. Every method may be called from any thread: the toast is shown on the main
 * looper. A new toast replaces the one still showing.
 */
public class ToastUtil {

    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_SERVICE = 1;
    private static final int STYLE_ATTENTION = 2;

    private static Toast mToast;

    public static void showToast(String info) {
        show(info, false, STYLE_NORMAL, null);
    }

    /**
     * info is a string resource id.
     */
    public static void showToast(int info) {
        showToast(ContextUtil.getContext().getString(info));
    }

    /**
     * longTime true keeps the toast up for Toast.LENGTH_LONG.
     */
    public static void showToast(String info, boolean longTime) {
        show(info, longTime, STYLE_NORMAL, null);
    }

    /**
     * callBack is told once the toast has left the window.
     */
    public static void showToastWithCallBack(String info, ToastUtilCallBack callBack) {
        show(info, false, STYLE_NORMAL, callBack);
    }

    /**
     * A success notice from the service side, shown in green.
     */
    public static void showServiceToast(String info) {
        show(info, false, STYLE_SERVICE, null);
    }

    /**
     * A warning, shown in orange.
     */
    public static void showAttentionToast(String info) {
        show(info, false, STYLE_ATTENTION, null);
    }

    private static void show(final String info, final boolean longTime, final int style, final ToastUtilCallBack callBack) {
        if (info == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = ContextUtil.getContext();
                if (mToast != null) {
                    mToast.cancel();
                }
                Toast toast = new Toast(context);
                TextView view = createView(context, info, style);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (callBack != null) {
                    // Once the toast's time is over (2 s short, 3.5 s long), whether or not its view ever got a window.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callBack.toastDetachedFromWindow();
                        }
                    }, longTime ? 3500 : 2000);
                }
                mToast = toast;
                toast.show();
            }
        });
    }

    private static TextView createView(Context context, String info, int style) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(info);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        textView.setPadding(h, v, h, v);
        textView.setMaxWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(style == STYLE_SERVICE ? Color.parseColor("#E62E9E5B")
                : style == STYLE_ATTENTION ? Color.parseColor("#E6E0861A") : Color.parseColor("#CC000000"));
        textView.setBackground(background);
        return textView;
    }
}

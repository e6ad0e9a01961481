package control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import interfaces.APIErrorPageInterface;

import mellelin.R;

/**
 * The error view of a micro-app page: a message and a refresh button (R.id.tv_refresh) that
 * asks the ErrorPageOnClick to load again. isSuccess tells whether the page last opened without
 * an error; hosts hand it back as their result.
 */
public class APIPageErrorStatusControl implements APIErrorPageInterface {

    /** The user code could not be fetched (no exception). */
    public static final int ERROR_REQUEST = 0;
    /** The server failed (any exception but a connection failure). */
    public static final int ERROR_SERVICE = 1;
    /** No network connection. */
    public static final int ERROR_NETWORK = 2;
    /** The page address is not valid (holds Chinese characters). */
    public static final int ERROR_URL = 3;
    /** No page to open (no bean or no address). */
    public static final int ERROR_NO_PAGE = 4;

    private final RelativeLayout rootView;
    private final TextView messageView;
    private ErrorPageOnClick errorPageOnClick;
    private boolean success;

    public APIPageErrorStatusControl(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A RelativeLayout, because hosts may move the refresh button with RelativeLayout rules.
        rootView = new RelativeLayout(context);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
        rootView.setVisibility(View.GONE);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setId(View.generateViewId());
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.addView(messageView, messageParams);

        TextView refresh = new TextView(context);
        refresh.setId(R.id.tv_refresh);
        refresh.setText("刷新");
        refresh.setTextColor(Color.WHITE);
        refresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        refresh.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#2E7CF6"));
        background.setCornerRadius(4 * density);
        refresh.setBackground(background);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (128 * density), (int) (45 * density));
        params.topMargin = (int) (24 * density);
        params.addRule(RelativeLayout.BELOW, messageView.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.addView(refresh, params);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorView();
                if (errorPageOnClick != null) {
                    errorPageOnClick.errorViewReloadButton();
                }
            }
        });
    }

    public void setErrorPageOnClick(ErrorPageOnClick errorPageOnClick) {
        this.errorPageOnClick = errorPageOnClick;
    }

    public ErrorPageOnClick getErrorPageOnClick() {
        return errorPageOnClick;
    }

    /**
     * True when the page last opened without an error.
     */
    public boolean isSuccess() {
        return success;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * infoResId is one of the ERROR_* codes, or else a string resource id.
     */
    @Override
    public void showErrorView(int infoResId) {
        success = false;
        int message;
        switch (infoResId) {
            case ERROR_NETWORK:
                message = R.string.net_connect_error;
                break;
            case ERROR_SERVICE:
                message = R.string.status_request_error;
                break;
            case ERROR_REQUEST:
            case ERROR_URL:
            case ERROR_NO_PAGE:
                message = R.string.status_data_error;
                break;
            default:
                message = infoResId;
                break;
        }
        messageView.setText(message);
        rootView.setVisibility(View.VISIBLE);
        // A page's own title bar (pageStyle 1) stays above the error view, so its ‹ and 关闭 still work.
        // Placed once laid out: loadPage shows it while the page is built, before the page's view is added.
        rootView.post(() -> {
            View bar = ((View) rootView.getParent()).findViewById(R.id.layout_title_btn);
            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).topMargin =
                    bar != null && bar.getVisibility() == View.VISIBLE ? bar.getBottom() : 0;
            rootView.bringToFront();
        });
    }

    /**
     * level is shown under the message.
     */
    @Override
    public void showErrorView(int infoResId, String level) {
        showErrorView(infoResId);
        if (level != null && level.length() > 0) {
            messageView.append("\n" + level);
        }
    }

    @Override
    public void setErrorDescription(String errorInfo) {
        messageView.setText(errorInfo);
    }

    @Override
    public void hideErrorView() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void openSuccess() {
        success = true;
        hideErrorView();
    }
}

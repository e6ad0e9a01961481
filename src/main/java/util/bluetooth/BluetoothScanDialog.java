/*
 * Builds its whole layout in code in the constructor: a centred column with a spinner, a message
 * line and a cancel text on a white rounded card. The message stays empty until setMessage is
 * called and can be changed while the dialog shows. Pressing cancel either forwards to the
 * listener or, when none is set, dismisses the dialog itself.
 */
package util.bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown while scanning for or connecting to a Bluetooth device, with a message
 * and a cancel button.
 */
public class BluetoothScanDialog extends Dialog {

    /**
     * Told when the user presses cancel.
     */
    public interface OnDialogItemClickListener {
        void onCancelClick();
    }

    private final TextView messageView;
    private OnDialogItemClickListener onDialogItemClickListener;

    public BluetoothScanDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels; at density 2 this is 40px, and the half steps used below are 20px.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The bottom gets only half the padding because the cancel text brings its own vertical
        // padding.
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        root.addView(new ProgressBar(context));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(messageView);

        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(Color.parseColor("#2E7CF6"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding / 2, padding, padding / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the dialog stays open; the listener has to call dismiss
                // itself if it wants the dialog closed.
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onCancelClick();
                } else {
                    dismiss();
                }
            }
        });
        root.addView(cancel);

        setContentView(root);
        // A transparent window background lets the rounded corners of the card show instead of the
        // window's default frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Passing null brings back the self-dismiss behaviour of cancel.
     */
    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        onDialogItemClickListener = listener;
    }
}

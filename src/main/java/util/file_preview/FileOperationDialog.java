/*
 * Creates its view tree in the constructor: a header row with a 40dp icon and two text lines, then
 * five full-width text rows, each preceded by a 1px divider. Only the last row, cancel, gets a
 * click listener here. The header views and the four action rows are exposed through getters so
 * the caller fills in icon, name and size and attaches its own listeners. The window sits at the
 * bottom, spans the full width and closes on a touch outside it.
 */
package util.file_preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mellelin.R;

/**
 * Bottom sheet of the file preview page: the file's icon, name and size, then the actions "open
 * with another app", "save to ZhiWen", "save to the SD card" and "forward". The action views carry
 * the ids R.id.tv_other_open, tv_save_zhi_wen, tv_save_sd_card and tv_forward, which the page's
 * click handler tells apart. "Cancel" closes the sheet.
 */
public class FileOperationDialog extends Dialog {

    private ImageView logoImage;
    private TextView tvFileName;
    private TextView tvFileSize;
    private TextView tvOtherOpen;
    private TextView tvSaveZhiWen;
    private TextView tvSaveSdCard;
    private TextView tvForward;

    /**
     * themeResId goes straight to Dialog. Padding is 16dp, so at density 3 it is 48px, used for
     * the header, every row and the half-step gap before the text column.
     */
    public FileOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        logoImage = new ImageView(context);
        int logoSize = (int) (40 * density);
        header.addView(logoImage, new LinearLayout.LayoutParams(logoSize, logoSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding / 2, 0, 0, 0);
        tvFileName = new TextView(context);
        tvFileName.setTextColor(Color.parseColor("#333333"));
        tvFileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The file name stays on one line; long names do not wrap and push the size line down.
        tvFileName.setSingleLine(true);
        texts.addView(tvFileName);
        tvFileSize = new TextView(context);
        tvFileSize.setTextColor(Color.parseColor("#999999"));
        tvFileSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(tvFileSize);
        // Width 0 with weight 1 gives the text column all the space left after the icon and
        // padding.
        header.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header);

        // Rows appear in the order these calls are made, since addAction appends its divider and
        // row to the end of root.
        tvOtherOpen = addAction(root, R.id.tv_other_open, "用其他应用打开", padding);
        tvSaveZhiWen = addAction(root, R.id.tv_save_zhi_wen, "保存到智文", padding);
        tvSaveSdCard = addAction(root, R.id.tv_save_sd_card, "保存到手机", padding);
        tvForward = addAction(root, R.id.tv_forward, "转发", padding);
        // Cancel gets no id because it is handled here, not by a click handler that switches on
        // ids.
        TextView cancel = addAction(root, View.NO_ID, "取消", padding);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Appends a divider and then the row to root and returns the row so the constructor can keep
     * it. The divider height is 1 raw pixel, not 1dp, so it stays one pixel thick at every
     * density.
     */
    private TextView addAction(LinearLayout root, int id, String text, int padding) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView action = new TextView(getContext());
        // The id lets one shared click handler tell the actions apart by v.getId().
        action.setId(id);
        action.setText(text);
        action.setGravity(Gravity.CENTER);
        action.setTextColor(Color.parseColor("#333333"));
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        action.setPadding(padding, padding, padding, padding);
        root.addView(action);
        return action;
    }

    /**
     * These getters return the view instances made in the constructor; the fields are assigned
     * nowhere else.
     */
    public ImageView getLogoImage() {
        return logoImage;
    }

    public TextView getTvFileName() {
        return tvFileName;
    }

    public TextView getTvFileSize() {
        return tvFileSize;
    }

    public TextView getTvOtherOpen() {
        return tvOtherOpen;
    }

    public TextView getTvSaveZhiWen() {
        return tvSaveZhiWen;
    }

    public TextView getTvSaveSdCard() {
        return tvSaveSdCard;
    }

    public TextView getTvForward() {
        return tvForward;
    }
}

/*
 * Loading dialog that shows a spinner layout with a message line, without a title and over a
 * transparent window background. The message can be set from a string or a string resource id, and
 * each setter returns the dialog so calls can be chained before show().
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import mellelin.R;

/**
 * 描述：一个加载转个圈圈的加载框 <br>
 */
public class APILoadProgressDialog extends Dialog {
    /**
     * Kept from the constructor, though the id-based setMessage reads resources through
     * getContext() instead.
     */
    private Context context;

    //信息视图
    private TextView message;

    /**
     * The window is set up before the content view is attached, because requestWindowFeature has
     * to come before setContentView or the dialog throws.
     */
    public APILoadProgressDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //隐藏键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);


        this.context = context;
        //上下文的操作
        View view = LayoutInflater.from(context).inflate(R.layout.api_load_progress_dialog, null);
        super.setContentView(view);

        //获取视图配件
        message = (TextView) view.findViewById(R.id.net_message);
    }

    /**
     * 设置消息信息
     */
    public APILoadProgressDialog setMessage(String msg) {
        message.setText(msg);
        return this;
    }

    /**
     * 传入text的id进来
     */
    public APILoadProgressDialog setMessage(int messageId) {
        // Resolves the id against the dialog's own resources, so an unknown id raises
        // Resources.NotFoundException here.
        String text = getContext().getResources().getString(messageId);
        message.setText(text);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}

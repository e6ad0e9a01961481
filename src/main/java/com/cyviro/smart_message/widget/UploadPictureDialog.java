/*
 * Picture-source chooser built on CustomDialog, showing camera, album and file icons under a title
 * with no button group. All three icons route through this dialog's own onClick to one
 * caller-supplied listener, which tells the choices apart by the View it receives.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.view.View;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.DialogUploadImageBinding;

public class UploadPictureDialog extends CustomDialog<DialogUploadImageBinding> implements View.OnClickListener {

    private DialogUploadImageBinding binding;

    private View.OnClickListener btnClickListener;

    public UploadPictureDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_upload_image);
        // The binding is fetched after the layout is set, and initView uses it to attach the click
        // handlers, so the order of these three lines matters.
        binding = getBinding();
        initView();
    }

    private void initView() {
        //不展示按钮组
        showButtonGroup(false);
        //设置标题
        setTitle("选择图片来源");
        //展示头部
        showTitle(true);
        binding.ivCamera.setOnClickListener(this);
        binding.ivAlbum.setOnClickListener(this);
        binding.ivFile.setOnClickListener(this);
    }

    /**
     * 设置头部标题
     * @param titleName 标题名
     */
    public void setTitleName(String titleName) {
        setTitle(titleName);
        // Also forces the file icon visible, so a showFileButton(false) made before this call is
        // undone.
        binding.ivFile.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示文件按钮
     * @param isShow 是否显示
     */
    public void showFileButton(boolean isShow) {
        binding.ivFile.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置图片选择的监听
     * @param btnClickListener 点击监听
     */
    public void setBtnClickListener(View.OnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are dropped.
        if (btnClickListener != null)
            btnClickListener.onClick(view);
    }

}

/*
 * Extends the library camera view with a "next (n)" button at the bottom end and a shared list of
 * captured items. Each photo or video the camera reports is wrapped in a HandClapImageOperateBean,
 * appended to the caller's list, then passed on to the caller's listener. setBoxShowState keeps
 * the button's count and visibility in step with the list size. The list is held by reference, so
 * additions made here are seen by the caller, and items the caller adds appear on the next
 * setBoxShowState.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;
import com.cyviro.smart_message.widget.sui_shou_pai.listener.HandClapCameraListener;
import com.zg.android_utils.take_picture_video.JCameraView;
import com.zg.android_utils.take_picture_video.listener.ClickListener;
import com.zg.android_utils.take_picture_video.listener.JCameraListener;
import com.zg.android_utils.take_picture_video.listener.ReturnListener;

import java.util.List;

import greendao.bean.RichMediaBean;

/**
 * 随手拍的拍摄界面：在拍照/录像界面上，把每次拍下的照片、视频加入随手拍列表，右下角“下一步(n)”进入编辑
 */
public class TakeCameraView extends JCameraView {

    private List<HandClapImageOperateBean> handClapImageList;
    private ClickListener rightClickListener;
    /**
     * Created in the constructor and hidden until the list is non-empty.
     */
    private final TextView nextView;

    public TakeCameraView(Context context) {
        this(context, null);
    }

    public TakeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        nextView = new TextView(context);
        nextView.setTextColor(Color.WHITE);
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nextView.setGravity(Gravity.CENTER);
        nextView.setPadding((int) (14 * density), (int) (6 * density), (int) (14 * density), (int) (6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3E7EFF"));
        background.setCornerRadius(16 * density);
        nextView.setBackground(background);
        nextView.setVisibility(View.GONE);
        // Anchored to the bottom end corner, 20dp in from the side and 40dp up from the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.setMargins(0, 0, (int) (20 * density), (int) (40 * density));
        addView(nextView, params);
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a right listener is set are ignored.
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
    }

    /**
     * 257 只拍照，258 只录像，259 都可以；拍摄界面总是显示时间和地点
     */
    public void setFeatures(int state) {
        // Always passes true as the second argument.
        setFeatures(state, true);
    }

    public void setHandClapImageList(List<HandClapImageOperateBean> handClapImageList) {
        // Refreshes the button at once, so a list that already holds items shows its count.
        this.handClapImageList = handClapImageList;
        setBoxShowState();
    }

    public void setReturnListener(final ReturnListener returnListener) {
        // Adapts the ReturnListener to the library's left click callback.
        setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                returnListener.onReturn();
            }
        });
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 拍照：照片（formType 0，mediaType 0）先只有图片，由调用方保存后写入本地路径；录像：视频（mediaType 1）已有本地路径
     */
    public void setJCameraLisenter(final HandClapCameraListener listener) {
        setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                long time = System.currentTimeMillis();
                // The file name is IMG_, then the capture time in milliseconds, then .jpg.
                RichMediaBean media = new RichMediaBean(null, null, null, "IMG_" + time + ".jpg", "0", "0", "", "", "");
                HandClapImageOperateBean bean = new HandClapImageOperateBean(time, bitmap, media);
                addToList(bean);
                listener.captureSuccess(bean);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                long time = System.currentTimeMillis();
                // Takes the text after the last slash, so /a/b/v.mp4 gives v.mp4. A url with no
                // slash is used whole, because lastIndexOf returns -1 and the substring starts at
                // 0.
                String name = url.substring(url.lastIndexOf('/') + 1);
                RichMediaBean media = new RichMediaBean(url, null, null, name, "1", "1", "", "", "");
                addToList(new HandClapImageOperateBean(time, firstFrame, media));
                listener.recordSuccess(url, firstFrame);
            }
        });
    }

    private void addToList(HandClapImageOperateBean bean) {
        // With no list set, the item is not stored and the count stays 0, but the caller's
        // listener is still called.
        if (handClapImageList != null) {
            handClapImageList.add(bean);
        }
        setBoxShowState();
    }

    /**
     * 拍完视频后也可以继续（显示“下一步”）
     */
    public void setPostVideo() {
        setBoxShowState();
    }

    /**
     * 有拍摄内容时显示“下一步(数量)”
     */
    public void setBoxShowState() {
        int count = handClapImageList == null ? 0 : handClapImageList.size();
        nextView.setText("下一步(" + count + ")");
        nextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Pairs a RichMediaBean with a timestamp, an in-memory Bitmap and a flag marking a missing local
 * file, and supports Java serialization.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.bean;

import android.graphics.Bitmap;

import greendao.bean.RichMediaBean;

import java.io.Serializable;

public class HandClapImageOperateBean implements Serializable {
    private long time;
    private String updateTime;
    /**
     * Transient, so it is not written when the bean is serialized and is null after
     * deserialization.
     */
    private transient Bitmap bitmap;
    /**
     * Serialized along with the bean, so a non-null value must itself be Serializable.
     */
    private RichMediaBean mediaBean;
    private boolean isDeleteInLocal;

    public HandClapImageOperateBean(long time, Bitmap bitmap, RichMediaBean richFriendBean) {
        this.time = time;
        // updateTime starts as the decimal text of time, so 1000 gives "1000"; setTime does not
        // change it, so the two can drift apart.
        this.updateTime = String.valueOf(time);
        this.bitmap = bitmap;
        this.mediaBean = richFriendBean;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public RichMediaBean getMediaBean() {
        return mediaBean;
    }

    public void setMediaBean(RichMediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public boolean isDeleteInLocal() {
        return isDeleteInLocal;
    }

    public void setDeleteInLocal(boolean deleteInLocal) {
        isDeleteInLocal = deleteInLocal;
    }
}

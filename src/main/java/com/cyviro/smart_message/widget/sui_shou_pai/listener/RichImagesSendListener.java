/*
 * Upload callbacks: errors, per-index progress for main and thumbnail files, each finished item's
 * result, then completion.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.listener;

import greendao.bean.RichMediaBean;

public interface RichImagesSendListener {


    void error(String msg);

    void progressPrimary(int index, int progress);

    void progressThumb(int index, int progress);

    void itemUpLoadFinish(int index, RichMediaBean richMediaBean);

    void allUpLoadFinish();

}

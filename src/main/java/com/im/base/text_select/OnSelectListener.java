/*
 * Callback contract for text selection: selected text, forwarded text, and completion.
 */
package com.im.base.text_select;

public interface OnSelectListener {
    //选中
    void onTextSelected(String content);

    //转发
    void onTextTransmit(String content);

    //处理完成
    void onFinish();

}

/*
 * Pairs a list of DialogueInfoBean entries with an int total; the total is stored separately, so
 * it need not equal the list's size and stays 0 until set.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import java.util.List;

/**
 * 全局搜索：聊天记录部分
 */
public class DialogueBean {

    private List<DialogueInfoBean> dialogueList;
    /**
     * Kept apart from dialogueList, so a caller can report more matches than the list actually
     * holds.
     */
    private int allSearchResultNum;

    public List<DialogueInfoBean> getDialogueList() {
        return dialogueList;
    }

    public void setDialogueList(List<DialogueInfoBean> dialogueList) {
        this.dialogueList = dialogueList;
    }

    public int getAllSearchResultNum() {
        return allSearchResultNum;
    }

    public void setAllSearchResultNum(int allSearchResultNum) {
        this.allSearchResultNum = allSearchResultNum;
    }
}

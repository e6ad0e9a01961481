/*
 * Holder for a combined search response: notices as a NoticeResponse list, micro-app data and
 * conversation data. It has only getters and setters, so a missing section reads as null rather
 * than empty.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.bean;

import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;

import java.util.List;

public class SearchResultBean {
	/**
	 * The same NoticeResponse type that SearchHistoryAdapter takes in setDataList.
	 */
	private List<NoticeResponse> noticeData;
    private ApplyBean microAppData;
    private DialogueBean dialogueData;

    public DialogueBean getDialogueData() {
        return dialogueData;
    }

    public void setDialogueData(DialogueBean dialogueData) {
        this.dialogueData = dialogueData;
    }

    public ApplyBean getMicroAppData() {
        return microAppData;
    }

    public void setMicroAppData(ApplyBean microAppData) {
        this.microAppData = microAppData;
    }

    public List<NoticeResponse> getNoticeData() {
		return noticeData;
	}

	public void setNoticeData(List<NoticeResponse> noticeData) {
		this.noticeData = noticeData;
	}
}

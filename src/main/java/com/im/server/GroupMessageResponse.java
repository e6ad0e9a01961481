package com.im.server;

/**
 * The reply of group/manage/message/publish; the app reads nothing from it beyond the envelope.
 */
public class GroupMessageResponse {
}

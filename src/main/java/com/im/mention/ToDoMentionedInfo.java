/*
 * Holds one chat mention that may also be a to-do item: the RongCloud mention data, a to-do flag
 * and type, the players it targets and a list of robot names. The constructor sets all five
 * values, and every field except robotList also has a setter.
 */
package com.im.mention;

import cache.bean.ToDoPlayers;

import io.rong.imlib.model.MentionedInfo;

import java.util.List;

/**
 * <p>
 * Description:自定义消息提醒类
 */
public class ToDoMentionedInfo {
    /**
     * 是否为待办消息
     */
    private boolean isTodo;
    /**
     * 融云的消息提醒信息对象
     */
    private MentionedInfo mentionedInfo;
    /**
     * 待办消息类型
     */
    private String toDoType;
    /**
     * 需要待办消息的对应用户
     */
    private List<ToDoPlayers> toDoPlayers;
    /**
     * 待办机器人
     */
    private List<String> robotList;

    public String getToDoType() {
        return toDoType;
    }

    public void setToDoType(String toDoType) {
        this.toDoType = toDoType;
    }

    public List<ToDoPlayers> getToDoPlayers() {
        return toDoPlayers;
    }

    public void setToDoPlayers(List<ToDoPlayers> toDoPlayers) {
        this.toDoPlayers = toDoPlayers;
    }

    public boolean isTodo() {
        return isTodo;
    }

    public void setTodo(boolean todo) {
        isTodo = todo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this object.
     */
    public List<String> getRobotList() {
        return robotList;
    }

    public ToDoMentionedInfo(boolean isTodo, MentionedInfo mentionedInfo, List<ToDoPlayers> toDoPlayers,
                             String toDoType, List<String> robotList) {
        this.isTodo = isTodo;
        this.mentionedInfo = mentionedInfo;
        this.toDoPlayers = toDoPlayers;
        this.toDoType = toDoType;
        this.robotList = robotList;
    }
}

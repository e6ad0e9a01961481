/*
 * Mutable data holder for six string values: four for received items (to do, to read, to know,
 * done) and two for sent items (to do, done). Each field has a plain getter and setter that store
 * or return the value as is, with no validation, conversion or defaults.
 */
package com.im.bean;

public class ActionNewMsgBean {
    /**
     * Every field starts as null until its setter is called, so readers must handle null.
     */
    private String receiveToDo;
    private String receiveToRead;
    private String receiveToKnow;
    private String receiveDone;
    private String sendToDo;
    private String sendDone;

    public String getReceiveToDo() {
        return receiveToDo;
    }

    public void setReceiveToDo(String receiveToDo) {
        this.receiveToDo = receiveToDo;
    }

    public String getReceiveToRead() {
        return receiveToRead;
    }

    public void setReceiveToRead(String receiveToRead) {
        this.receiveToRead = receiveToRead;
    }

    public String getReceiveToKnow() {
        return receiveToKnow;
    }

    public void setReceiveToKnow(String receiveToKnow) {
        this.receiveToKnow = receiveToKnow;
    }

    public String getReceiveDone() {
        return receiveDone;
    }

    public void setReceiveDone(String receiveDone) {
        this.receiveDone = receiveDone;
    }

    public String getSendToDo() {
        return sendToDo;
    }

    public void setSendToDo(String sendToDo) {
        this.sendToDo = sendToDo;
    }

    public String getSendDone() {
        return sendDone;
    }

    public void setSendDone(String sendDone) {
        this.sendDone = sendDone;
    }
}

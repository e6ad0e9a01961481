/*
 * Holds one chat robot's record: account and corporation ids, creator, detail text, image, IP,
 * keyword, name, secret, state, type, service address and webhook URL. Every value is a String,
 * read and written only through plain getters and setters that do no checking.
 */
package com.zg.android_net.interface_base_package.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can go through Java serialization with no
 * extra handling.
 */
public class RobotDataBean implements Serializable {
    /**
     * No field has a default, so every getter returns null on a fresh instance until a setter or a
     * deserializer fills it.
     */
    private String chatAccountId;
    private String chatRobotCorpId;
    private String chatRobotCreator;
    private String chatRobotDetail;
    private String chatRobotImage;
    private String chatRobotIp;
    private String chatRobotKeyWord;
    private String chatRobotName;
    /**
     * Kept as plain text and returned unchanged by getChatRobotSecret; nothing here masks or
     * encodes it.
     */
    private String chatRobotSecret;
    /**
     * State and type are plain strings rather than enums, so any value that arrives is stored
     * without validation, including null.
     */
    private String chatRobotState;
    private String chatRobotType;
    private String serviceAddress;
    private String webHookUrl;

    public String getChatAccountId() {
        return chatAccountId;
    }

    public void setChatAccountId(String chatAccountId) {
        this.chatAccountId = chatAccountId;
    }

    public String getChatRobotCorpId() {
        return chatRobotCorpId;
    }

    public void setChatRobotCorpId(String chatRobotCorpId) {
        this.chatRobotCorpId = chatRobotCorpId;
    }

    public String getChatRobotCreator() {
        return chatRobotCreator;
    }

    public void setChatRobotCreator(String chatRobotCreator) {
        this.chatRobotCreator = chatRobotCreator;
    }

    public String getChatRobotDetail() {
        return chatRobotDetail;
    }

    public void setChatRobotDetail(String chatRobotDetail) {
        this.chatRobotDetail = chatRobotDetail;
    }

    public String getChatRobotImage() {
        return chatRobotImage;
    }

    public void setChatRobotImage(String chatRobotImage) {
        this.chatRobotImage = chatRobotImage;
    }

    public String getChatRobotIp() {
        return chatRobotIp;
    }

    public void setChatRobotIp(String chatRobotIp) {
        this.chatRobotIp = chatRobotIp;
    }

    public String getChatRobotKeyWord() {
        return chatRobotKeyWord;
    }

    public void setChatRobotKeyWord(String chatRobotKeyWord) {
        this.chatRobotKeyWord = chatRobotKeyWord;
    }

    public String getChatRobotName() {
        return chatRobotName;
    }

    public void setChatRobotName(String chatRobotName) {
        this.chatRobotName = chatRobotName;
    }

    public String getChatRobotState() {
        return chatRobotState;
    }

    public void setChatRobotState(String chatRobotState) {
        this.chatRobotState = chatRobotState;
    }

    public String getChatRobotType() {
        return chatRobotType;
    }

    public void setChatRobotType(String chatRobotType) {
        this.chatRobotType = chatRobotType;
    }

    public String getChatRobotSecret() {
        return chatRobotSecret;
    }

    public void setChatRobotSecret(String chatRobotSecret) {
        this.chatRobotSecret = chatRobotSecret;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getWebHookUrl() {
        return webHookUrl;
    }

    public void setWebHookUrl(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }
}

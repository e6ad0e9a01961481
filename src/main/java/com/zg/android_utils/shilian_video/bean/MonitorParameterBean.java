package com.zg.android_utils.shilian_video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Camera login and channels sent by a web page to open the ShiLian full-screen player.
 */
public class MonitorParameterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ip;
    private String port;
    private String account;
    private String pwd;
    private List<String> channelIds;

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }
}

package com.im.manager;

/**
 * Told by SendMultimediaManager whether a media message was uploaded and sent.
 */
public abstract class SendMultimediaManagerCallBack {
    public abstract void success();

    public abstract void error();
}

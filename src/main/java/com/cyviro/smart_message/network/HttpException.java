/*
 * Checked exception with a message-only constructor and a message-plus-cause constructor, so
 * callers must catch or declare it.
 */
package com.cyviro.smart_message.network;

/**
 * 网络请求或解析失败
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Unchecked exception: summary is its message, detailMsg travels as a plain Throwable cause.
 */
package com.zg.android_net.retrofit;

/**
 * 异常
 *
 */
public class RetrofitException extends RuntimeException {

    public RetrofitException(String detailMsg, String summary) {
        super(summary, new Throwable(detailMsg));
    }

}

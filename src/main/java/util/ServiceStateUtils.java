/*
 * Separates network failures from other errors; a null throwable matches none of the three types
 * and so counts as a service error.
 */
package util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ServiceStateUtils {
    //非网络连接类异常（连接失败、超时、无法解析主机以外）返回true，否则返回false
    public static boolean serviceError(Throwable t) {
        if (t instanceof ConnectException || t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
            return false;
        } else {
            return true;
        }
    }
}

/*
 * Generic callback that delivers one result, or signals an error.
 */
package com.im.public_interface;

public interface IHistoryDataResultCallback<T> {
public void onResult(T result);

public void onError();
}

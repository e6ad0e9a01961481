/*
 * Generic callback that delivers two results together, or signals an error.
 */
package com.im.public_interface;

public interface HistoryConversationListCallback<T> {
public void onResult(T list, T list1);

public void onError();
}

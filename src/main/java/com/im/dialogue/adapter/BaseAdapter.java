package com.im.dialogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an in-memory list: subclasses make a row in newView and fill it in bindView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected final List<T> mList = new ArrayList<>();

    protected abstract View newView(Context context, int position, ViewGroup group);

    protected abstract void bindView(View v, int position, T data);

    /** Updates a shown row in place (progress, state); rows that can do so override this. */
    public void refreshContent(View convertView, int position, T data) {
    }

    /** Redraws the avatar of a shown row after the sender's avatar changed. */
    public void refreshUserAvatar(View v, String senderUserId, String fullName, String userAvatar, boolean isUserAvatar) {
    }

    /** Redraws the sender name of a shown row. */
    public void refreshUserName(View v, String fullName) {
    }

    /** Shows a row's message as read. */
    public void messageAsRead(View v, T data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(View view, int id) {
        return (V) view.findViewById(id);
    }

    public void add(T item) {
        mList.add(item);
    }

    public void add(T item, int position) {
        mList.add(position, item);
    }

    public void addCollection(Collection<T> items) {
        if (items != null) {
            mList.addAll(items);
        }
    }

    public void addCollection(T... items) {
        for (T item : items) {
            mList.add(item);
        }
    }

    public void remove(int position) {
        mList.remove(position);
    }

    public void removeAll() {
        mList.clear();
    }

    public int findPosition(T item) {
        return mList.indexOf(item);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }
}

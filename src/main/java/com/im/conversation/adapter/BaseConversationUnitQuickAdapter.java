package com.im.conversation.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Base of the lists that show conversations grouped under units (gathers): rows of several item types.
 */
public abstract class BaseConversationUnitQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public BaseConversationUnitQuickAdapter(List<T> data) {
        super(data);
    }
}

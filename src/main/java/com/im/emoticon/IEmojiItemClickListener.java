/*
 * Callback for choosing an emoji's text or pressing delete.
 */
package com.im.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emojiText);

    void onDeleteClick();
}

/*
 * Receives the clicked view and its ContactMessage when a contact card is tapped.
 */
package com.im.contactcard;

import android.view.View;

import com.im.contactcard.message.ContactMessage;

public interface IContactCardClickListener {
    void onContactCardClick(View view, ContactMessage contactMessage);
}

/*
 * Delivers contact user lists through an IContactCardInfoCallback, either for all contacts or for
 * a selection described by title, button and color text.
 */
package com.im.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IContactCardInfoProvider {

    void getContactAllInfoProvider(IContactCardInfoCallback iContactCardInfoCallback);

    void getContactAppointedInfoProvider(String titleDesc,String btnDesc,String descColor,IContactCardInfoCallback iContactCardInfoCallback);

    interface IContactCardInfoCallback {
        void getContactCardInfoCallback(List<? extends UserInfo> contactCardInfos);
    }
}

/*
 * Shows a user's avatar in an ImageView. It tries a locally stored file first, then the user's
 * avatar URL, then a Glide request keyed by account id. The account-id overload looks the user up
 * in DataCenter and passes the record on. Every Glide branch sets a generated name image as its
 * error drawable.
 */
package com.cyviro.smart_message.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.R;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;

import util.StringUtils;

public class UserAvaterUtils {
    /**
     * 设置用户的头像
     *
     * @param context   上下文
     * @param accountId AccountId
     * @param view      ImageView
     */
    public static void setUserAvatar(Context context, String accountId, ImageView view) {
        EaseUserInfo mEaseUserInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        setUserAvatar(context, mEaseUserInfo, view);
    }

    /**
     * 设置用户的头像
     *
     * @param context   上下文
     * @param view      ImageView
     * @param mEaseUserInfo      对象
     */
    public static void setUserAvatar(final Context context, EaseUserInfo mEaseUserInfo, ImageView view) {
        // Without a user record, for example for an unknown account id, there is no nickname for a
        // name image, so the packaged default drawable is shown.
        if (mEaseUserInfo == null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.worker_img);
            view.setImageDrawable(drawable);
        } else {
            String accountId = mEaseUserInfo.getAccountId();
            // The local copy sits under external storage in a folder per account, in a file named
            // user_ plus the account id.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" +
                    accountId);
            if (file.exists()) {
                String userAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(mEaseUserInfo.getAccountId());
                // The update index is used as the cache signature, so Glide reloads the same path
                // when the index changes.
                Glide.with(context).load(file)
                        .signature(new StringSignature(userAvatarUpDataIndex))
                        .dontAnimate()
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId,mEaseUserInfo
                                .getNickName(),12))).into(view);
            } else if (!StringUtils.isEmpty(mEaseUserInfo.getAvatar())) {
                Glide.with(context).load(mEaseUserInfo.getAvatar())
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId,mEaseUserInfo
                                .getNickName(),12))).into(view);
                // Also passes the account id and URL to TribeAvatarUtil.
                TribeAvatarUtil.getInstance().loadUserAvatar(mEaseUserInfo.getAccountId(), mEaseUserInfo.getAvatar());
            } else {
                // Used when there is neither a local file nor a URL.
                Glide.with(context)
                        .load("zhixin_" + mEaseUserInfo.getAccountId())
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId,mEaseUserInfo
                                .getNickName(),12)))
                        .into(view);
            }
        }
    }
}

/*
 * Hosts one fragment container that opens on the take-picture fragment and swaps in other
 * HandClapBaseFragment screens with slide animations, optionally onto a tagged back stack. The
 * activity holds state its fragments share: a time string, a location that is also pushed into the
 * picture fragment, a list of image beans, and a bundle captured on reentry from another activity.
 * A back press hides the keyboard, then pops the fragment stack before the activity itself handles
 * it. On each resume, unless the resend dialog is already showing, it looks up the current user's
 * cached failed send and either discards it or offers to forward it to TransmitMainActivity.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;

import greendao.bean.RichMediaBean;
import greendao.hand_clap.HandClapImages;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConstantUtil;
import util.StringUtils;

public class HandClapMainActivity extends FragmentActivity {


    /**
     * Every back-stack entry added by switchFragment carries this name, and handleBackPress looks
     * for it.
     */
    private final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";
    private HandClapTakePictureFragment handClapTakePictureFragment;
    private String systemTime;
    private String location;
    /**
     * Created once in the constructor and returned by reference, so every caller of the getter
     * works on the same list.
     */
    private List<HandClapImageOperateBean> handClapImageList;
    private InputMethodManager inputMethodManager;
    private Bundle mReenterState;
    /**
     * Lets onResume skip the cache check while the dialog is up; the reference is kept after
     * dismissal, but isShowing is then false, so the check runs again.
     */
    private CustomDialog resendDialog;

    public HandClapMainActivity() {
        handClapImageList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_container);
        super.onCreate(savedInstanceState);
        myInitView();
    }

    private void myInitView() {
        handClapTakePictureFragment = new HandClapTakePictureFragment();
        // The first screen is not put on the back stack, so a back press there falls through to
        // the activity's default handling.
        switchFragment(handClapTakePictureFragment, false);
    }

    public void switchFragment(HandClapBaseFragment fragment, boolean addToBackStack) {
        // The parent is set before the transaction so the fragment already has the activity when
        // it is attached.
        fragment.setParentActivity(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first pair animates forward navigation; the last pair plays when an entry is popped,
        // reversing the slide.
        transaction.setCustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
        );
        transaction.replace(R.id.main_fragment, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        }
        transaction.commit();
    }


    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        // The location is stored even when the fragment is null, so getLocation still returns it.
        if (handClapTakePictureFragment != null) {
            handClapTakePictureFragment.setLocationTxt(location);
        }
    }

    public List<HandClapImageOperateBean> getHandClapImageList() {
        return handClapImageList;
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        if (handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true after one pop if any entry carries the tag; popBackStackImmediate removes the
     * top entry, not necessarily the matched one, which is the same thing here since
     * switchFragment tags every entry alike. Example: two tagged entries give count 2, a match at
     * index 0, one pop, and true.
     */
    public boolean handleBackPress() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            String name = manager.getBackStackEntryAt(i).getName();
            if (FRAGMENT_BACK_STACK.equals(name)) {
                manager.popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    protected void hideSoftKeyboard() {
        // Nothing happens when the mode is exactly SOFT_INPUT_STATE_HIDDEN, or when no view has
        // focus, since the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resendDialog != null && resendDialog.isShowing()) {
            return;
        }
        checkHasHandClapCached();
    }

    private void checkHasHandClapCached() {
        // The stored user id is preferred; the RongIM current user id is used only when no
        // UserMessage is saved.
        UserMessage userMessage = PrefManager.getUserMessage();
        String uId;
        if (userMessage != null) {
            uId = userMessage.getId();
        } else {
            uId = RongIMClient.getInstance().getCurrentUserId();
        }
        final HandClapImages handClapImages = DataCenter.instance().getHandClapInfo(uId);
        if (handClapImages != null) {
            // A cached entry whose media is neither on disk nor uploaded cannot be resent
            boolean hasImages = false;
            List<RichMediaBean> richMediaBeanList = handClapImages.getRichMediaList();
            // One unrecoverable item is enough to drop the whole cache without asking. Example:
            // for three items where the second has no local file and an empty original URL, the
            // loop stops at the second and the entry is deleted.
            for (RichMediaBean richMediaBean : richMediaBeanList) {
                File file = new File(richMediaBean.getLocalMediaPath());
                if (!file.exists() && StringUtils.isEmpty(richMediaBean.getOriginalMediaUrl())) {
                    hasImages = true;
                    break;
                }
            }
            if (hasImages) {
                DataCenter.instance().deleteHandClapInfo(uId);
                return;
            }
            // Outside touches cannot cancel the dialog, so the user must choose to abandon or
            // resend.
            final CustomDialog dialog = new CustomDialog<>(HandClapMainActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("上次发送失败，是否重新发送？");
            dialog.addButton(R.string.abandon, -1, R.color.color_333333, new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     DataCenter.instance().deleteHandClapInfo(uId);
                                     dialog.dismiss();
                                 }
                             }
            );
            dialog.addButton(R.string.re_send, -1, R.color.primary, new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     // The resend packs the cached text and media list into the
                                     // map that TransmitMainActivity receives as its outside
                                     // resource.
                                     Map<String, Object> map = new HashMap<>();
                                     map.put("TYPE", "ZX:RichMsg");
                                     map.put("rich_image_common", handClapImages.getClapCommon());
                                     map.put("rich_image_list", handClapImages.getRichMediaList());
                                     Intent intent = new Intent(HandClapMainActivity.this, TransmitMainActivity.class);
                                     intent.putExtra("outside_resource", true);
                                     intent.putExtra("outside_resource_map", (Serializable) map);
                                     // The cache is not deleted on this path; it is removed only
                                     // by the abandon button or by the unrecoverable-media check
                                     // above.
                                     startActivityForResult(intent, ConstantUtil.HAND_CLAP_TO_SEND);
                                     dialog.dismiss();
                                 }
                             }
            );
            resendDialog = dialog;
            dialog.show();
        }
    }

    public Bundle getmReenterState() {
        return mReenterState;
    }

    public void setmReenterState(Bundle mReenterState) {
        this.mReenterState = mReenterState;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The extras are copied into a new Bundle so fragments can read the returned state later
        // through getmReenterState.
        mReenterState = new Bundle(data.getExtras());
    }
}

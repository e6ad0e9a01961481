/*
 * A screen for a user's automatic clock-in settings: a main on/off switch, a switch for the
 * success alarm, and four editable times that bound an on-work window and an off-work window, all
 * stored per user id through PrefManager. initView inflates the layout once, and setSpaceTime
 * wires both switches and loads the saved window, or a default, into eight int fields. The picker
 * dialogs write those fields, showSaveButton compares them with the stored AutoClockTimeSpace, and
 * the save branch of onClick validates and persists them. Turning the main switch on runs a chain
 * of location permission, location service and notification prompt through
 * onRequestPermissionsResult and onActivityResult, and each cancel along the way unchecks the
 * switch, which cancels the task and stores "close". A static counter and flag let other code ask
 * whether one of these screens is up.
 */
package com.cyviro.smart_message.main_table.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.auto_clock.AutoClockTimeSpace;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentAutoClockPermissionSetBinding;
import com.google.gson.Gson;
import com.zg.android_utils.app_keep_alive_set.ZhiXinAlivePermissionsCheckHelper;
import com.zg.android_utils.app_keep_alive_set.perm.PermissionType;
import com.zg.android_utils.util_common.BaseDialog;
import com.zg.android_utils.util_common.DialogClickResultInterface;
import com.zg.android_utils.util_common.PermissionUtil;

import util.ConstantUtil;
import util.StringUtils;
import util.toast.ToastUtil;

public class AutoClockPermissionSet extends BaseFragment implements View.OnClickListener {

    /**
     * Kept for the life of the fragment instance and reused by initView, so the listeners and
     * setSpaceTime run only on the first inflation.
     */
    private FragmentAutoClockPermissionSetBinding binding;

    /**
     * How many of these screens have their view up, however they were opened (from 设置 or by
     * MainActivity); a view goes when its screen is destroyed or the fragment is popped or replaced.
     */
    private static int showing;

    /**
     * MainActivity has started one of these screens whose view is not up yet; that view clears it,
     * and so does the main screen coming back to the front (the started screen never came up).
     */
    public static boolean starting;

    /**
     * True while any instance's view exists or while a launch is pending, so a caller sees a
     * screen as up even in the gap before its view is created.
     */
    public static boolean isShowing() {
        return showing > 0 || starting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pending launch is now a real view, so the flag is cleared before that view is
        // counted.
        starting = false;
        showing++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the increment in onViewCreated, so the counter falls back to zero once every
        // view has gone.
        showing--;
    }

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Later calls return the same binding, so the switches keep their state and the stored
        // settings are not reloaded.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_clock_permission_set, container, false);
            binding.title.tvTitleName.setText("自动打卡设置");
            binding.onWorkFrontTime.setOnClickListener(this);
            binding.onWorkBehindTime.setOnClickListener(this);
            binding.offWorkFrontTime.setOnClickListener(this);
            binding.offWorkBehindTime.setOnClickListener(this);
            binding.tvSaveTimeSet.setOnClickListener(this);
            binding.title.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            setSpaceTime();
        }
        return binding;
    }

    //自动打卡总开关
    private void setSpaceTime() {
        // The listener is attached before the stored state is applied below, so restoring "open"
        // can fire it and run the switch-on steps again when the screen opens.
        binding.tbOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switch-on runs in order: location permissions, then the
                    // location service, then a notification prompt. The switch stays checked while
                    // each step waits on the user.
                    if (!PermissionUtil.checkPermissions(getContext(), permissions)) {
                        // The outcome arrives in onRequestPermissionsResult, which continues the
                        // chain from the location service step.
                        PermissionUtil.applyPermission(AutoClockPermissionSet.this, permissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
                    } else {
                        if (!PermissionUtil.hasOpenLocationService(getContext())) {
                            // Cancelling the location prompt unchecks the switch, which re-enters
                            // this listener with false and stores "close".
                            PermissionUtil.openLocationService(AutoClockPermissionSet.this, true, new DialogClickResultInterface() {
                                @Override
                                public void isCancel() {
                                    binding.tbOnOff.setChecked(false);
                                }
                            });
                        } else {
                            setNotificationsDialog();
                        }
                    }
                    // Seeds a stored time window only when none exists, so the clock task has a
                    // window to read; this and the autoClock call run at once, without waiting for
                    // the permission steps.
                    if (StringUtils.isEmpty(PrefManager.getAutoClockTimeSpaceSet(PrefManager.getUserMessage().getId()))) {
                        Gson gson = new Gson();
                        PrefManager.saveMySetPara(ConstantUtil.AUTO_CLOCK_TIME_SET + PrefManager.getUserMessage().getId(), gson.toJson(autoClockTimeSpace));
                    }
                    // If the app or its service is not available, only the preference below
                    // changes.
                    if (App.getInstance() != null && App.getInstance().getTimeTaskService() != null)
                        App.getInstance().getTimeTaskService().autoClock();
                } else {
                    if (App.getInstance() != null && App.getInstance().getTimeTaskService() != null)
                        App.getInstance().getTimeTaskService().cancelAutoClockTask();
                }
                // Saved on every change under a key suffixed with the user id; the read a few
                // lines below uses the same id.
                PrefManager.saveMySetPara(ConstantUtil.AUTO_CLOCK_SET + PrefManager.getUserMessage().getId(), isChecked ? "open" : "close");
            }
        });

        String setPara = PrefManager.getAutoClockSet(PrefManager.getUserMessage().getId());
        binding.tbOnOff.setChecked(setPara.equals("open"));

        //自动打卡播放提示音
        String setAlarmPara = PrefManager.getAutoClockAlarmSet(PrefManager.getUserMessage().getId());
        // The state is applied before this listener is attached, so restoring "open" does not send
        // the user to notification settings.
        binding.tbAutoAlarmOnOff.setChecked(setAlarmPara.equals("open"));
        binding.tbAutoAlarmOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The jump to settings happens only when switching on with notifications off; the
                // preference is saved either way, even if the user never enables them.
                if (isChecked && !PermissionUtil.hasNotificationsEnabled(getContext())) {
                    ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_NOTIFICATION);
                }
                PrefManager.saveMySetPara(ConstantUtil.AUTO_CLOCK_SUCCESS_ALARM_SET + PrefManager.getUserMessage().getId(), isChecked ? "open" : "close");
            }
        });

        String autoClockSpaceSet = PrefManager.getAutoClockTimeSpaceSet(PrefManager.getUserMessage().getId());
        if (StringUtils.isEmpty(autoClockSpaceSet)) {
            // Two-digit strings for 08:00–09:05 on-work and 17:00–21:00 off-work; these pass every
            // check in the save branch of onClick.
            autoClockTimeSpace = new AutoClockTimeSpace("08", "00", "09", "05", "17", "00", "21", "00");
        } else {
            Gson gson = new Gson();
            autoClockTimeSpace = gson.fromJson(autoClockSpaceSet, AutoClockTimeSpace.class);
        }
        // The eight ints are the editable copy; "08" parses to 8. autoClockTimeSpace stays the
        // saved baseline until a save succeeds.
        onWorkStartHour = Integer.parseInt(autoClockTimeSpace.getOnWorkStartHour());
        onWorkStartMinute = Integer.parseInt(autoClockTimeSpace.getOnWorkStartMinute());
        onWorkEndHour = Integer.parseInt(autoClockTimeSpace.getOnWorkEndHour());
        onWorkEndMinute = Integer.parseInt(autoClockTimeSpace.getOnWorkEndMinute());
        offWorkStartHour = Integer.parseInt(autoClockTimeSpace.getOffWorkStartHour());
        offWorkStartMinute = Integer.parseInt(autoClockTimeSpace.getOffWorkStartMinute());
        offWorkEndHour = Integer.parseInt(autoClockTimeSpace.getOffWorkEndHour());
        offWorkEndMinute = Integer.parseInt(autoClockTimeSpace.getOffWorkEndMinute());

        // The stored strings are already zero padded, so they are shown as they are.
        binding.tvOnWorkStart.setText(autoClockTimeSpace.getOnWorkStartHour() + ":" + autoClockTimeSpace.getOnWorkStartMinute());
        binding.tvOnWorkEnd.setText(autoClockTimeSpace.getOnWorkEndHour() + ":" + autoClockTimeSpace.getOnWorkEndMinute());
        binding.tvOffWorkStart.setText(autoClockTimeSpace.getOffWorkStartHour() + ":" + autoClockTimeSpace.getOffWorkStartMinute());
        binding.tvOffWorkEnd.setText(autoClockTimeSpace.getOffWorkEndHour() + ":" + autoClockTimeSpace.getOffWorkEndMinute());
    }

    /**
     * The last saved or default window; showSaveButton compares the int fields with it, and the
     * save branch overwrites it.
     */
    private AutoClockTimeSpace autoClockTimeSpace;

    //权限
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    //上班开始时间设置
    private int onWorkStartHour;
    private int onWorkStartMinute;

    //上班结束时间设置
    private int onWorkEndHour;
    private int onWorkEndMinute;

    //下班开始时间设置
    private int offWorkStartHour;
    private int offWorkStartMinute;

    //下班结束时间设置
    private int offWorkEndHour;
    private int offWorkEndMinute;

    /**
     * Each time row opens a picker with a style code of 1 to 4 that tells the confirm handler
     * which pair of fields to update.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_work_front_time:  //上班前时间
                showTimePicker("选择上班打卡开始时间", 1, onWorkStartHour, onWorkStartMinute);
                break;
            case R.id.on_work_behind_time: //上班后时间
                showTimePicker("选择上班打卡结束时间", 2, onWorkEndHour, onWorkEndMinute);
                break;
            case R.id.off_work_front_time: //下班前时间
                showTimePicker("选择下班打卡开始时间", 3, offWorkStartHour, offWorkStartMinute);
                break;
            case R.id.off_work_behind_time://下班后时间
                showTimePicker("选择下班打卡结束时间", 4, offWorkEndHour, offWorkEndMinute);
                break;
            // Each window must start strictly before it ends, by hour first and then by minute, so
            // equal start and end times are rejected too.
            case R.id.tv_save_time_set: //保存时间设置
                if (onWorkStartHour > onWorkEndHour) {
                    ToastUtil.showToast("保存失败，上班打卡开始时间不能大于结束时间");
                    return;
                } else if (onWorkStartHour == onWorkEndHour && onWorkStartMinute >= onWorkEndMinute) {
                    ToastUtil.showToast("保存失败，上班打卡开始时间不能大于结束时间");
                    return;
                } else if (offWorkStartHour > offWorkEndHour) {
                    ToastUtil.showToast("保存失败，下班打卡开始时间不能大于结束时间");
                    return;
                } else if (offWorkStartHour == offWorkEndHour && offWorkStartMinute >= offWorkEndMinute) {
                    ToastUtil.showToast("保存失败，下班打卡开始时间不能大于结束时间");
                    return;
                } else if (onWorkStartHour * 60 + onWorkStartMinute >= offWorkStartHour * 60 + offWorkStartMinute && onWorkStartHour * 60 + onWorkStartMinute <= offWorkEndHour * 60 + offWorkEndMinute) {
                    ToastUtil.showToast("保存失败，上班打卡开始时间不能在下班打卡时间范围内");
                    return;
                } else if (onWorkEndHour * 60 + onWorkEndMinute >= offWorkStartHour * 60 + offWorkStartMinute && onWorkEndHour * 60 + onWorkEndMinute <= offWorkEndHour * 60 + offWorkEndMinute) {
                    ToastUtil.showToast("保存失败，上班打卡结束时间不能在下班打卡时间范围内");
                    return;
                } else if (offWorkStartHour * 60 + offWorkStartMinute >= onWorkStartHour * 60 + onWorkStartMinute && offWorkStartHour * 60 + offWorkStartMinute <= onWorkEndHour * 60 + onWorkEndMinute) {
                    ToastUtil.showToast("保存失败，下班打卡开始时间不能在上班打卡时间范围内");
                    return;
                }
                // Values under 10 are padded, such as 7 to "07", so saved strings match the
                // default format and read back the same way.
                autoClockTimeSpace.setOnWorkStartHour(onWorkStartHour < 10 ? "0" + onWorkStartHour : String.valueOf(onWorkStartHour));
                autoClockTimeSpace.setOnWorkStartMinute(onWorkStartMinute < 10 ? "0" + onWorkStartMinute : String.valueOf(onWorkStartMinute));
                autoClockTimeSpace.setOnWorkEndHour(onWorkEndHour < 10 ? "0" + onWorkEndHour : String.valueOf(onWorkEndHour));
                autoClockTimeSpace.setOnWorkEndMinute(onWorkEndMinute < 10 ? "0" + onWorkEndMinute : String.valueOf(onWorkEndMinute));
                autoClockTimeSpace.setOffWorkStartHour(offWorkStartHour < 10 ? "0" + offWorkStartHour : String.valueOf(offWorkStartHour));
                autoClockTimeSpace.setOffWorkStartMinute(offWorkStartMinute < 10 ? "0" + offWorkStartMinute : String.valueOf(offWorkStartMinute));
                autoClockTimeSpace.setOffWorkEndHour(offWorkEndHour < 10 ? "0" + offWorkEndHour : String.valueOf(offWorkEndHour));
                autoClockTimeSpace.setOffWorkEndMinute(offWorkEndMinute < 10 ? "0" + offWorkEndMinute : String.valueOf(offWorkEndMinute));
                Gson gson = new Gson();
                PrefManager.saveMySetPara(ConstantUtil.AUTO_CLOCK_TIME_SET + PrefManager.getUserMessage().getId(), gson.toJson(autoClockTimeSpace));
                // The fields now equal the new baseline, so the button is hidden until another
                // edit differs.
                binding.tvSaveTimeSet.setVisibility(View.GONE);
                break;
        }
    }

    //选择时间
    private void showTimePicker(String title, int style, int currentHour, int currentMinute) {
        // The picker is built in code and wrapped in a vertical layout that fills the dialog
        // width.
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TimePicker timePicker = new TimePicker(getContext(), null, 3);
        timePicker.setLayoutParams(layoutParams);
        timePicker.setCurrentHour(currentHour);
        timePicker.setCurrentMinute(currentMinute);
        timePicker.setIs24HourView(true);
        // Keeps the picker's inner number fields from taking focus, so values change only by
        // scrolling.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        linearLayout.addView(timePicker);

        BaseDialog dialog = new BaseDialog(getContext());
        // Touching outside dismisses the dialog without changing any field.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(title);
        dialog.showTitle(true);
        dialog.showTopDividerLine(false);
        dialog.setContentView(linearLayout);
        // On confirm, style picks the pair to update; the label is padded per part, so 7 and 5
        // show as "07:05", then the save button is shown or hidden again.
        dialog.addButton(R.string.que_ding, -1, R.color.primary, view -> {
            dialog.dismiss();
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();
            if (style == 1) {
                onWorkStartHour = hour;
                onWorkStartMinute = minute;
                binding.tvOnWorkStart.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                showSaveButton();
            } else if (style == 2) {
                onWorkEndHour = hour;
                onWorkEndMinute = minute;
                binding.tvOnWorkEnd.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                showSaveButton();
            } else if (style == 3) {

                offWorkStartHour = hour;
                offWorkStartMinute = minute;
                binding.tvOffWorkStart.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                showSaveButton();
            } else if (style == 4) {

                offWorkEndHour = hour;
                offWorkEndMinute = minute;
                binding.tvOffWorkEnd.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                showSaveButton();
            }
        });
        dialog.show();
    }

    /**
     * Compares the eight fields with the saved baseline in order and stops at the first
     * difference; the button is visible only if some value differs, so picking a time and then
     * picking the old one back hides it again.
     */
    private void showSaveButton() {
        boolean flag = onWorkStartHour != Integer.parseInt(autoClockTimeSpace.getOnWorkStartHour());
        if (!flag) {
            flag = onWorkStartMinute != Integer.parseInt(autoClockTimeSpace.getOnWorkStartMinute());
        }
        if (!flag) {
            flag = onWorkEndHour != Integer.parseInt(autoClockTimeSpace.getOnWorkEndHour());
        }
        if (!flag) {
            flag = onWorkEndMinute != Integer.parseInt(autoClockTimeSpace.getOnWorkEndMinute());
        }
        if (!flag) {
            flag = offWorkStartHour != Integer.parseInt(autoClockTimeSpace.getOffWorkStartHour());
        }
        if (!flag) {
            flag = offWorkStartMinute != Integer.parseInt(autoClockTimeSpace.getOffWorkStartMinute());
        }
        if (!flag) {
            flag = offWorkEndHour != Integer.parseInt(autoClockTimeSpace.getOffWorkEndHour());
        }
        if (!flag) {
            flag = offWorkEndMinute != Integer.parseInt(autoClockTimeSpace.getOffWorkEndMinute());
        }
        binding.tvSaveTimeSet.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs for any request code that reaches this fragment; the only request made here is the
     * location permission request from the main switch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array skips the denial check and goes straight on to the location
        // service step.
        if (grantResults.length != 0) {
            boolean flag = false;
            String permissionNames = "";
            // Names of the denied permissions are joined with "、", and empty names are dropped
            // after the first; two denials named A and B give "A、B".
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String permissionName = PermissionUtil.getPermissionName(permissions[i]);
                    if (StringUtils.isEmpty(permissionNames)) {
                        permissionNames = permissionName;
                    } else {
                        permissionNames = permissionNames + (StringUtils.isEmpty(permissionName) ? "" : ("、" + permissionName));
                    }
                    flag = true;
                }
            }
            if (flag) {//打开权限设置页面
                // Any single denial sends the user to the settings dialog.
                // onActivityResult checks the permissions again when it returns.
                PermissionUtil.openPhonePermissionSetDialog(this, permissionNames, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                    @Override
                    public void cancel(String permissionName) {
                        // Declining the settings dialog turns the main switch off, which cancels
                        // the clock task.
                        binding.tbOnOff.setChecked(false);
                    }
                });
                return;
            }
        }
        // Every permission was granted, so the chain continues as in the switch listener: location
        // service first, then the notification prompt.
        if (!PermissionUtil.hasOpenLocationService(getContext())) {
            PermissionUtil.openLocationService(this, true, new DialogClickResultInterface() {
                @Override
                public void isCancel() {
                    binding.tbOnOff.setChecked(false);
                }
            });
        } else {
            if (!PermissionUtil.hasNotificationsEnabled(getContext())) {
                BaseDialog dialog = new BaseDialog(getContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("提示");
                dialog.showTitle(true);
                dialog.showTopDividerLine(false);
                dialog.setMessage("自动打卡功能需要开启通知权限");
                // "No" only closes the prompt; the main switch stays on without notifications.
                dialog.addButton(R.string.dialog_btn_no, -1, R.color.color_333333, view -> {
                    dialog.dismiss();
                });
                dialog.addButton(R.string.dialog_btn_to_set, -1, R.color.primary, view -> {
                    dialog.dismiss();
                    ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_NOTIFICATION);
                });
                dialog.show();
            }
        }
    }

    /**
     * Handles the return from the permission settings page and from the location service page;
     * other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the permission settings page, both location permissions must now be
        // held, otherwise the switch turns off.
        if (requestCode == ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE) {
            // The user may have left settings without granting, so both permissions are checked
            // again.
            if (!PermissionUtil.checkPermissions(getContext(), permissions)) {//是否授予了权限
                binding.tbOnOff.setChecked(false);
                return;
            } else {//是否打开了位置
                if (!PermissionUtil.hasOpenLocationService(getContext())) {
                    PermissionUtil.openLocationService(this, true, new DialogClickResultInterface() {
                        @Override
                        public void isCancel() {
                            binding.tbOnOff.setChecked(false);
                        }
                    });
                } else {
                    setNotificationsDialog();
                }
            }
        } else if (requestCode == ConstantUtil.LOCATION_SERVICE_CODE) {
            // Any return from the location service page either moves on to the notification prompt
            // or, if the service is still off, turns the switch off.
            if (PermissionUtil.hasOpenLocationService(getContext())) {
                setNotificationsDialog();
            } else {
                binding.tbOnOff.setChecked(false);
            }
        }
    }

    /**
     * Shown only while notifications are off, and it cannot be dismissed by touching outside; "No"
     * leaves the main switch on, and the other button opens the system notification settings for
     * the app.
     */
    private void setNotificationsDialog() {
        if (!PermissionUtil.hasNotificationsEnabled(getContext())) {
            BaseDialog dialog = new BaseDialog(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("提示");
            dialog.showTitle(true);
            dialog.showTopDividerLine(false);
            dialog.setMessage("自动打卡功能需要开启通知权限");
            dialog.addButton(R.string.dialog_btn_no, -1, R.color.color_333333, view -> {
                dialog.dismiss();
            });
            dialog.addButton(R.string.dialog_btn_to_set, -1, R.color.primary, view -> {
                dialog.dismiss();
                ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_NOTIFICATION);
            });
            dialog.show();
        }
    }
}

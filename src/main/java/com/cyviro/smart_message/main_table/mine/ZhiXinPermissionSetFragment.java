/*
 * Guides the user to the system settings that keep the app running: notifications, battery
 * optimization, no-clean and auto-start. Each button is routed through onClick, and three of them
 * hand a permission type to ZhiXinAlivePermissionsCheckHelper.goToSetting. The battery row is
 * treated differently. When the power service reports the app already exempt, an "already open"
 * label replaces its button. The row and its tip are hidden below API 23 or when no power service
 * is available. After the battery request returns RESULT_OK, the label also replaces the button.
 */
package com.cyviro.smart_message.main_table.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentZhixinPersmissionSetBinding;
import com.zg.android_utils.app_keep_alive_set.ZhiXinAlivePermissionsCheckHelper;
import com.zg.android_utils.app_keep_alive_set.perm.PermissionType;

import util.ConstantUtil;
import util.toast.ToastUtil;

public class ZhiXinPermissionSetFragment extends BaseFragment implements View.OnClickListener {
    private FragmentZhixinPersmissionSetBinding binding;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across calls, so the listeners and battery checks run only on first
        // inflation and later calls return the same view tree.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhixin_persmission_set, container, false);
            binding.llTitle.tvTitleName.setText("智信权限设置");
            binding.llTitle.layoutBtnBack.setOnClickListener(this);
            binding.btnSetNotice.setOnClickListener(this);
            binding.btnSetBattery.setOnClickListener(this);
            binding.btnSetClean.setOnClickListener(this);
            binding.btnSetStart.setOnClickListener(this);
            // isIgnoringBatteryOptimizations and the exemption request exist only from Android 6.0
            // (API 23), so older devices hide the whole battery section.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = getContext().getPackageName();
                PowerManager powerManager = (PowerManager) getParentActivity().getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    boolean ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
                    if (ignoringBatteryOptimizations) {
                        binding.btnSetBattery.setVisibility(View.GONE);
                        binding.tvBatteryOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.layoutBattery.setVisibility(View.GONE);
                    binding.tvBatteryTip.setVisibility(View.GONE);
                }
            } else {
                binding.layoutBattery.setVisibility(View.GONE);
                binding.tvBatteryTip.setVisibility(View.GONE);
            }
        }
        return this.binding;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each clickable id maps to one action; an id not listed here falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.btn_set_notice:
                ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_NOTIFICATION);
                break;
            case R.id.btn_set_battery:
                // Starting the exemption screen can throw on devices with no matching settings
                // activity, so the failure is caught and shown as a toast instead of crashing the
                // screen.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    // ConstantUtil.BATTERY is the request code that onActivityResult matches to
                    // recognise this request's result.
                    startActivityForResult(intent, ConstantUtil.BATTERY);
                }catch (Exception e){
                    ToastUtil.showToast("设置优化失败");
                }
                break;
            case R.id.btn_set_clean:
                ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_NO_CLEAN);
                break;
            case R.id.btn_set_start:
                ZhiXinAlivePermissionsCheckHelper.goToSetting(getContext(), PermissionType.PERM_AUTO_START);
                break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the battery request swaps the button for the label; a cancelled
        // request leaves the button visible so the user can try again.
        if (requestCode == ConstantUtil.BATTERY && resultCode == Activity.RESULT_OK){
            binding.btnSetBattery.setVisibility(View.GONE);
            binding.tvBatteryOpen.setVisibility(View.VISIBLE);
        }
    }
}

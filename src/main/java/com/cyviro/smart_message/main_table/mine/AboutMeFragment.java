/*
 * Builds the "about" screen and checks whether a newer app version exists. On first inflation it
 * reads the installed version name and code from the package manager, then asks the server for the
 * latest platform version. The asynchronous reply is stored in newPlatFormVersion and decides
 * whether the new-version image or the up-to-date text is shown. The click handler later reads
 * that image's visibility and newPlatFormVersion together. If both say an update exists, it opens
 * a dialog listing the new functions with a button that launches the download screen; otherwise it
 * shows a toast.
 */
package com.cyviro.smart_message.main_table.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentAboutMeBinding;
import com.cyviro.smart_message.databinding.ItemNewVersionBinding;
import com.cyviro.smart_message.databinding.ItemNewVersionFunctionBinding;
import com.cyviro.smart_message.main_table.mine.version.HistoryVersionFragment;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.cyviro.smart_message.server_interface.NewVersionInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 类的作用：关于智信
 */

public class AboutMeFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = AboutMeFragment.class.getSimpleName();
    /**
     * Non-null after the first initView, so later calls return the same binding and skip the setup
     * and the network request.
     */
    private FragmentAboutMeBinding binding = null;
    private String currentVersion;
    /**
     * Compared with the server's version code to decide whether an update exists.
     */
    private int currentVersionCode;
    /**
     * First entry of the server's reply; it is still null until the request succeeds with a
     * non-empty list.
     */
    private PlatformNewVersion newPlatFormVersion = null;
    /**
     * Kept from initView because the dialog content is inflated later, inside the click handler.
     */
    private LayoutInflater mInflater;

    /**
     * Held in a field so onDestroyView can dismiss a dialog that is still showing.
     */
    private CustomDialog dialog = null;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {

        if (binding == null) {
            mInflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_me, container, false);

            binding.layoutCheckVersion.setOnClickListener(this);
            binding.layoutInformation.setOnClickListener(this);
            binding.layoutAboutTile.layoutBtnBack.setOnClickListener(this);

            // Must run before getPlatFormNewVersion, which reads currentVersion set here.
            myInitData();

            getPlatFormNewVersion();
        }
        return binding;
    }

    private void myInitData() {
        binding.layoutAboutTile.tvTitleName.setText(R.string.about_smart_message);
        try {
            PackageManager pm = getContext().getPackageManager();
            // Flags 0 asks only for the basic package info, which includes versionName and
            // versionCode.
            PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);// 获取软件信息
            currentVersion = pi.versionName;
            currentVersionCode = pi.versionCode;
            binding.tvVersionInfo.setText(currentVersion);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_check_version:

                // The image is made visible only when the server's version code is higher than the
                // installed one. Without that, or before a successful reply, the toast branch
                // runs.
                if (binding.imgNewVersion.getVisibility() == View.VISIBLE && newPlatFormVersion != null){
                    dialog = new CustomDialog<>(getContext());
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // Dialog width is the screen width less 60dp; for example, a 1080px screen at
                    // density 3 gives 1080 - 180 = 900px.
                    params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                    dialog.getWindow().setAttributes(params);
                    dialog.showTitle(false);

                    // Inflated with no parent because the root becomes the dialog's content view
                    // below.
                    ItemNewVersionBinding newVersionBinding = DataBindingUtil.inflate(mInflater,R.layout.item_new_version, null, false);

                    // Ensures a single leading "v": "2.1.0" becomes "v2.1.0", "v2.1.0" is kept,
                    // and an empty code shows blank text.
                    if (!StringUtils.isEmpty(newPlatFormVersion.getCode())){
                        if(newPlatFormVersion.getCode().startsWith("v")){
                            newVersionBinding.tvVersion.setText(newPlatFormVersion.getCode());
                        }else{
                            newVersionBinding.tvVersion.setText("v"+ newPlatFormVersion.getCode());
                        }
                    }else{
                        newVersionBinding.tvVersion.setText("");
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    newVersionBinding.rvNewFunction.setLayoutManager(linearLayoutManager);
                    NewFunctionAdapter adapter = new NewFunctionAdapter();
                    // Each map is one new-function entry whose "text" value the adapter displays.
                    adapter.setData(newPlatFormVersion.getContents());
                    newVersionBinding.rvNewFunction.setAdapter(adapter);
                    dialog.setContentView(newVersionBinding.getRoot());
                    dialog.addButton(R.string.next_load, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.addButton(R.string.load, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ContainerActivity.class);
                            // ContainerActivity is told by the FRAGMENT_NAME extra which fragment
                            // class to host. The version object travels as an extra so the
                            // download screen knows what to fetch.
                            intent.putExtra("FRAGMENT_NAME", NewVersionDownLoadFragment.class);
                            intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, newPlatFormVersion);
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                else
                {
                    // Also shown when the version request has not returned yet or has failed,
                    // since the image is then not visible.
                    ToastUtil.showToast(R.string.is_new_version);
                }
                break;

            case R.id.layout_information:
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", HistoryVersionFragment.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    //获取最新版本号
    private void getPlatFormNewVersion(){

        // Strips the build-type prefix before sending, e.g. "v1.2.3" becomes "1.2.3".
        // String.replace removes every occurrence of the word, not only the leading one.
        String currentVersionName = currentVersion;

        if (currentVersionName.startsWith("v")){
            currentVersionName = currentVersionName.replace("v","").trim();
        }
        else if(currentVersionName.startsWith("Beta"))
        {
            currentVersionName = currentVersionName.replace("Beta","").trim();
        }
        else if (currentVersionName.startsWith("Test"))
        {
            currentVersionName = currentVersionName.replace("Test","").trim();
        }
        else
        {
            // Any other name prefix sends no request, so the indicator views keep their layout
            // defaults and the update dialog cannot open.
            LogUtil.e("ForceUpdateUtil" , "未知版本类型" , true);
            return;
        }

        // The stripped version name is passed as the third argument; the first two arguments are
        // fixed values.
        RetrofitHandler.getService(NewVersionInterface.class).getPlatFormVersion("zx",1,currentVersionName)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<PlatformNewVersion>>>() {

                    @Override
                    public void onSuccess(JsonObjectResult<List<PlatformNewVersion>> platformNewVersions) {
                        super.onSuccess(platformNewVersions);

                        List<PlatformNewVersion> dataArr = platformNewVersions.getData();
                        // An empty reply leaves newPlatFormVersion and the indicators unchanged.
                        if (dataArr == null || dataArr.size() == 0) return;
                        newPlatFormVersion = dataArr.get(0);
                        try{
                            // The note field carries the version code as a decimal string; a
                            // non-numeric note throws here and is caught below, leaving the views
                            // unchanged.
                            int onLineVersionCode = Integer.valueOf(newPlatFormVersion.getNote());
                            if (newPlatFormVersion != null){
                                // Example: installed code 12 with note "13" shows the image; a
                                // note of "12" or lower shows the text.
                                if(currentVersionCode < onLineVersionCode){
                                    binding.tvNewVersion.setVisibility(View.GONE);
                                    binding.imgNewVersion.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    binding.tvNewVersion.setVisibility(View.VISIBLE);
                                    binding.imgNewVersion.setVisibility(View.GONE);
                                }
                            }else{
                                binding.tvNewVersion.setVisibility(View.VISIBLE);
                                binding.imgNewVersion.setVisibility(View.GONE);
                            }
                        }catch(Exception e){
                            LogUtil.e("getVersion",e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request is only logged; the screen keeps its defaults.
                        LogUtil.e("getVersion",e.getMessage());
                    }
                });
    }

    private class NewFunctionAdapter extends RecyclerView.Adapter<NewFunctionAdapter.ViewHolder>{

        /**
         * Starts as an empty list so getItemCount works before setData is called.
         */
        private List<Map<String,String>> list = new ArrayList<>();

        public void setData(List<Map<String,String>> list){
            // Keeps the caller's list reference and redraws all rows.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public NewFunctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemNewVersionFunctionBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_new_version_function,parent,false);
            return new NewFunctionAdapter.ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(NewFunctionAdapter.ViewHolder holder, int position) {
            // Numbers rows from 1, e.g. position 0 with text "Faster sync" shows "1.Faster sync".
            // A map without "text" shows "null" after the number.
            holder.itemBinding.tvFunction.setText(position + 1 + "." + list.get(position).get("text"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            ItemNewVersionFunctionBinding itemBinding;
            public ViewHolder(ItemNewVersionFunctionBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open dialog before the view goes away so it is not left attached to a
        // destroyed view.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroyView();
    }

}

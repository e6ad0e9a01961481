/*
 * Shows the update screen for a new app version and drives its download, integrity check and
 * installation. On first view it creates or reloads a per-user download record from DataCenter,
 * keyed by the version note, and hands that record to the shared VersionLoadUtil. It then sets the
 * single button's text and tag to pause, continue or install, and onClick reads the tag to choose
 * the action. After download, a patch file is merged with the installed APK into a full APK, and
 * the full APK is checked against the server MD5 before an install intent is launched. A failed
 * check or failed merge deletes the files, resets the record to a full download and restarts it.
 */
package com.cyviro.smart_message.activity.versation_load;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.ActivityVersionLoadBinding;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.ComposeApkDialog;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.util_common.Md5Util;

import greendao.bean_dao.AppUpdateInfo;
import greendao.util.DataCenter;

import io.sigpipe.jbsdiff.ui.FileUI;

import java.io.File;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

public class NewVersionDownLoadFragment extends BaseFragment implements View.OnClickListener, AppLoadListener {

    /**
     * Argument key under which the caller passes the PlatformNewVersion; initView reads it with
     * getSerializable and casts it.
     */
    public static String NEW_VERSION="new_version";
    /**
     * Shared downloader from VersionLoadUtil.getInstance; onDestroyView releases and nulls it, so
     * a later initView that reuses the kept binding fetches it again and reattaches this listener.
     */
    private VersionLoadUtil versionLoadUtil=null;
    private PlatformNewVersion appVersion;
    private ActivityVersionLoadBinding binding;
    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is a field and outlives the view, so only the first call inflates and starts
        // the download flow; later calls reuse the view and reattach the listener only when
        // onDestroyView has cleared the downloader.
        if (binding==null){
            binding= DataBindingUtil.inflate(inflater, R.layout.activity_version_load,container,false);
            // initMyView reads appVersion straight away, so the NEW_VERSION argument is required.
            appVersion= (PlatformNewVersion) getArguments().getSerializable(NEW_VERSION);
            binding.button.setRadius(5.0f);
            initMyView();
        }else if (versionLoadUtil==null){
            versionLoadUtil=VersionLoadUtil.getInstance(getActivity());
            versionLoadUtil.setAppLoadListener(this);
        }
        return binding;
    }

    private void initMyView(){
        binding.layoutTitle.tvTitleName.setText("版本更新");
        // A value of 1 shows the forced-update notice; any other value leaves it hidden.
        if (appVersion.getWhetherUpdate()==1){
            //强制更新
            binding.tvForceUpTap.setVisibility(View.VISIBLE);
        }
        setUpdateMessage(appVersion.getContents());
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.button.setOnClickListener(this);

        // The record is looked up by the current user id and the version note, so each user and
        // version keeps its own download state.
        AppUpdateInfo appUpdateInfo=DataCenter.instance().getVersionLoadInfo(PrefManager.getUserMessage().getId(),appVersion.getNote());
        if (appUpdateInfo==null){
            // The download type is 1 (patch) only when partialUpd is "1" and a partial URL is
            // present, otherwise 0 (full); for example, partialUpd "1" with an empty partialUrl
            // gives 0. The record is read back after saving so the downloader gets the stored
            // instance.
            DataCenter.instance().setVersionLoadInfo(PrefManager.getUserMessage().getId(), appVersion.getNote(), appVersion.getCode(),appVersion.getUrl(),
                    "1".equals(appVersion.getPartialUpd())? (StringUtils.isEmpty(appVersion.getPartialUrl())?0:1):0,appVersion.getPartialUrl(),appVersion.getMd5(),false);
            AppUpdateInfo appUpdate=DataCenter.instance().getVersionLoadInfo(PrefManager.getUserMessage().getId(),appVersion.getNote());
            binding.tvVersionName.setText(getApkName(appVersion.getCode()));
            versionLoadUtil=VersionLoadUtil.getInstance(getActivity());
            versionLoadUtil.setDataAndListener(appUpdate,this);
            versionLoadUtil.start();
            binding.button.setTag("暂停");
            binding.button.setText("暂停");
        }else {
            versionLoadUtil=VersionLoadUtil.getInstance(getActivity());
            versionLoadUtil.setDataAndListener(appUpdateInfo,this);
            binding.tvVersionName.setText(getApkName(appVersion.getCode()));
            // 状态：3 已下载完成，1 暂停
            if (appUpdateInfo.getStatus()==3){
                if (appIsDownloaded(String.valueOf(appUpdateInfo.getDownLoadType()))){
                    binding.tvSize.setText("/"+FileUtil.formatFileSize(appUpdateInfo.getLength()));
                    binding.tvProgress.setText(FileUtil.formatFileSize(appUpdateInfo.getFinished()));
                    binding.button.setText("安装");
                    binding.button.setTag("安装");
                    binding.tvLoadState.setText("下载完成");
                }else {
                    //记录为已下载完成，但文件不存在，重新下载
                    appUpdateInfo.setFinished(0);
                    appUpdateInfo.setStatus(0);
                    // The downloader holds this same record object, so the zeroed offset and
                    // status set above apply when it starts.
                    versionLoadUtil.start();
                    binding.button.setTag("暂停");
                    binding.button.setText("暂停");
                }
            }else {
                // Status 1 only shows the saved progress and offers continue; no download starts
                // until the user presses the button.
                if (appUpdateInfo.getStatus()==1){
                    binding.tvSize.setText("/"+FileUtil.formatFileSize(appUpdateInfo.getLength()));
                    binding.tvProgress.setText(FileUtil.formatFileSize(appUpdateInfo.getFinished()));
                    binding.button.setEnabled(true);
                    binding.button.setTag("继续");
                    binding.button.setText("继续");
                }else {
                    //未下载、继续
                    versionLoadUtil.start();
                    // Any other status starts at once; these sizes come from the stored record
                    // until updateProgress overwrites them.
                    binding.tvSize.setText("/"+FileUtil.formatFileSize(appUpdateInfo.getLength()));
                    binding.tvProgress.setText(FileUtil.formatFileSize(appUpdateInfo.getFinished()));
                    binding.button.setTag("暂停");
                    binding.button.setText("暂停");
                }
            }

        }
    }

    /**
     * 设置更新内容
     * @param contents
     */
    private void setUpdateMessage(List<Map<String,String>> contents){
        // Each map's "text" entry is numbered from 1, one per line; for example, two entries A and
        // B give "1.A\n2.B\n". A missing key prints "null", and an empty list gives empty text.
        StringBuilder stringBuffer=new StringBuilder();
        int i=0;
        for (Map<String,String> map:contents){
            i++;
            stringBuffer.append(i+"."+map.get("text")+"\n");
        }
        binding.tvUpdateMessage.setText(stringBuffer);
    }

    /**
     * 是否是在该地址下载了新的版本
     * @param type
     * @return
     */
    public boolean appIsDownloaded(String type){
        // Type "1" checks the patch file "智信v<code>.patch", and any other type checks the full APK
        // name; both live under ZhiXin/Download/App in external storage. Only existence is tested,
        // not size or MD5.
        File appFile=null;
        if ("1".equals(type)){
            //增量包
            appFile=new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", "智信"+"v" + appVersion.getCode() + ".patch");//增量包文件
        }else {
            appFile=new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", getApkName(appVersion.getCode()));//新包文件
        }
        if (appFile.exists()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button:
               // The tag, not the visible text, selects the action; every place that changes the
               // text sets the tag to the same string.
               String state=(String) v.getTag();
               if ("安装".equals(state)){
                  // The install flow runs once the toast leaves the window, and it re-reads the
                  // record so the download type reflects the latest stored state.
                  ToastUtil.showToastWithCallBack("正在启动安装", new ToastUtilCallBack() {
                      @Override
                      public void toastDetachedFromWindow() {
                          AppUpdateInfo appUpdateInfo=DataCenter.instance().getVersionLoadInfo(PrefManager.getUserMessage().getId(),appVersion.getNote());
                          // A type-1 (patch) record goes through the merge path; a null record or
                          // a full-type record checks the full APK directly.
                          if (appUpdateInfo!=null&&"1".equals(String.valueOf(appUpdateInfo.getDownLoadType()))){
                              checkMd5Install();
                          }else {
                              checkMd5FullInstall();
                          }
                      }
                  });

               }else if ("暂停".equals(state)){
                  // Pause and continue swap the tag, so the next click does the opposite.
                  versionLoadUtil.pause();
                  binding.button.setTag("继续");
                  binding.button.setText("继续");
               }else if ("继续".equals(state)){
                  versionLoadUtil.continueLoad();
                  binding.button.setTag("暂停");
                  binding.button.setText("暂停");
               }

            break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
        }
    }


    /**
     * 增量包下载完成后安装
     *     <p>
     *         新包已存在且md5校验通过则直接安装，否则用增量包合成新包
     */
    private void checkMd5Install(){
        // A full APK already at the target path, for example from an earlier merge, is verified
        // first so the merge can be skipped.
        File app=new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + getApkName(appVersion.getCode()));
        if (app.exists()) {//新包存在
            //校验md5
            ProgressSubscriber.CustomProgressDialog progressDialog=new ProgressSubscriber.CustomProgressDialog(getContext());
            progressDialog.setMessage("正在验证文件完整性");
            progressDialog.show();
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    // The MD5 is computed off the main thread because it reads the whole file. The
                    // result is upper-cased before comparison, so the server value must be
                    // upper-case hex to match.
                    String fileMd5=Md5Util.getFileMD5(app);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog!=null&&progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            // On a mismatch the APK is merged again, which overwrites the existing
                            // file.
                            if (fileMd5!=null&&fileMd5.toUpperCase().equals(appVersion.getMd5())){
                                //校验成功直接安装
                                installApp();
                            }else {
                                //重新合成；
                                synthesisApp();
                            }
                        }
                    });
                }
            });
        }else {
            //直接合成;
            synthesisApp();
        }
    }

    /**
     * 完整包下载完成后安装
     *     <p>
     *         md5校验通过则安装，否则重新下载完整包
     */
    private void checkMd5FullInstall(){
        File app=new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", getApkName(appVersion.getCode()));
        ProgressSubscriber.CustomProgressDialog progressDialog=new ProgressSubscriber.CustomProgressDialog(getContext());
        progressDialog.setMessage("正在验证文件完整性");
        progressDialog.show();
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                // A missing file gives a null MD5, which is handled like a mismatch and leads to a
                // fresh full download.
                String fileMd5=app.exists()?Md5Util.getFileMD5(app):null;
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if (fileMd5!=null&&fileMd5.toUpperCase().equals(appVersion.getMd5())){
                            installApp();
                        }else {
                            reStartDownLoad();
                        }
                    }
                });
            }
        });
    }

    /**
     * 合成新包,屏蔽用户下次操作
     */
    private void synthesisApp(){
        //先创建一个对话框（屏蔽操作）
        ComposeApkDialog progressDialog=new ComposeApkDialog(getActivity(),R.style.dialog);
        progressDialog.show();
        // The dialog's all-update action lets the user drop the merge and start a full download
        // instead.
        progressDialog.setOnAllUpdateListener(new ComposeApkDialog.OnAllUpdateListener() {
            @Override
            public void onAllUpdate() {
                reStartDownLoad();
            }
        });
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {

                // sourceDir is the APK of the currently installed app, which serves as the base
                // the patch is applied to.
                final String apk1Path = App.getContext().getApplicationInfo().sourceDir;//旧包
                final File apk1 = new File(apk1Path);

                final File patch = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + "智信"+"v" + appVersion.getCode() + ".patch");//增量包文件
                final File apk2 = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + getApkName(appVersion.getCode()));//新包文件
                try {
                    // Builds the new APK at apk2 from the installed APK and the downloaded patch.
                    FileUI.patch(apk1, apk2, patch);//合成新包;
                    //校验新包完整性;
                    String fileMd5=Md5Util.getFileMD5(apk2);
                    // The merged file must pass the same MD5 rule; a mismatch, or any exception
                    // from patching or hashing, ends in reStartDownLoad on the main thread.
                    if (fileMd5!=null&&fileMd5.toUpperCase().equals(appVersion.getMd5())){
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog!=null&&progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                installApp();
                            }
                        });
                    }else {
                        //合成失败，重新下载完整包
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog!=null&&progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                reStartDownLoad();
                            }
                        });
                    }
                }catch (Exception e){
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog!=null&&progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            reStartDownLoad();;
                        }
                    });
                }
            }
        });
    }

   /**
    * 删除已下载的文件，重置下载记录并重新下载完整包
    */
    private void reStartDownLoad(){
        // Both the file named in the record (possibly the patch) and the full APK are deleted, so
        // no partial data is resumed.
        AppUpdateInfo appUpdateInfo= DataCenter.instance().getVersionLoadInfo(PrefManager.getUserMessage().getId(), appVersion.getNote());
        if (appUpdateInfo!=null){
            File file=new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + appUpdateInfo.getVersionName());//初始文件
            if (file.exists()) {
              file.delete();
            }
        }
        File afile=new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Download/App/" + getApkName(appVersion.getCode()));//初始文件
        if (afile.exists()) {
            afile.delete();
        }
        // Without a record, only the deletions happen and no download restarts.
        if (appUpdateInfo!=null){
            // The record becomes a full download (type 0) with zero status, progress and length,
            // is flagged as increment-failed, and is saved before the downloader restarts.
            appUpdateInfo.setIsIncrementFailed(true);
            appUpdateInfo.setStatus(0);
            appUpdateInfo.setFinished(0);
            appUpdateInfo.setLength(0);
            appUpdateInfo.setDownLoadType(0);
            // versionName is switched to the full APK name built from the record's version code.
            appUpdateInfo.setVersionName(getApkName(appUpdateInfo.getVersionNameCode()));//设置新包
            DataCenter.instance().upDateVersionLoadInfo(appUpdateInfo);
            versionLoadUtil=VersionLoadUtil.getInstance(getActivity());
            versionLoadUtil.setDataAndListener(appUpdateInfo,this);
            binding.tvVersionName.setText(getApkName(appVersion.getCode()));
            versionLoadUtil.start();
            // Length is 0 at this point, so the sizes show zero until updateProgress reports.
            binding.tvSize.setText("/"+ FileUtil.formatFileSize(appUpdateInfo.getLength()));
            binding.tvProgress.setText(FileUtil.formatFileSize(appUpdateInfo.getFinished()));
            binding.button.setTag("暂停");
            binding.button.setText("暂停");
        }
    }

    public boolean installApp() {
        try {
            DataCenter.instance().clearAllDetach();
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/", getApkName(appVersion.getCode()));
            // 创建意图
            Intent intent = getInstallAppIntent(getContext(), file);
            // The activity starts only if some activity resolves the intent, yet true is returned
            // even when none does; false comes only from an exception.
            if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            ToastUtil.showToast("请打开本地存储:/ZhiXin/Download/App/"+getApkName(appVersion.getCode()));
        }
        return false;
    }

    public Intent getInstallAppIntent(Context context, File params) {
        try {
            DataCenter.instance().clearAllDetach();
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        context, context.getApplicationContext().getPackageName() + ".fileProvider", params);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(params), "application/vnd.android.package-archive");
            }
            return intent;
        } catch (Exception e) {
            ToastUtil.showToast("请打开本地存储:/ZhiXin/Download/App/"+getApkName(appVersion.getCode()));
            // The caller receives null after the toast has been shown.
            return null;
        }
    }

    /**
     * Every path here uses this name; for example, version "2.1" gives "智信v2.1.apk".
     */
    private String getApkName(String version){
        return "智信v"+version+".apk";
    }

    @Override
    public void updateProgress(int len, int finished) {
        binding.tvSize.setText("/"+FileUtil.formatFileSize(len));
        binding.tvProgress.setText(FileUtil.formatFileSize(finished));
        // The download counts as done only when len is positive and equals finished; for example,
        // len 1048576 with finished 1048576 switches to install, while the 0/0 state right after a
        // full restart does not.
        if (len>0&&len==finished){
            binding.button.setText("安装");
            binding.button.setTag("安装");
            binding.tvLoadState.setText("下载完成");
        }
    }

    @Override
    public void onErrorState() {
       // Pausing and offering continue lets the user resume from the saved offset.
       if (versionLoadUtil!=null)versionLoadUtil.pause();
        binding.button.setTag("继续");
        binding.button.setText("继续");
    }

    @Override
    public void onRestartFull() {
        // Only the button is reset here; the downloader restarts by itself.
        binding.button.setTag("暂停");
        binding.button.setText("暂停");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener and context keeps the singleton from holding this fragment after
        // its view is gone; nulling the field makes initView reattach it.
        if (versionLoadUtil!=null){
            versionLoadUtil.setAppLoadListener(null);
            versionLoadUtil.cleanContext();
            versionLoadUtil=null;
        }
    }
}

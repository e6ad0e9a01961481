/*
 * Shows one level of a remote file library so the user can choose a folder and save the file held
 * by the host activity into it. On first creation the fragment reads the folder id, title and
 * starting cursor from its arguments, then wires the title bar, the list with sticky group
 * headers, paging and a preview popup. Each page request builds a parameter map from the account
 * id, folder id, page index, page size 20 and cursor. The result is passed through analysisData,
 * which adds date and grouping fields, appends to fileList and hands the list to the adapter.
 * currentPage, firstId and fileList are shared by the first load, pull-to-refresh, load-more and
 * the reload in onResume, and each of these resets or advances them before it sends a request.
 * Opening a subfolder, searching and creating a folder each push a new fragment through the host
 * activity, while saving posts the file details with the current folder id.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentZhiWenSaveBinding;
import com.cyviro.smart_message.server_interface.ZhiWenInterface;
import com.cyviro.smart_message.widget.CustomPopWindow;
import com.cyviro.smart_message.widget.zhi_wen.adapter.ZhiWenChooseFileAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.util_common.DatePeriodFormatUtil;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.recycler_top.RecyclerTopSuspensionDecoration;
import com.zg.android_utils.util_common.recycler_top.RecyclerTopSuspensionInterface;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.StringUtils;
import util.WindowUtils;
import util.file_preview.FileLoadActivity;
import util.toast.ToastUtil;

public class ZhiWenSaveFileFragment extends BaseFragment implements View.OnClickListener {

    LayoutInflater inflater;
    private FragmentZhiWenSaveBinding binding;
    /**
     * Host activity, cast from the inflater's context, so this fragment only works inside
     * ZhiWenChooseFileActivity. It supplies the account id, the file being saved, the shared
     * selection lists, fragment switching and the folder-created flag.
     */
    private ZhiWenChooseFileActivity saveFileActivity;
    private ZhiWenChooseFileAdapter adapter = null;
    /**
     * Flat list of every loaded page in display order, which analysisData appends to. The header
     * decoration reads it by adapter position, and the first load and refresh clear it.
     */
    private List<ZhiWenChooseFileBean> fileList = new ArrayList<>();
    /**
     * Stays null when no folder id argument is given, and is sent unchanged as parentFolderId in
     * list, search, create and save requests.
     */
    private String fileFolderId = null;
    private String title = "我的文件库";
    /**
     * Page index, starting at 1. Load-more increments it before the request and rolls it back on
     * failure, so a failed page is asked for again next time.
     */
    private int currentPage = 1;
    /**
     * Paging cursor sent as firstId. Load-more takes it from the last loaded item, refresh and
     * onResume reset it to null, and the initial value may come from the LAST_FILE_ID argument.
     */
    private String firstId = null;//首页id

    private CustomPopWindow popWindow;

    public static String FILE_FOLDER_ID = "file_folder_id";
    public static String FILE_FOLDER_NAME = "file_folder_name";
    /**
     * Bundle keys shared with callers. The key for LAST_FILE_ID is the string "first_file_id", so
     * callers must use the constant rather than its name.
     */
    public static String LAST_FILE_ID = "first_file_id";

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Builds the view only once. Later calls return the existing binding without re-reading
        // arguments, re-registering listeners or reloading data.
        if (binding == null) {
            this.inflater = inflater;
            saveFileActivity = (ZhiWenChooseFileActivity) inflater.getContext();
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhi_wen_save, container, false);
            if (getArguments() != null) {
                fileFolderId = getArguments().getString(FILE_FOLDER_ID, null);
                // When the arguments lack a name, the default root title is used, the same value
                // the field starts with.
                title = getArguments().getString(FILE_FOLDER_NAME, "我的文件库");
                firstId = getArguments().getString(LAST_FILE_ID, null);
            }
            initView();

        }
        return binding;

    }

    private void initView() {
        binding.layoutTitle.tvTitleName.setText(title);
        binding.layoutTitle.tvSubHeadButton.setVisibility(View.VISIBLE);

        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.tvCreateNewFile.setOnClickListener(this);
        binding.layoutTitle.tvSubHeadButton.setOnClickListener(this);
        binding.layoutSearch.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFileList.setLayoutManager(linearLayoutManager);
        // Sticky headers group rows by a label: every folder (type 2) gets one shared folder
        // label, and any other item uses its filePeriod. Positions past the end of fileList return
        // null, so no header is drawn for them.
        RecyclerTopSuspensionDecoration decoration = RecyclerTopSuspensionDecoration.Builder.init(new RecyclerTopSuspensionInterface() {
            @Override
            public String getTopName(int position) {
                if (fileList.size() <= position) {
                    return null;
                }
                return fileList.get(position).getType() == 2 ? "文件夹" : fileList.get(position).getFilePeriod();
            }

            @Override
            public View getTopView(int position) {
                if (fileList.size() <= position) {
                    return null;
                }
                View view = inflater.inflate(R.layout.recycler_top_suspension_item, null, false);
                ((TextView) view.findViewById(R.id.tv_type_or_time)).setText(fileList.get(position).getType() == 2 ? "文件夹" : fileList.get(position).getFilePeriod());
                return view;
            }
        })
                .setGroupHeight(WindowUtils.dp2px(41))
                .setGroupBackground(Color.parseColor("#ffffff"))
                .setDivideColor(Color.parseColor("#e0e0e0"))//设置分割线颜色
                .setCacheEnable(true)
                .setHeaderCount(1)
                .build();
        binding.rvFileList.addItemDecoration(decoration);

        adapter = new ZhiWenChooseFileAdapter(getContext(), false);
        adapter.setItemClickInterface(new ZhiWenChooseFileAdapter.ItemClickInterface() {
            @Override
            public void nextFolder(String folderId, String folderName) {
                ZhiWenSaveFileFragment zhiWenSaveFileFragment = new ZhiWenSaveFileFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ZhiWenSaveFileFragment.FILE_FOLDER_ID, folderId);
                bundle.putString(ZhiWenSaveFileFragment.FILE_FOLDER_NAME, folderName);
                zhiWenSaveFileFragment.setBundle(bundle);
                saveFileActivity.switchFragment(zhiWenSaveFileFragment, true);
            }

            @Override
            public void addChooseFileList(ZhiWenChooseFileBean bean, String dataId) {

            }

            @Override
            public void deleteChooseFileList(ZhiWenChooseFileBean bean, String dataId) {

            }

            @Override
            public void moreClick(ZhiWenChooseFileBean bean) {
                TextView textView = popView.findViewById(R.id.tv_preview_file);
                textView.setTag(bean);
                textView.setOnClickListener(listener);
                popView.setOnClickListener(listener);
                popWindow.showAtLocation(binding.getRoot(), Gravity.FILL, 0, 0);
            }
        });
        binding.rvFileList.setAdapter(adapter);
        // Gives the adapter the activity's selection lists so rows reflect choices kept across
        // fragments.
        adapter.setChooseDataList(saveFileActivity.getChooseDataList(), saveFileActivity.getChooseDataIdList());
        // Paging listeners are set before the first request, and setPopup runs in the same call,
        // so popView and listener exist before any row's more button can be tapped.
        setFreshAndLoad();
        getFileFolderDataFirstTime();
        setPopup();

        // throttleFirst lets only the first tap in any three-second window through, so rapid taps
        // do not send duplicate save requests.
        RxView.clicks(binding.tvSaveThisFile).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                saveFile();
            }
        });
    }

    private void setFreshAndLoad() {
        binding.rvFileList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示上次刷新时间
        binding.rvFileList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page with no cursor and turns load-more back
                // on, since a short earlier page may have disabled it.
                firstId = null;
                currentPage = 1;
                binding.rvFileList.setLoadingMoreEnabled(true);
                getFileFolderData(false, true);
            }

            @Override
            public void onLoadMore() {
                // Example: after a first page of 20 items, currentPage becomes 2 and firstId
                // becomes the firstId of item 20. An empty list falls back to a null cursor.
                if (fileList != null && fileList.size() > 0) {
                    firstId = fileList.get(fileList.size() - 1).getFirstId();
                } else {
                    firstId = null;
                }
                currentPage++;
                getFileFolderData(true, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                saveFileActivity.onBackPressed();
                break;
            case R.id.layout_search:
                ZhiWenSearchFileOrFileFolderFragment searchFragment = new ZhiWenSearchFileOrFileFolderFragment();
                Bundle bundle = new Bundle();
                // Opens search with the flag set to false and scopes it to the current folder
                // through FILE_SEARCH_PARENT_ID.
                bundle.putBoolean(ZhiWenSearchFileOrFileFolderFragment.FILE_SEARCH_TYPE, false);
                bundle.putString(ZhiWenSearchFileOrFileFolderFragment.FILE_SEARCH_PARENT_ID, fileFolderId);
                searchFragment.setBundle(bundle);
                saveFileActivity.switchFragment(searchFragment, true);
                break;
            case R.id.tv_create_new_file://创建文件夹
                ZhiWenCreateFileFragment createFileFragment = new ZhiWenCreateFileFragment();
                bundle = new Bundle();
                // The new folder is created under the current folder. When creation succeeds, the
                // activity flag makes onResume reload this list.
                bundle.putString(ZhiWenCreateFileFragment.PARENT_FILE_FOLDER_ID, fileFolderId);
                createFileFragment.setBundle(bundle);
                saveFileActivity.switchFragment(createFileFragment, true);
                break;
            case R.id.tv_sub_head_button://取消
                // Cancel finishes the whole activity, not just this fragment.
                saveFileActivity.finish();
                break;
        }
    }

    //正常加载
    private void getFileFolderDataFirstTime() {
        // Initial or full reload, shown with a progress dialog. It uses the current currentPage
        // and firstId values, so callers reset them first when needed. A page shorter than 20
        // means no more pages: for example, 13 items fill the list and disable load-more. On an
        // empty result fileList is cleared but the adapter is not updated; the no-data layout
        // replaces the list instead.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", saveFileActivity.getAccountId());
        map.put("parentFolderId", fileFolderId);
        map.put("pageIndex", currentPage);
        map.put("pageSize", 20);
        map.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .getFileList(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>(getContext(), false, "加载中…", true) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> result) {
                        super.onSuccess(result);
                        fileList.clear();
                        if (result.getData() != null && result.getData().size() > 0) {
                            binding.layoutNoFileData.setVisibility(View.GONE);
                            binding.rvFileList.setVisibility(View.VISIBLE);
                            if (result.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false);
                            }
                            analysisData(result.getData());
                        } else {
                            binding.layoutNoFileData.setVisibility(View.VISIBLE);
                            binding.rvFileList.setVisibility(View.GONE);
                            binding.rvFileList.setLoadingMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 刷新或加载更多
     *
     * @param isLoadMore 是否加载更多（XRecyclerView）
     * @param isRefresh  是否刷新列表（XRecyclerView）
     */
    private void getFileFolderData(boolean isLoadMore, boolean isRefresh) {
        // Used by pull-to-refresh and load-more, with no progress dialog because the list shows
        // its own indicator. The flags choose which indicator to stop. A refresh clears fileList
        // and pushes the empty list to the adapter before appending, while load-more appends to
        // the rows already shown.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", saveFileActivity.getAccountId());
        map.put("parentFolderId", fileFolderId);
        map.put("pageIndex", currentPage);
        map.put("pageSize", 20);
        map.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .getFileList(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> result) {
                        super.onSuccess(result);
                        if (isLoadMore) {
                            binding.rvFileList.loadMoreComplete();
                        }
                        if (isRefresh) {
                            binding.rvFileList.refreshComplete();
                            fileList.clear();
                            adapter.setDataList(fileList);
                        }
                        if (result.getData() != null && result.getData().size() > 0) {
                            if (result.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false);
                            }
                            analysisData(result.getData());
                        } else {
                            // An empty page ends paging but keeps the rows already loaded.
                            binding.rvFileList.setLoadingMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (isLoadMore) {
                            // Only the page index is rolled back; firstId needs no rollback
                            // because the next load-more recomputes it from the last item.
                            currentPage--;
                            binding.rvFileList.loadMoreComplete();
                        }
                        if (isRefresh) {
                            binding.rvFileList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Fills each bean's display fields and group flags, then appends it. uploadTime is parsed as a
     * long timestamp and split by DatePeriodFormatUtil into period, day and time strings; a
     * missing time gives empty strings. Each bean is compared with the current last item of
     * fileList, which may come from an earlier page, so groups continue across pages.
     */
    private void analysisData(List<ZhiWenChooseFileBean> result) {
        //拼接数据
        for (int i = 0; i < result.size(); i++) {
            ZhiWenChooseFileBean bean = result.get(i);
            if (StringUtils.isEmpty(bean.getUploadTime())) {
                bean.setFilePeriod("");
                bean.setFileDay("");
                bean.setFileTime("");
            } else {
                String times[] = DatePeriodFormatUtil.getTimestampString(Long.valueOf(bean.getUploadTime()));
                bean.setFilePeriod(times[0]);
                bean.setFileDay(times[1]);
                bean.setFileTime(times[2]);
            }
            // Rule: same type with both folders, or same type with equal periods, continues the
            // group. Anything else marks the previous item as last and the new one as first.
            // Example: a file with period P followed by a file with period Q sets last=true on the
            // first and first=true on the second.
            if (fileList.size() > 0) {
                ZhiWenChooseFileBean itemBean = fileList.get(fileList.size() - 1);
                if (itemBean.getType() == bean.getType()) {
                    if (bean.getType() == 2) {//文件夹
                        itemBean.setLastInFilePeriod(false);
                        bean.setFirstInFilePeriod(false);
                    } else {
                        if (itemBean.getFilePeriod().equals(bean.getFilePeriod())) {
                            itemBean.setLastInFilePeriod(false);
                            bean.setFirstInFilePeriod(false);
                        } else {
                            itemBean.setLastInFilePeriod(true);
                            bean.setFirstInFilePeriod(true);
                        }
                    }
                } else {
                    itemBean.setLastInFilePeriod(true);
                    bean.setFirstInFilePeriod(true);
                }
            } else {
                // The very first item always opens a group. The final item's last flag is not set
                // here; it is only set when a differing item is appended after it.
                bean.setFirstInFilePeriod(true);
            }
            fileList.add(bean);
        }
        adapter.setDataList(fileList);
    }

    /**
     * Posts the file from the host activity into the current folder. When no file name is given,
     * the name is taken from the URL path, and an empty size is sent as "0". On success the
     * activity gets result code 1 and finishes before the toast; on failure the error message is
     * shown as a toast.
     */
    private void saveFile() {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", saveFileActivity.getAccountId());
        if (StringUtils.isEmpty(saveFileActivity.getFileName()))
            map.put("fileName", StringUtils.getFileNameByPath(saveFileActivity.getFileUrl(), true));
        else map.put("fileName", saveFileActivity.getFileName());
        map.put("fileSize", StringUtils.isEmpty(saveFileActivity.getFileSize()) ? "0" : saveFileActivity.getFileSize());
        map.put("fileUrl", saveFileActivity.getFileUrl());
        map.put("parentFolderId", fileFolderId);
        map.put("folderType", 2);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .saveFile(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        saveFileActivity.setResult(1);
                        saveFileActivity.finish();
                        ToastUtil.showToast("已保存到智文");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Created by setPopup and reused by every moreClick call.
     */
    private View popView;
    private View.OnClickListener listener;

    /**
     * 文件预览弹窗
     */
    private void setPopup() {
        // The popup fills the screen, so its own root view acts as the backdrop. A tap there
        // reaches the default case and dismisses it.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popmenu_preview_file, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .create();
        listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_preview_file://预览文件
                        ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) view.getTag();
                        // previewImage returns true only when it has launched an image or video
                        // viewer. Any other extension opens the generic file preview, with the
                        // token flag set.
                        if (!previewImage(bean.getName(), bean.getFileUrl())) {//非图片或视频时用文件预览打开
                            Intent intent = new Intent(getActivity(), FileLoadActivity.class);
                            intent.putExtra(FileLoadActivity.FILE_NAME, bean.getName());
                            intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, bean.getFileUrl());
                            intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
                            startActivity(intent);
                        }
                        popWindow.dissmiss();
                        break;
                    default:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
    }

    /**
     * Picks a viewer from the text after the last dot and returns whether it launched one. A name
     * without a dot yields the whole name, so nothing matches and the result is false. Matching is
     * case-sensitive and limited to the listed spellings: "a.b.JPG" gives "JPG" and opens the
     * image viewer, while "x.BMP" or "y.Mp4" fall back to file preview.
     */
    private boolean previewImage(String fileName, String fileUrl) {
        //根据后缀得知使用什么类型打开（文件只预览图片或视频）
        String hz = fileName.substring(fileName.lastIndexOf(".") + 1);
        switch (hz) {
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, fileUrl);
                intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
                intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
                startActivity(intent);
                return true;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
            case "mov":
            case "MOV":
            case "rm":
            case "RM":
            case "3gp":
            case "3GP":
                // The save name is the MD5 of the URL, prefixed with the base name when the file
                // name has a dot. For example, "clip.mp4" gives "clip_" followed by the hash.
                String saveName = Md5Util.md5(fileUrl);
                if (!StringUtils.isEmpty(fileName) && fileName.contains(".")) {
                    saveName = fileName.substring(0, fileName.lastIndexOf(".")) + "_" + saveName;
                }
                intent = new Intent(getActivity(), VideoPlayerNormalActivity.class);
                intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, fileUrl);
                intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, true);
                intent.putExtra(VideoPlayerNormalActivity.SAVE_NAME, saveName);
                intent.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
                startActivity(intent);
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //从创建新的文件夹页面返回，更新数据
        if (saveFileActivity.isCreateFileFolderSuccess()) {
            saveFileActivity.setCreateFileFolderSuccess(false);
            firstId = null;
            currentPage = 1;
            binding.rvFileList.setLoadingMoreEnabled(true);
            getFileFolderDataFirstTime();
        }
    }
}

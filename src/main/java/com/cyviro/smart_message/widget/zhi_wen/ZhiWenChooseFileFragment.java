/*
 * Shows one folder of a file library fetched from the server as a paged, grouped list in which the
 * user picks files to send, inside a host ZhiWenChooseFileActivity that owns the shared selection
 * lists, the account id and the fragment switching. initView inflates the binding once, reads the
 * folder id, name and cursor from the arguments, wires the list and fetches the first page under a
 * progress dialog. Pull-to-refresh and load-more then call getFileData with pageNum and the
 * firstId cursor. Every page passes through analysisData, which formats upload times and sets
 * group start and end flags before the accumulated fileList goes to the adapter. The sticky header
 * decoration reads that same fileList. Opening a folder pushes a new instance of this fragment,
 * and confirming returns the activity's selection as a list of maps in the activity result.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import android.app.Activity;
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
import com.cyviro.smart_message.databinding.FragmentZhiWenChooseBinding;
import com.cyviro.smart_message.server_interface.ZhiWenInterface;
import com.cyviro.smart_message.widget.CustomPopWindow;
import com.cyviro.smart_message.widget.zhi_wen.adapter.ZhiWenChooseFileAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.WindowUtils;
import util.file_preview.FileLoadActivity;

public class ZhiWenChooseFileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read in initView; the string behind LAST_FILE_ID is not its own name, so
     * callers must use the constant rather than a literal.
     */
    public static String FILE_FOLDER_ID = "file_folder_id";//文件夹id
    public static String FILE_FOLDER_NAME = "file_folder_name";//文件夹名称
    public static String LAST_FILE_ID = "first_file_id";//上一页最后一个数据的id

    private FragmentZhiWenChooseBinding binding;

    /**
     * Taken by casting the inflater's context, so this fragment only works when hosted by that
     * activity; anything else throws ClassCastException in initView.
     */
    private ZhiWenChooseFileActivity chooseFileActivity;

    private ZhiWenChooseFileAdapter adapter = null;

    /**
     * Rows accumulated across pages; the adapter and the header decoration both read this same
     * list, so it changes only through analysisData appends and the refresh clear.
     */
    private List<ZhiWenChooseFileBean> fileList = new ArrayList<>();

    private String fileFolderId = null;//文件夹id
    /**
     * Paging cursor sent with pageIndex; it is taken from getFirstId of the last loaded row before
     * each load-more, and starts from the LAST_FILE_ID argument if one was given.
     */
    private String firstId = null;//上一页最后一个数据的firstId
    private String title = "我的文件库";//标题
    /**
     * Starts at 1, is incremented before each load-more, rolled back when that load fails, and
     * reset to 1 on refresh.
     */
    private int pageNum = 1;//页码

    private CustomPopWindow popWindow;//菜单弹窗
    private View menuVew;//菜单视图
    private View.OnClickListener menuListener;//菜单监听
    private LayoutInflater inflater;//布局加载器

    @Override
    protected void initData() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept for the fragment's lifetime, so when this fragment is shown again
        // (for example after returning from a child folder) the same view comes back without a new
        // inflate or a new first-page request.
        if (binding == null) {
            this.inflater = inflater;
            chooseFileActivity = (ZhiWenChooseFileActivity) inflater.getContext();
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhi_wen_choose, container, false);
            if (getArguments() != null) {
                fileFolderId = getArguments().getString(FILE_FOLDER_ID, null);
                // With no folder name the title falls back to the root library name; a null folder
                // id likewise asks the server for the top level.
                title = getArguments().getString(FILE_FOLDER_NAME, "我的文件库");
                firstId = getArguments().getString(LAST_FILE_ID, null);
            }
            initView();
        }
        return binding;
    }

    private void initView() {
        //标题
        binding.layoutTitle.tvTitleName.setText(title);
        binding.layoutTitle.tvSubHeadButton.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.layoutTitle.tvSubHeadButton.setOnClickListener(this);
        binding.layoutSearch.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFileList.setLayoutManager(layoutManager);

        //添加悬浮时间、类型
        RecyclerTopSuspensionDecoration decoration1 = RecyclerTopSuspensionDecoration.Builder.init(new RecyclerTopSuspensionInterface() {
            @Override
            public String getTopName(int position) {
                // The decoration can ask about positions past the loaded rows (for example right
                // after a refresh clears the list); null is returned for them.
                if (fileList.size() <= position) return null;
                // Type 2 is treated as a folder here and in analysisData: all folders share one
                // "文件夹" header, while files are grouped under their formatted filePeriod.
                if (fileList.get(position).getType() == 2) {
                    return "文件夹";
                } else {
                    return fileList.get(position).getFilePeriod();
                }
            }

            @Override
            public View getTopView(int position) {
                if (fileList.size() <= position) return null;
                // Builds the header view for a position with the same folder-or-period text as
                // getTopName, so the name and the drawn view agree.
                View view = inflater.inflate(R.layout.recycler_top_suspension_item, null, false);
                ((TextView) (view.findViewById(R.id.tv_type_or_time))).setText(fileList.get(position).getType() == 2 ? "文件夹" : fileList.get(position).getFilePeriod());
                return view;
            }
        })
                .setGroupHeight(WindowUtils.dp2px(41))
                .setGroupBackground(Color.parseColor("#ffffff"))
                .setDivideColor(Color.parseColor("#e0e0e0"))
                .setCacheEnable(true)
                .setHeaderCount(1)
                .build();
        binding.rvFileList.addItemDecoration(decoration1);

        adapter = new ZhiWenChooseFileAdapter(getContext(), true);
        adapter.setItemClickInterface(new ZhiWenChooseFileAdapter.ItemClickInterface() {
            @Override
            public void nextFolder(String folderId, String folderName) {
                // Opening a folder pushes a new fragment with only the folder id and name, so the
                // child starts at page 1 with a null cursor and keeps this one on the back stack.
                ZhiWenChooseFileFragment fragment = new ZhiWenChooseFileFragment();
                Bundle bundle = new Bundle();
                bundle.putString(FILE_FOLDER_ID, folderId);
                bundle.putString(FILE_FOLDER_NAME, folderName);
                fragment.setBundle(bundle);
                chooseFileActivity.switchFragment(fragment, true);
            }

            @Override
            public void addChooseFileList(ZhiWenChooseFileBean bean, String localFileUrl) {
                // Both selection callbacks only refresh the send button; the chosen items live in
                // the activity's lists, which the adapter received below.
                setButtonStyle();
            }

            @Override
            public void deleteChooseFileList(ZhiWenChooseFileBean bean, String localFileUrl) {
                setButtonStyle();
            }

            @Override
            public void moreClick(ZhiWenChooseFileBean bean) {
                // One popup menu is shared by all rows: the tapped bean is stored as the preview
                // item's tag, replacing the previous one, and menuListener reads it back. menuVew
                // and popWindow are set by setPopup at the end of initView, before any row can be
                // tapped.
                TextView textView = (TextView) menuVew.findViewById(R.id.tv_preview_file);
                textView.setTag(bean);
                textView.setOnClickListener(menuListener);
                menuVew.setOnClickListener(menuListener);
                popWindow.showAtLocation(binding.getRoot(), Gravity.FILL, 0, 0);
            }
        });
        binding.rvFileList.setAdapter(adapter);
        // Passing the activity's lists lets selections made in one folder stay checked and counted
        // after moving to another folder or back.
        adapter.setChooseDataList(chooseFileActivity.getChooseDataList(), chooseFileActivity.getChooseDataIdList());

        // Listeners are attached before the first request, and the popup is built last; the first
        // page uses its own request method so that it can show the progress dialog.
        setFreshAndLoad();

        getFileDataFirstTime();

        //设置预览菜单
        setPopup();
    }

    /**
     * 设置下拉刷新和上拉加载更多
     */
    private void setFreshAndLoad() {
        // Shows the last refresh time in the pull-down header.
        binding.rvFileList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        binding.rvFileList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNum = 1;
                // Refresh drops the cursor and re-enables load-more, which a short or empty page
                // may have turned off.
                firstId = null;
                binding.rvFileList.setLoadingMoreEnabled(true);
                getFileData(false, true);
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                if (fileList != null && fileList.size() > 0) {
                    // Cursor comes from the last row already shown, so the next page follows it;
                    // with no rows the cursor is null.
                    firstId = fileList.get(fileList.size() - 1).getFirstId();
                } else {
                    firstId = null;
                }
                pageNum++;
                getFileData(true, false);
            }
        });
    }

    /*
     * 设置按钮样式
     * */
    private void setButtonStyle() {
        // The count comes from the activity's id list. At zero the button is disabled and gray;
        // with 3 selected it is enabled, uses the primary color and reads the button_send text
        // followed by "(3)".
        int chooseCount = chooseFileActivity.getChooseDataIdList().size();
        if (chooseCount == 0) {
            binding.btnSure.setEnabled(false);
            binding.btnSure.setText(getResources().getString(R.string.button_send));
            binding.btnSure.setTextColor(getContext().getResources().getColor(R.color.gray_light));
        } else {
            binding.btnSure.setEnabled(true);
            binding.btnSure.setText(getResources().getString(R.string.button_send) + "(" + chooseCount + ")");
            binding.btnSure.setTextColor(getContext().getResources().getColor(R.color.primary));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_back://返回
                // Back goes through the activity so its fragment stack decides whether to pop to
                // the parent folder or leave.
                chooseFileActivity.onBackPressed();
                break;
            case R.id.btn_sure:
                //确定文件选择
                List<ZhiWenChooseFileBean> chooseDataList = chooseFileActivity.getChooseDataList();
                // Nothing is returned when the selection is empty, matching the disabled button
                // state.
                if (chooseDataList.size() > 0) {
                    // Each selected bean becomes a map with fileUrl, fileName and fileSize; the
                    // ArrayList of HashMaps is Serializable, and the cast selects the Serializable
                    // putExtra overload under the key "data".
                    List<Map<String, Object>> fileObjectList = new ArrayList<>();
                    for (ZhiWenChooseFileBean bean : chooseDataList) {
                        Map<String, Object> fileObject = new HashMap<>();
                        fileObject.put("fileUrl", bean.getFileUrl());
                        fileObject.put("fileName", bean.getName());
                        fileObject.put("fileSize", bean.getSize());
                        fileObjectList.add(fileObject);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) fileObjectList);
                    chooseFileActivity.setResult(Activity.RESULT_OK, intent);
                    chooseFileActivity.finish();
                }
                break;
            case R.id.tv_sub_head_button://取消（退出选择页面）
                // Cancel finishes without setting a result, so the caller receives RESULT_CANCELED
                // with no data.
                chooseFileActivity.finish();
                break;
            case R.id.layout_search://搜索
                ZhiWenSearchFileOrFileFolderFragment fragment = new ZhiWenSearchFileOrFileFolderFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean(ZhiWenSearchFileOrFileFolderFragment.FILE_SEARCH_TYPE, true);//搜索文件
                // The search is scoped to the current folder id, which is null at the top level.
                bundle.putString(ZhiWenSearchFileOrFileFolderFragment.FILE_SEARCH_PARENT_ID, fileFolderId);//文件夹id
                fragment.setBundle(bundle);
                chooseFileActivity.switchFragment(fragment, true);
                break;
        }
    }

    /**
     * 得到文件列表[第一页]
     */
    private void getFileDataFirstTime() {
        // Uses the same parameters as getFileData, with pageNum still 1 and firstId taken from the
        // arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", chooseFileActivity.getAccountId());
        params.put("parentFolderId", fileFolderId);
        params.put("pageIndex", pageNum);
        params.put("pageSize", 20);
        params.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .getFileList(params)
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>(getContext(), false, "加载中…", true) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> result) {
                        super.onSuccess(result);
                        // Pages hold 20 rows, and a page with fewer than 20 is taken as the last
                        // one: 20 rows keep load-more on, 7 rows turn it off.
                        if (result.getData() != null && result.getData().size() > 0) {
                            //判断是否还有数据后面
                            if (result.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false);
                            }
                            //处理时间
                            analysisData(result.getData());
                        } else {
                            //无更多数据
                            binding.rvFileList.setLoadingMoreEnabled(false);
                            // An empty first page hides the list and shows the empty-folder
                            // layout; refresh in getFileData can later swap them back.
                            binding.rvFileList.setVisibility(View.GONE);
                            binding.layoutNoFileData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed first load leaves the list empty and does not show the empty
                        // layout.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 得到文件列表
     *
     * @param isLoad  是否加载更多
     * @param isFresh 是否刷新
     */
    private void getFileData(boolean isLoad, boolean isFresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", chooseFileActivity.getAccountId());
        params.put("parentFolderId", fileFolderId);
        params.put("pageIndex", pageNum);
        params.put("pageSize", 20);
        params.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .getFileList(params)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> result) {
                        super.onSuccess(result);
                        //加载更多完成
                        if (isLoad) {
                            binding.rvFileList.loadMoreComplete();
                        }
                        //刷新完成
                        if (isFresh) {
                            binding.rvFileList.refreshComplete();
                            // Clearing before analysisData makes a refresh replace the rows
                            // instead of appending; the first new row is then flagged as the start
                            // of a group.
                            fileList.clear();
                            if (result.getData() == null || result.getData().size() == 0) {
                                binding.rvFileList.setVisibility(View.GONE);
                                binding.layoutNoFileData.setVisibility(View.VISIBLE);
                            } else {
                                binding.layoutNoFileData.setVisibility(View.GONE);
                                binding.rvFileList.setVisibility(View.VISIBLE);
                            }
                        }
                        // Same last-page test as the first load: fewer than 20 rows, or none,
                        // turns load-more off.
                        if (result.getData() != null && result.getData().size() > 0) {
                            //判断是否还有数据后面
                            if (result.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false);
                            }
                            //处理时间
                            analysisData(result.getData());
                        } else {
                            //无更多数据
                            binding.rvFileList.setLoadingMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Rolling back the page number lets the next load-more ask for the same
                        // page again; firstId still points at the last row shown.
                        if (isLoad) {
                            binding.rvFileList.loadMoreComplete();
                            pageNum--;
                        }
                        if (isFresh) {
                            binding.rvFileList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 解析日期
     */
    private void analysisData(List<ZhiWenChooseFileBean> fileData) {
        // For each bean, the upload time is turned into display strings and the bean is linked to
        // the row before it, then appended.
        for (int i = 0; i < fileData.size(); i++) {
            ZhiWenChooseFileBean fileBean = fileData.get(i);
            // Missing upload times get empty strings, so the equals comparison below never meets a
            // null period for rows set here.
            if (StringUtils.isEmpty(fileBean.getUploadTime())) {
                fileBean.setFilePeriod("");
                fileBean.setFileDay("");
                fileBean.setFileTime("");
            } else {
                // uploadTime must be a numeric timestamp string; Long.valueOf throws on anything
                // else. The three result entries fill period, day and time, and the period drives
                // the grouping.
                String[] result = DatePeriodFormatUtil.getTimestampString(Long.valueOf(fileBean.getUploadTime()));
                fileBean.setFilePeriod(result[0]);
                fileBean.setFileDay(result[1]);
                fileBean.setFileTime(result[2]);
            }
            //判断这条数据的分类是否在前一条还是后一条
            if (fileList.size() > 0) {
                ZhiWenChooseFileBean beforeBean = fileList.get(fileList.size() - 1);
                if (beforeBean.getType() == fileBean.getType()) {//前面相同类型时
                    // Consecutive folders always stay in the one folder group regardless of their
                    // dates.
                    if (fileBean.getType() == 2) {//文件夹时
                        beforeBean.setLastInFilePeriod(false);
                        fileBean.setFirstInFilePeriod(false);
                    } else {//文件时
                        if (beforeBean.getFilePeriod().equals(fileBean.getFilePeriod())) {//属于同一时间范围内
                            beforeBean.setLastInFilePeriod(false);
                            fileBean.setFirstInFilePeriod(false);
                        } else {//不属于同一时间范围内
                            beforeBean.setLastInFilePeriod(true);
                            fileBean.setFirstInFilePeriod(true);
                        }
                    }
                } else {//前面不相同类型时
                    //前一条的最后一个置为true
                    beforeBean.setLastInFilePeriod(true);
                    //这一条的第一个置为true
                    fileBean.setFirstInFilePeriod(true);
                }
            } else {
                //第一条数据
                fileBean.setFirstInFilePeriod(true);
            }
            //添加数据
            fileList.add(fileBean);
        }
        // The whole accumulated list is handed over after each page, not just the new rows.
        adapter.setDataList(fileList);
    }

    /**
     * 设置预览菜单
     */
    private void setPopup() {
        // The menu fills the screen; a tap on its background reaches the default branch below and
        // only dismisses it.
        menuVew = (LayoutInflater.from(getContext())).inflate(R.layout.popmenu_preview_file, null);
        //创建popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(menuVew)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置显示的大小
                .setOutsideTouchable(true)//设置非PopupWindow区域可触摸
                .create();
        menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_preview_file://预览
                        ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                        //尝试是不是图片或者视频
                        if (!previewImage(bean.getName(), bean.getFileUrl())) {
                            //文件预览
                            Intent intent = new Intent(getActivity(), FileLoadActivity.class);
                            intent.putExtra(FileLoadActivity.FILE_NAME, bean.getName());
                            intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, bean.getFileUrl());
                            intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
                            startActivity(intent);
                        }
                        // The popup is dismissed after starting a preview, whichever viewer was
                        // chosen.
                        popWindow.dissmiss();
                        break;
                    default:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the button here keeps the count correct after selections were changed in a
        // child folder or in search while this fragment was hidden.
        setButtonStyle();
    }

    /**
     * 判断是否为图片或视频 是--去预览
     */
    private boolean previewImage(String fileName, String fileRemotePath) {
        boolean preview = false;
        // The extension is the text after the last dot, for example "a.tar.gz" gives "gz"; a name
        // with no dot yields the whole name. Matching is case-sensitive, so only the listed
        // spellings are recognised and "Jpg" falls to default.
        String format = fileName.substring(fileName.lastIndexOf(".") + 1);
        switch (format) {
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
                intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, fileRemotePath);
                intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
                intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
                startActivity(intent);
                preview = true;
                break;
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
                // The save name is the MD5 of the remote path, prefixed by the base name and "_"
                // when the name has a dot: "clip.mp4" gives "clip_" followed by the hash, while a
                // name of just "mp4" gives the hash alone.
                String videoName = Md5Util.md5(fileRemotePath);
                if (!StringUtils.isEmpty(fileName) && fileName.contains(".")) {
                    videoName = fileName.substring(0, fileName.lastIndexOf(".")) + "_" + videoName;
                }
                Intent videoIntent = new Intent(getActivity(), VideoPlayerNormalActivity.class);
                videoIntent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, fileRemotePath);
                videoIntent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, true);
                videoIntent.putExtra(VideoPlayerNormalActivity.SAVE_NAME, videoName);
                videoIntent.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
                startActivity(videoIntent);
                preview = true;
                break;
            default:
                preview = false;
                break;
        }
        // True means a viewer was started and the caller must not open the generic file viewer.
        return preview;
    }

}

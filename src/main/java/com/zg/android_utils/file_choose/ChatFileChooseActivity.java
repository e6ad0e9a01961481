/*
 * Shows a two-page file picker and returns the picked files to the calling activity. A background
 * scan walks several per-app directories and the phone's base path, and the results fill the two
 * pages of a ViewPager. Both pages report their current selection back here. Each report replaces
 * chooseFileList and refreshes the count and total size shown in the bottom bar. Both views then
 * receive that list again. The type button opens a slide-down menu for switching pages, and the
 * send button packs the selection into the result Intent.
 */
package com.zg.android_utils.file_choose;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.util_common.GetFilesUtil;
import com.zg.basis_function_api.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.toast.ToastUtil;

/**
 * Reads two Intent extras, FILE_NUM (the selection cap) and CHOOSE_FILE_TYPE (type filter passed
 * to the scanners). Replies with RESULT_OK and the "filePath", "fileType" and "fileData" extras.
 */
public class ChatFileChooseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the maximum number of files; initView falls back to 9 when it is
     * absent.
     */
    public static String FILE_NUM = "fileNum";
    /**
     * Intent extra key for a string list of file types that is passed unchanged to every
     * GetFilesUtil scan and to PhoneFileView.
     */
    public static String CHOOSE_FILE_TYPE = "choose_file_types";
    //--------控制相关控件--------
    private RelativeLayout layoutView, layoutPager, backBtn;
    private LinearLayout layoutTypeBtn, layoutInit, layoutSend;
    private ViewPager viewPager;
    /**
     * Page views in display order: index 0 is the app-files view and index 1 the phone-storage
     * view. onPageSelected, setTypeContentData and the menu's setCurrentItem all depend on that
     * order.
     */
    private List<View> viewList = new ArrayList<>();
    private TextView typeName, chooseNumber, canChooseNumber, storage;

    private View topSlider;
    private View sliderShadow;
    /**
     * Created lazily on the first open of the type menu, so the menu list is built only once.
     */
    private StorageTypeContentAdapter typeAdapter = null;

    private PhoneFileView phoneFileChooseView;           //手机文件视图
    private ElseAppFileChooseView elseAppFileChooseView; //其它应用文件视图

    //--------初始化数据相关--------
    private DecimalFormat df = new DecimalFormat("#.00");
    //手机路径
    private String primaryPath = GetFilesUtil.getInstance().getBasePath();
    //手机文件列表
    private List<Map<String, Object>> phoneSystemFileList = new ArrayList<>();
    /**
     * Maps an app label to its time-sorted file entries. onPostExecute replaces it with the scan
     * result before the app-files view is built.
     */
    private Map<String, List<Map<String, Object>>> elseAppFileMap = new HashMap<>();
    //设置支持显示的文件类型
    private List<String> chooseFileTypeList;
    //选中的文件
    private List<Map<String, Object>> chooseFileList = new ArrayList<>();
    //------------------
    private ThreadPoolExecutor mExecutor;
    /**
     * Kept so onClick can tell whether the scan is still pending or running, and so onDestroy can
     * cancel it.
     */
    private AsyncTask<String, Void, SDCardFileSearchResult> mAsyncTask;
    /**
     * Total bytes of the selected files, recomputed from scratch on every selection change.
     */
    private long chooseSize = 0;
    /**
     * Selection cap shown as "/N)" and passed to both page views; initView overwrites it from the
     * FILE_NUM extra.
     */
    private int chooseLimit = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .init();
        setContentView(R.layout.activity_chat_file);
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            chooseFileTypeList = getIntent().getStringArrayListExtra(CHOOSE_FILE_TYPE);
        }

        layoutView = (RelativeLayout) findViewById(R.id.layout_view);
        layoutPager = (RelativeLayout) findViewById(R.id.layout_pager);
        layoutInit = (LinearLayout) findViewById(R.id.layout_init);
        backBtn = (RelativeLayout) findViewById(R.id.layout_btn_back);
        layoutTypeBtn = (LinearLayout) findViewById(R.id.layout_type);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        typeName = (TextView) findViewById(R.id.tv_type_name);
        storage = (TextView) findViewById(R.id.tv_storage);
        chooseNumber = (TextView) findViewById(R.id.tv_choose_num);
        canChooseNumber = (TextView) findViewById(R.id.tv_can_choose_num);
        layoutSend = (LinearLayout) findViewById(R.id.layout_send);
        topSlider = findViewById(R.id.slider_type);

        // The immersion bar makes the status and navigation bars transparent, so the root layout
        // is padded by their heights to keep content out from under them.
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));

        initView();
    }

    private void initView() {
        //设置最大可选文件数
        chooseLimit = getIntent().getIntExtra(FILE_NUM, 9);

        typeName.setText("常用应用");
        canChooseNumber.setText("/" + chooseLimit + ")");

        sliderShadow = topSlider.findViewById(R.id.shadow);
        sliderShadow.setOnClickListener(this);
        // Starts the menu a full screen height above its place, so it is off-screen until
        // showTopSlider animates it to 0.
        topSlider.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
        topSlider.setOnClickListener(this);

        layoutTypeBtn.setOnClickListener(this);
        // The tag holds the menu's open/closed state as a Boolean; onClick and the adapter both
        // flip it, so it must be set before the first click.
        layoutTypeBtn.setTag(false);
        backBtn.setOnClickListener(this);
        layoutSend.setOnClickListener(this);

        // With an unbounded LinkedBlockingQueue a ThreadPoolExecutor never grows past its 3 core
        // threads; here it runs the single scan task.
        mExecutor = new ThreadPoolExecutor(3, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        setListener();

        toScanDisk();
    }

    /**
     * Runs only after the scan, so elseAppFileMap already holds the scanned lists. Its labels must
     * match the keys filterInfo used, and the same package checks decide which apps appear. The
     * first label is added without a package check, as in filterInfo.
     */
    private void initElseAppData() {
        List<String> elseAppList = new ArrayList<>();
        elseAppList.add("智信");

        if (judgeApp("com.tencent.mm")) {
            elseAppList.add("微信");
        }

        if (judgeApp("com.tencent.mobileqq")) {
            elseAppList.add("QQ");
        }

        if (judgeApp("com.alibaba.android.rimet")) {
            elseAppList.add("钉钉");
        }

        // Built before initPhoneSystemData adds its view, so this view is page 0.
        elseAppFileChooseView = new ElseAppFileChooseView(this);
        elseAppFileChooseView.setData(elseAppList, elseAppFileMap, chooseLimit);
        elseAppFileChooseView.setElseAppFileViewListener(new ElseAppFileChooseView.ElseAppFileViewListener() {
            @Override
            public void elseAppFileChoose(List<Map<String, Object>> chooseList) {
                // The view sends its whole current selection, so this replaces the previous list
                // instead of merging into it.
                chooseFileList = chooseList;
                setBottomViewChange();
            }
        });
        viewList.add(elseAppFileChooseView);
    }

    /**
     * 开始文件扫描
     */
    private void toScanDisk() {
        // Scanning happens on mExecutor in doInBackground. All view creation waits for
        // onPostExecute on the main thread, so the pages exist only once data is ready.
        mAsyncTask = new AsyncTask<String, Void, SDCardFileSearchResult>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected SDCardFileSearchResult doInBackground(String... strings) {

                return filterInfo();

            }

            @Override
            protected void onPostExecute(SDCardFileSearchResult result) {
                super.onPostExecute(result);
                //存储文件
                elseAppFileMap = result.getElseAppFileMap();
                if (result.getPhoneSystemFileList() != null) {
                    phoneSystemFileList.addAll(result.getPhoneSystemFileList());
                }

                // Hides the loading overlay, whose empty click listener had been absorbing taps
                // during the scan.
                layoutInit.setVisibility(View.GONE);
                // The app-files view must be added before the phone view, so that viewList index 0
                // is apps and index 1 is phone storage.
                initElseAppData();
                initPhoneSystemData();
                // The adapter is set only after viewList is filled, because getCount reads its
                // size.
                viewPager.setAdapter(new MyPagerAdapter());
            }
        }.executeOnExecutor(mExecutor);
    }

    /**
     * Builds a separate list for each app label, joins the results from several fixed directories
     * under external storage, and sorts each list newest first. Every list is stored even when
     * empty. The first label is always scanned, and each other app only if judgeApp finds its
     * launch intent. The phone list comes from getSonNode on primaryPath and is stored only when
     * non-null.
     */
    private synchronized SDCardFileSearchResult filterInfo() {
        SDCardFileSearchResult result = new SDCardFileSearchResult();
        File sonFile = null;
        List<Map<String, Object>> fileMapList = null;
        //智信
        sonFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/");
        fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "智信", true, chooseFileTypeList);

        List<Map<String, Object>> zhixinFileList = new ArrayList<>();
        if (fileMapList != null) {
            zhixinFileList.addAll(fileMapList);
            //排序
            orderByTime(zhixinFileList);
        }
        result.addElseAppFileMap("智信", zhixinFileList);

        // Scanned only when the package has a launch intent; otherwise its label never enters the
        // map, which matches the check in initElseAppData.
        if (judgeApp("com.tencent.mm")) {
            //微信
            List<Map<String, Object>> wecahtFileList = new ArrayList<>();
            sonFile = new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Weixin");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "微信", true, chooseFileTypeList);
            if (fileMapList != null) {
                wecahtFileList.addAll(fileMapList);
            }

            sonFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/Weixin");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "微信", true, chooseFileTypeList);
            if (fileMapList != null) {
                wecahtFileList.addAll(fileMapList);
            }

            sonFile = new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "微信", true, chooseFileTypeList);
            if (fileMapList != null) {
                wecahtFileList.addAll(fileMapList);
            }

            sonFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/Download");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "微信", true, chooseFileTypeList);
            if (fileMapList != null) {
                wecahtFileList.addAll(fileMapList);
            }

            // Sorting runs only after all directories of this app are merged, so entries from
            // different folders interleave by time.
            if (wecahtFileList.size() > 0) {
                //排序
                orderByTime(wecahtFileList);
            }
            result.addElseAppFileMap("微信", wecahtFileList);
        }

        if (judgeApp("com.tencent.mobileqq")) {
            //QQ
            List<Map<String, Object>> qqFileList = new ArrayList<>();
            sonFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "QQ", true, chooseFileTypeList);
            if (fileMapList != null) {
                qqFileList.addAll(fileMapList);
            }

            sonFile = new File(Environment.getExternalStorageDirectory() + "/tencent/QQ_Images");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "QQ", true, chooseFileTypeList);
            if (fileMapList != null) {
                qqFileList.addAll(fileMapList);
            }

            if (qqFileList.size() > 0) {
                //排序
                orderByTime(qqFileList);

            }

            result.addElseAppFileMap("QQ", qqFileList);
        }

        if (judgeApp("com.alibaba.android.rimet")) {
            //钉钉
            List<Map<String, Object>> dingTalkFileList = new ArrayList<>();
            sonFile = new File(Environment.getExternalStorageDirectory() + "/DingTalk");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "钉钉", true, chooseFileTypeList);
            if (fileMapList != null) {
                dingTalkFileList.addAll(fileMapList);
            }

            sonFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.alibaba.android.rimet/cache/video");
            fileMapList = GetFilesUtil.getInstance().getSonAllFiles(sonFile, "钉钉", true, chooseFileTypeList);
            if (fileMapList != null) {
                dingTalkFileList.addAll(fileMapList);
            }

            if (dingTalkFileList.size() > 0) {
                //排序
                orderByTime(dingTalkFileList);
            }

            result.addElseAppFileMap("钉钉", dingTalkFileList);
        }

        //添加手机文件
        fileMapList = GetFilesUtil.getInstance().getSonNode(primaryPath, chooseFileTypeList);
        if (fileMapList != null) {
            result.setPhoneSystemFileList(fileMapList);
        }

        return result;
    }

    /**
     * Sorts in place, newest first, by the "fTime" entry. Every map must hold a Long there, or the
     * unboxing cast fails. Example: fTime values 100 and 200 give r > l, compare returns 1, so 200
     * is placed first.
     */
    private void orderByTime(List<Map<String, Object>> fileList) {
        Collections.sort(fileList, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                long l = (long) lhs.get("fTime");
                long r = (long) rhs.get("fTime");
                if (r > l) {
                    return 1;
                } else if (r < l) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 判断软件是否存在
     */
    private boolean judgeApp(String packageName) {
        // An app counts as present only when the package manager returns a launch intent for it;
        // packages with no launcher entry count as absent.
        boolean flag = true;
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            flag = false;
        }

        return flag;
    }

    /**
     * 初始化手机数据
     */
    private void initPhoneSystemData() {
        // Added after the app-files view, so it becomes page 1, "内部存储".
        phoneFileChooseView = new PhoneFileView(this, chooseFileTypeList);
        phoneFileChooseView.setData(phoneSystemFileList, chooseLimit);
        phoneFileChooseView.setPhoneFileViewListener(new PhoneFileView.PhoneFileViewListener() {
            @Override
            public void phoneFileChoose(List<Map<String, Object>> chooseList) {
                chooseFileList = chooseList;
                setBottomViewChange();
            }
        });
        viewList.add(phoneFileChooseView);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without calling setResult, so the caller gets the default cancel
        // result.
        if (v.getId() == R.id.layout_btn_back) {
            finish();
        } else if (v.getId() == R.id.layout_send) {
            if (chooseFileList.size() == 0) {
                Toast.makeText(this, "请选择要发送的文件", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<String> chooseFilePathList = new ArrayList<>();
                // This local list shadows the field of the same name. It collects each selected
                // file's "fFileType", not the type filter.
                ArrayList<String> chooseFileTypeList = new ArrayList<>();
                ArrayList<Map<String, String>> fileDataList = new ArrayList<>();
                // The three result lists are filled in one pass, so index i refers to the same
                // file in each. Each selected map must hold non-null "fPath", "fFileType" and
                // "fName" values, or toString throws.
                for (Map<String, Object> fileMap : chooseFileList) {
                    chooseFilePathList.add(fileMap.get("fPath").toString());
                    chooseFileTypeList.add(fileMap.get("fFileType").toString());
                    Map<String, String> fileData = new HashMap<>();
                    fileData.put("filePath", fileMap.get("fPath").toString());
                    fileData.put("fileType", fileMap.get("fFileType").toString());
                    fileData.put("fileName", fileMap.get("fName").toString());
                    fileDataList.add(fileData);
                }

                Intent intent = new Intent();
                intent.putStringArrayListExtra("filePath", chooseFilePathList);
                intent.putStringArrayListExtra("fileType", chooseFileTypeList);
                intent.putExtra("fileData", fileDataList);
                setResult(Activity.RESULT_OK, intent);//返回页面带参数intent还有返回码

                finish();
            }
        } else if (v.getId() == R.id.layout_type) {
            //文件扫描未完成时提示等待
            if (mAsyncTask != null
                    && (mAsyncTask.getStatus() == AsyncTask.Status.PENDING || mAsyncTask.getStatus() == AsyncTask.Status.RUNNING)) {
                // Reached while the scan task is pending or running. The menu stays closed because
                // its pages do not exist yet.
                ToastUtil.showToast("正在扫描文件，请稍候");
            } else {
                // Built only once. The two labels follow viewList order, so an item's position is
                // also its page index.
                if (typeAdapter == null) {

                    RecyclerView recyclerView = (RecyclerView) topSlider.findViewById(R.id.rv_content);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);

                    typeAdapter = new StorageTypeContentAdapter();
                    typeAdapter.setData(setTypeContentData());
                    recyclerView.setAdapter(typeAdapter);
                }

                // Flips the stored open state. true slides the menu in, false slides it out.
                layoutTypeBtn.setTag(!(boolean) layoutTypeBtn.getTag());
                if ((boolean) layoutTypeBtn.getTag()) {
                    showTopSlider();
                } else {
                    hideSearchFilter();
                }
            }
        } else if (v.getId() == R.id.shadow) {
            // A tap on the shadow always closes the menu and resets the state to closed, whatever
            // it was before.
            layoutTypeBtn.setTag(false);
            hideSearchFilter();
        }
    }

    /**
     * Called from both views' listeners after chooseFileList has been replaced.
     */
    private void setBottomViewChange() {
        //修改底部按钮数量
        chooseNumber.setText(String.valueOf(chooseFileList.size()));
        //计算文件大小
        calculateChooseSize();
    }

    /**
     * Sums "fSize" over the selection as a byte count. Entries whose size text contains the marker
     * string are skipped, and every other value must parse as a long. The total is shown with
     * binary units and two decimals. Example: 1536 bytes is at least 1024 and below 1048576, so
     * 1536/1024 = 1.5 is formatted as "1.50KB".
     */
    private void calculateChooseSize() {
        chooseSize = 0;

        for (Map<String, Object> fileMap : chooseFileList) {
            if (!fileMap.get("fSize").toString().contains("未知大小")) {
                chooseSize += Long.valueOf(fileMap.get("fSize").toString());
            }
        }
        String suffix;

        // Below 1024 the raw count is shown with no decimals, for example "512B". That also covers
        // an empty selection, which shows "0B".
        if (chooseSize < 1024l) {
            suffix = chooseSize + "B";
        } else if (chooseSize < 1048576l) {
            suffix = df.format((double) chooseSize / 1024) + "KB";
        } else if (chooseSize < 1073741824l) {
            suffix = df.format((double) chooseSize / 1048576) + "MB";
        } else {
            suffix = df.format((double) chooseSize / 1073741824) + "GB";
        }
        storage.setText(suffix);

        // Both views exist by now, because this path runs only from their own listeners. Each one
        // gets the same list and total, so the page not on screen stays in step.
        phoneFileChooseView.upData(chooseFileList, chooseSize);
        elseAppFileChooseView.upData(chooseFileList, chooseSize);
    }

    /**
     * Order must match viewList: position 0 is the app-files page and position 1 the phone page.
     */
    private List<String> setTypeContentData() {
        List<String> dataList = new ArrayList<>();
        dataList.add("常用应用");
        dataList.add("内部存储");
        return dataList;
    }

    private void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header label in step when the user swipes. The texts must equal the
                // menu's labels, because onBindViewHolder picks the highlighted row by comparing
                // against typeName.
                switch (position) {
                    case 0:
                        typeName.setText("常用应用");
                        break;
                    case 1:
                        typeName.setText("内部存储");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //拦截扫描遮罩层的点击
        layoutInit.setOnClickListener(new View.OnClickListener() {
            // Left empty on purpose: it takes the clicks on the scan overlay so they do not reach
            // the views beneath it.
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The shadow stays hidden and fully transparent until the slide-in ends, and then fades in.
     */
    private void showTopSlider() {
        sliderShadow.setVisibility(View.INVISIBLE);
        sliderShadow.setAlpha(0);
        // ViewPropertyAnimator keeps this listener for later animations. The hide animation in
        // hideSearchFilter also ends up running it.
        topSlider.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sliderShadow.setVisibility(View.VISIBLE);
                sliderShadow.animate().alpha(1);
            }
        }).translationY(0);
    }

    private void hideSearchFilter() {
        sliderShadow.setVisibility(View.INVISIBLE);
        // Slides up by only the menu's own height, while initView started it a full screen height
        // up; both positions are off-screen.
        topSlider.animate().translationY(-topSlider.getHeight());
    }

    /**
     * Returns the existing views in viewList; no views are created or inflated here. Each view is
     * added or removed by position, and a page matches its object only when they are the same view
     * instance.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 分类Adapter
     */
    private class StorageTypeContentAdapter extends RecyclerView.Adapter<StorageTypeContentAdapter.ViewHolder> {

        /**
         * Item labels; setData swaps in the caller's list and redraws every row.
         */
        private List<String> list = new ArrayList<>();
        /**
         * -1 until a bind or a tap sets it. It decides which row uses the primary text color.
         */
        private int selectPosition = -1;

        public StorageTypeContentAdapter() {

        }

        public void setData(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public StorageTypeContentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_text_view, viewGroup, false);
            return new StorageTypeContentAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(StorageTypeContentAdapter.ViewHolder itemHolder, int position) {
            final int finalPosition = position;
            itemHolder.name.setText(list.get(position));
            itemHolder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // Rows are highlighted from the current header text, so a swipe that changed typeName
            // is reflected the next time the menu binds.
            if (list.get(position).equals(typeName.getText().toString())) {
                selectPosition = position;
            }

            itemHolder.name.setTextColor(getResources().getColor(selectPosition == position ? R.color.primary : R.color.text_color_gray));

            itemHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sets the highlight, the header label and the page all to this
                    // position, then redraws every row.
                    selectPosition = finalPosition;
                    typeName.setText(list.get(finalPosition));
                    notifyDataSetChanged();
                    // The menu is open whenever an item can be tapped, so this flip sets the
                    // stored state back to closed to match hideSearchFilter.
                    layoutTypeBtn.setTag(!(boolean) layoutTypeBtn.getTag());
                    viewPager.setCurrentItem(finalPosition);
                    hideSearchFilter();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View topLine;
            private TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.top_line);
                name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The scan is cancelled with interruption, and the executor shut down, only when the task
        // exists and is not already cancelled.
        if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
            mExecutor.shutdown();
            mExecutor = null;
        }

        super.onDestroy();
    }
}

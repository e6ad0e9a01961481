/*
 * Hosts one fragment container showing either a file-picking screen or a file-saving screen,
 * picked from intent extras. Getters expose the launch values (selection limit, file name, url,
 * size) and the account id, while the add and delete methods update two lists, beans and ids,
 * together. switchFragment replaces the container's fragment and may push the change onto a named
 * back stack; a back press hides the keyboard, then pops that stack before falling back to the
 * default behavior.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 指纹：教工选择存储的文件
 */

public class ZhiWenChooseFileActivity extends AppCompatActivity {

    /**
     * Name given to each transaction switchFragment pushes; handleBackPress searches for it to
     * decide whether to pop.
     */
    private final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";

    // 教工选择文件还是保存文件
    public static String IS_CHOOSE_STATE = "choose_file";
    // 选择文件的个数
    public static String CHOOSE_NUM = "choose_file_num";
    //保存文件的名称
    public static String SAVE_FILE_NAME = "save_file_name";
    /**
     * Intent extra keys for the file's url and size; both are read with getString, so they must be
     * put as strings.
     */
    public static String SAVE_FILE_URL = "save_file_url";
    public static String SAVE_FILE_SIZE = "save_file_size";

    private InputMethodManager inputMethodManager;

    private FrameLayout frameLayout; //容器布局


    // 教工已经选择文件名称和ID 的列表
    private List<ZhiWenChooseFileBean> chooseDataList = new ArrayList<>();
    /**
     * Changed only together with chooseDataList, by addChooseDataList and deleteChooseDataList.
     */
    private List<String> chooseFileIdList = new ArrayList<>();
    // 选择文件的个数  默认为20个
    private int chooseFileNum = 20;

    private boolean chooseFile = true; // 选择文件还是保存文件

    private String fileName;  // 保存文件的名称
    private String fileUrl;
    private String fileSize;

    /**
     * Starts false; only setCreateFileFolderSuccess changes it in this class.
     */
    private boolean isCreateFileFolderSuccess = false;

    /**
     * Read once when the activity object is built, before onCreate runs.
     */
    private String accountId = PrefManager.getUserMessage().getId();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.api_color_ffffff)
                .keyboardEnable(true)
                .init();
        setContentView(R.layout.activity_container);

        Bundle bundle = getIntent().getExtras();
        // With no extras the defaults stay: choose mode, limit 20, and null name, url and size.
        if (bundle != null) {
            chooseFile = bundle.getBoolean(IS_CHOOSE_STATE, true);
            int num = bundle.getInt(CHOOSE_NUM, 20);
            // Limits outside 1..20 fall back to 20: 0, -3 or 50 all give 20, while 5 stays 5.
            if (num > 0 && num <= 20) {
                chooseFileNum = num;
            } else {
                chooseFileNum = 20;
            }
            fileName = bundle.getString(SAVE_FILE_NAME, null);
            fileUrl = bundle.getString(SAVE_FILE_URL, null);
            fileSize = bundle.getString(SAVE_FILE_SIZE, null);
        }

        frameLayout = (FrameLayout) findViewById(R.id.main_fragment); //容器布局

        // Top padding equal to the status bar height keeps content below the transparent status
        // bar set above.
        frameLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // A recreated activity keeps the fragments that the fragment manager restores.
        if (savedInstanceState != null) {
            return;
        }
        // The first screen is not put on the back stack, so back from it finds no entry and leaves
        // the activity.
        if (chooseFile) {
            switchFragment(new ZhiWenChooseFileFragment(), false);
        } else {
            switchFragment(new ZhiWenSaveFileFragment(), false);
        }

    }

    /**
     * With isAddBackStack true, back restores the replaced fragment using the reverse slide
     * animations.
     */
    public void switchFragment(BaseFragment fragment, boolean isAddBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first pair animates a forward change, the second pair a pop from the back stack.
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        transaction.replace(R.id.main_fragment, fragment);
        if (isAddBackStack) {
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        }
        // commit schedules the change to run later on the main thread rather than at once.
        transaction.commit();
    }

    // 添加选择的对象
    public void addChooseDataList(ZhiWenChooseFileBean fileBean, String id) {
        chooseDataList.add(fileBean);
        chooseFileIdList.add(id);
    }

    // 删除选择的对象
    public void deleteChooseDataList(ZhiWenChooseFileBean fileBean, String id) {
        // Each remove takes out only the first equal element; an absent entry leaves that list
        // unchanged.
        chooseDataList.remove(fileBean);
        chooseFileIdList.remove(id);
    }

    //获取文件选择的个数
    public int getChooseFileNum() {
        return chooseFileNum;
    }

    //获取已经选择的文件列表
    public List<ZhiWenChooseFileBean> getChooseDataList() {
        // Returns the live list, not a copy, so a caller's changes alter this activity's
        // selection.
        return chooseDataList;
    }

    //获取已经选择的文件ID列表
    public List<String> getChooseDataIdList() {
        return chooseFileIdList;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isCreateFileFolderSuccess() {
        return isCreateFileFolderSuccess;
    }

    public void setCreateFileFolderSuccess(boolean createFileFolderSuccess) {
        isCreateFileFolderSuccess = createFileFolderSuccess;
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, whether a fragment is popped or the activity closes.
        hideSoftKeyboard();
        if (handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true after popping when any entry carries the shared name, e.g. two pushed switches
     * make back pop the newest; with no entries it returns false so default back runs.
     */
    public boolean handleBackPress() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(i);
            if (FRAGMENT_BACK_STACK.equals(backStackEntry.getName())) {
                // Pops the newest entry at once, whichever entry matched.
                manager.popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyboard() {
        // Skipped when the window's mode is exactly the hidden state, or when nothing has focus,
        // since the token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}

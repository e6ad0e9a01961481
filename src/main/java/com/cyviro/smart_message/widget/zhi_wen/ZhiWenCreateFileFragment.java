/*
 * Lets the user name a new folder and creates it on the server under the parent folder id passed
 * in the arguments. The view is built once, which reads that id, sets up the title bar and input
 * listeners, and shows the keyboard after a short delay. Typing keeps fileFolderName current and
 * recolors the finish button. The keyboard action or the finish button then calls createFile,
 * which posts the account id, parent id and name, and on success flags the host activity and goes
 * back.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentZhiWenCreateFileBinding;
import com.cyviro.smart_message.server_interface.ZhiWenInterface;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class ZhiWenCreateFileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the parent folder id; when no arguments are given, parentFileFolderId stays
     * null and is sent as null in the request.
     */
    public static String PARENT_FILE_FOLDER_ID = "parent_file_folder_id";
    private Handler mHandler;
    private String parentFileFolderId = null;
    private String fileFolderName;
    private InputMethodManager inputMethodManager;
    private FragmentZhiWenCreateFileBinding binding;
    private ZhiWenChooseFileActivity saveFileActivity;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is cached, so a later call, such as when the view is rebuilt from the back
        // stack, returns the same view without repeating the setup. The cast below throws
        // ClassCastException if the fragment is hosted by any other activity.
        if (binding == null) {
            saveFileActivity = (ZhiWenChooseFileActivity) inflater.getContext();
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhi_wen_create_file, container, false);
            mHandler = new Handler();

            Bundle arguments = getArguments();
            if (arguments != null) {
                parentFileFolderId = arguments.getString(PARENT_FILE_FOLDER_ID, null);
            }

            initView();
        }

        return binding;
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        binding.layoutTitle.tvTitleName.setText("新建文件夹");
        binding.layoutTitle.tvSubHeadButton.setText(getResources().getText(R.string.finish));
        binding.layoutTitle.tvSubHeadButton.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutTitle.tvSubHeadButton.setOnClickListener(this);

        binding.etName.setOnEditorActionListener(editorActionListener);
        binding.etName.addTextChangedListener(textWatcher);

        binding.etName.setFocusable(true);
        binding.etName.setFocusableInTouchMode(true);
        binding.etName.requestFocus();
        // The keyboard request is delayed 300 ms so the EditText has been laid out and focused
        // first. The pending runnable is cleared in onDestroyView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(binding.etName, 0);
            }
        }, 300);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            switch (actionId) {
                // Only action id 0 is handled. IME_NULL, which a hardware Enter key reports, has
                // the same value, so it also lands here. The name is trimmed only for the
                // emptiness check, and the untrimmed text is what gets sent.
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                    fileFolderName = textView.getText().toString();
                    if (!StringUtils.isEmpty(fileFolderName.trim())) {
                        createFile();
                    }
                    break;
            }

            // Returning true consumes every editor action, including unmatched ones such as Done,
            // so those do nothing.
            return true;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This is the raw, untrimmed text, so a name of only spaces still turns the button to
            // the primary color, although pressing it creates nothing.
            fileFolderName = s.toString();
            if (fileFolderName.length() > 0) {
                binding.layoutTitle.tvSubHeadButton.setTextColor(getResources().getColor(R.color.primary));
            } else {
                binding.layoutTitle.tvSubHeadButton.setTextColor(getResources().getColor(R.color.hint_text_color));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                saveFileActivity.onBackPressed();
                break;
            case R.id.tv_sub_head_button:
                // fileFolderName is set only by the text watcher or the editor action, so before
                // any typing it is still null. Like the keyboard path, a whitespace-only name is ignored.
                if (fileFolderName != null && !StringUtils.isEmpty(fileFolderName.trim())) {
                    createFile();
                }
                break;
        }
    }

    /**
     * The name is sent exactly as typed, with any leading or trailing spaces kept.
     */
    private void createFile() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("accountId", saveFileActivity.getAccountId());
        parameter.put("parentFolderId", parentFileFolderId);
        parameter.put("folderName", fileFolderName);

        RetrofitHandler.getService(ZhiWenInterface.class)
                .createNewFile(parameter)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false, "创建中…", true) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // The success flag is set on the host before calling onBackPressed, so it
                        // is already in place when the back navigation runs.
                        saveFileActivity.setCreateFileFolderSuccess(true);
                        saveFileActivity.onBackPressed();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the fragment stays open with the text kept, so the user can
                        // edit it and try again.
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // mHandler is null if the view was never built. Removing its callbacks stops the delayed
        // keyboard runnable from touching the binding after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

}

/*
 * Note-editing step of the hand-clap flow. It receives time, location and images through its
 * arguments and loads selectable tags from the server into a list. On send, it builds a
 * rich-message map and opens TransmitMainActivity for a result. A draft of the time, location,
 * trimmed text, checked tags and images is stored through DataCenter under the current user id.
 * This happens on send and when the user chooses to keep the edit while closing. When the forward
 * screen returns OK, or the close dialog is answered, the host activity finishes with RESULT_OK.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentFreeToShootEditMessageBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.sui_shou_pai.adapter.LabelAdapter;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.LabelResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.recycler_change_line.FlowLayoutManager;

import greendao.bean.HandClapCommonBean;
import greendao.bean.LabelInfo;
import greendao.bean.RichMediaBean;
import greendao.util.DataCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;

public class HandClapAddMessageFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "HandClapAddMessageFragment";
    private FragmentFreeToShootEditMessageBinding binding;
    private LabelAdapter mAdapter = null;
    /**
     * Argument keys read in initView for the capture time, location and image list.
     */
    public static String SYSTEM_TIME = "systemTime";
    public static String LOCATION = "location";
    public static String IMAGES = "imageList";
    private String systemTime;
    private String location;
    private String messageContent;
    /**
     * The argument value replaces this empty list and is null if the images argument is absent.
     */
    private List<RichMediaBean> imageList = new ArrayList<>();

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across view recreation, so the arguments are read and the tag
        // request runs only on the first call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_to_shoot_edit_message, container, false);
            systemTime = getArguments().getString(SYSTEM_TIME);
            location = getArguments().getString(LOCATION);
            imageList = (List<RichMediaBean>) getArguments().getSerializable(IMAGES);
            // Setup runs here rather than in initData, which is left empty.
            initMyData();
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    private void initMyData() {
        binding.layoutPageTitle.layoutBtnClose.setVisibility(View.VISIBLE);
        binding.layoutPageTitle.tvTitleName.setText("备注");
        binding.layoutPageTitle.tvTitleName.setTextColor(ContextCompat.getColor(getContext(), R.color.black_1));
        binding.layoutPageTitle.tvTitleName.setTextSize(18);
        binding.layoutPageTitle.tvSubHeadButton.setText(getString(R.string.button_send));
        binding.layoutPageTitle.tvSubHeadButton.setVisibility(View.VISIBLE);
        binding.layoutPageTitle.layoutBtnClose.setOnClickListener(this);
        binding.layoutPageTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutPageTitle.tvSubHeadButton.setOnClickListener(this);

        // The request starts before mAdapter exists. onSuccess skips the list if mAdapter is still
        // null, and a later result fills it.
        getLabelList();

        mAdapter = new LabelAdapter(getContext());

        binding.rlvLabel.setLayoutManager(new FlowLayoutManager(getContext(), true));
        binding.rlvLabel.setAdapter(mAdapter);
        binding.rlvLabel.setNestedScrollingEnabled(false);


    }

    /**
     * Asks for tags only when the current company has a corp id and at least one department. The
     * body holds corpId, every department id and the account id; for example, departments d1 and
     * d2 give deptIds [d1, d2]. Otherwise the error area shows a no-tags message and no request is
     * made.
     */
    private void getLabelList() {
        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
        if (companyUserMessage != null && !StringUtils.isEmpty(companyUserMessage.getCorpId()) && companyUserMessage.getCorp().getDepts() != null && companyUserMessage.getCorp().getDepts().size() != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("corpId", companyUserMessage.getCorpId());
            List<String> deptIds = new ArrayList<>();
            for (CompanyDepartMessage companyDepartMessage : companyUserMessage.getCorp().getDepts()) {
                deptIds.add(companyDepartMessage.getId());
            }
            map.put("deptIds", deptIds);
            map.put("accountId", PrefManager.getUserMessage().getId());
            RetrofitHandler.getService(FreeToShootInterface.class).getLabelList(map).subscribe(new DefaultSubscriber<JsonObjectResult<List<LabelResponse>>>() {
                @Override
                public void onSuccess(JsonObjectResult<List<LabelResponse>> response) {
                    super.onSuccess(response);
                    List<LabelResponse> labelList = response.getData();
                    // Null data leaves the tag list empty without showing the error area.
                    if (labelList != null && mAdapter != null) {
                        mAdapter.setList(labelList);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    LogUtil.d(TAG, e.getMessage());
                    // A failed request shows the error area with its layout text; only the
                    // no-company path changes that text.
                    binding.labelError.setVisibility(View.VISIBLE);

                }
            });
        } else {
            binding.labelError.setVisibility(View.VISIBLE);
            binding.tvGetLabelTips.setText("暂无标签");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.layout_btn_close:
                closeHandClap();
                break;
            case R.id.tv_sub_head_button:
                // Only checked tags go into the message. A null id or name becomes an empty
                // string, and the third LabelInfo field is always empty.
                messageContent = binding.edPut.getText().toString().trim();
                ArrayList<LabelInfo> labels = new ArrayList<>();
                for (LabelResponse t : mAdapter.getList()) {
                    if (t.isCheck()) {
                        LabelInfo labelInfo = new LabelInfo(t.getTagId() == null ? "" : t.getTagId(), t.getTagName() == null ? "" : t.getTagName(), "");
                        labels.add(labelInfo);
                    }
                }

                UserMessage userMessage = PrefManager.getUserMessage();
                // Unlike the saved draft, the sent bean also carries the sender's nickname, id and
                // avatar.
                HandClapCommonBean handClapCommonBean = new HandClapCommonBean(systemTime, location, messageContent, labels, userMessage.getNickName(), userMessage.getId(), userMessage.getAvatar());
                Map<String, Object> maps = new HashMap<>();
                // The whole map travels as one Serializable extra next to the outside_resource
                // flag, so every value placed in it must be serializable for the intent to be
                // delivered.
                maps.put("TYPE", "ZX:RichMsg");
                maps.put("rich_image_common", handClapCommonBean);
                maps.put("rich_image_list", imageList);
                Intent intent = new Intent(getContext(), TransmitMainActivity.class);
                intent.putExtra("outside_resource", true);
                intent.putExtra("outside_resource_map", (Serializable) maps);
                startActivityForResult(intent, ConstantUtil.HAND_CLAP_TO_SEND);
                // The draft is stored right after the forward screen opens, whether or not the
                // send later completes.
                saveToSD();
                break;
        }
    }

    /**
     * Asks whether to keep the edit. Both buttons finish the host with RESULT_OK, and only the
     * keep button stores the draft first.
     */
    public void closeHandClap() {
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setMessage("将此次编辑保留？");
        dialog.addButton(R.string.without_reserve, -1, R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getParentActivity().setResult(Activity.RESULT_OK);
                getParentActivity().finish();
            }
        });
        dialog.addButton(R.string.continue_reserve, -1, R.color.primary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToSD();
                dialog.dismiss();
                getParentActivity().setResult(Activity.RESULT_OK);
                getParentActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Rereads the text and checked tags at call time, so it stores what is on screen. The stored
     * bean has no sender fields and is kept under the current user id.
     */
    private void saveToSD() {
        messageContent = binding.edPut.getText().toString().trim();
        List<LabelInfo> labelIds = new ArrayList<>();
        for (LabelResponse t : mAdapter.getList()) {
            if (t.isCheck()) {
                LabelInfo labelInfo = new LabelInfo(t.getTagId() == null ? "" : t.getTagId(), t.getTagName() == null ? "" : t.getTagName(), "");
                labelIds.add(labelInfo);
            }
        }

        HandClapCommonBean handClapCommonBean = new HandClapCommonBean(systemTime, location, messageContent, labelIds);
        DataCenter.instance().saveHandClapInfo(PrefManager.getUserMessage().getId(), imageList, handClapCommonBean);
    }

    /**
     * Sets white status and navigation bars with dark icons. keyboardEnable lets the layout adjust
     * when the soft keyboard opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(getParentActivity())
                .statusBarColor(R.color.base_color_ffffff)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.base_color_ffffff)
                .keyboardEnable(true).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the send request closes the flow; a cancelled forward screen
        // leaves the user on this page.
        if (resultCode == Activity.RESULT_OK && requestCode == ConstantUtil.HAND_CLAP_TO_SEND) {
            getParentActivity().setResult(Activity.RESULT_OK);
            getParentActivity().finish();
        }
    }
}

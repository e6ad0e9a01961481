/*
 * Shows a titled, vertically scrolling list of messages inside the transmit dialog and tells a
 * listener when the fragment is destroyed. The owner must call setDate before the view is built,
 * because initView reads the title, message list, outside-resource flag and map once and hands
 * them to the adapter.
 */
package com.cyviro.smart_message.widget.message_transmit_dialog;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.FragmentZhuTiaoListBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Map;

public class ZhuTiaoListFragment extends TransmitBaseFragment {

    /**
     * Cached on the first initView call; later calls return the same binding without reading the
     * fields that setDate stored again.
     */
    private FragmentZhuTiaoListBinding binding;

    private String title;
    private List<Message> messageList;
    private Map<String, Object> outsideResourceMap;
    private boolean isOutSideResource;
    private OnBackListener onBackListener;

    private TransInZhuTiaoMessageListAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhu_tiao_list, container, false);

            binding.tvTitleName.setText(Html.fromHtml(title));
            adapter = new TransInZhuTiaoMessageListAdapter(getContext(), getParentActivity());
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(adapter);
            // The flag and map are passed along with the messages, and
            // TransInZhuTiaoMessageListAdapter decides how they affect each row.
            adapter.setData(messageList, isOutSideResource, outsideResourceMap);
            binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
        return binding;
    }

    /**
     * Only stores references; the list and map are not copied, so changes the caller makes before
     * initView show up in the list.
     */
    public void setDate(String title, List<Message> messageList, Map<String, Object> outsideResourceMap,
                        boolean isOutSideResource, OnBackListener onBackListener) {
        this.title = title;
        this.messageList = messageList;
        this.outsideResourceMap = outsideResourceMap;
        this.isOutSideResource = isOutSideResource;
        this.onBackListener = onBackListener;
    }

    public interface OnBackListener {
        void onBack();
    }

    @Override
    public void onDestroy() {
        // Fires on destroy rather than on the back button, so the listener runs whenever the
        // fragment goes away; a null listener is skipped.
        if (onBackListener != null) {
            onBackListener.onBack();
        }
        super.onDestroy();
    }
}

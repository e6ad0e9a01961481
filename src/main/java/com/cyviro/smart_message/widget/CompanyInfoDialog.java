/*
 * Dialog for picking a company from a list. setDataList removes repeated corp ids and stores the
 * list and the current id. show then hands them to a CompanyInfoAdapter, which onCreate builds on
 * first show, and sizes the window. Tapping a row reports the chosen id and entry to the
 * ChooseCompanyListener and closes the dialog; the close icon only closes it.
 */
package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.WindowUtils;

/**
 * 选择公司 dialog
 */

public class CompanyInfoDialog extends Dialog {
    public CompanyInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private List<CompanyUserMessage> corpUsers;
    private ChooseCompanyListener chooseCompanyListener;

    private String currentCompanyId;
    private CompanyInfoAdapter mAdapter;
    private RecyclerView mRvCompanyList;
    private ImageView mIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_company_info);
        initView();
        initEvent();
    }

    private void initView() {
        mRvCompanyList = (RecyclerView) findViewById(R.id.rv_company_list);
        mIvClose = (ImageView) findViewById(R.id.iv_close);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCompanyList.setLayoutManager(layoutManager);

        mAdapter = new CompanyInfoAdapter(getContext());
        mRvCompanyList.setAdapter(mAdapter);
    }

    private void initEvent() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new CompanyInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both checks must pass for a choice to be reported; without a listener or data
                // the tap only dismisses. The position indexes corpUsers, the same list the
                // adapter displays.
                if (chooseCompanyListener != null && corpUsers != null) {
                    currentCompanyId = corpUsers.get(position).getCorpId();
                    chooseCompanyListener.chooseCompanyId(currentCompanyId, corpUsers.get(position));
                }
                dismiss();
            }
        });
    }

    public void setDataList(List<CompanyUserMessage> companyUserMessages, String currentCompanyId) {
        // A fresh list is built on each call, so a null argument leaves an empty list rather than
        // null.
        List<CompanyUserMessage> companyUserMessageList = new ArrayList<>();
        if (companyUserMessages != null) {
            // Drop duplicate companies, keeping the original order
            Map<String, CompanyUserMessage> map = new LinkedHashMap<>();
            for (CompanyUserMessage userMessage : companyUserMessages) {
                // Calling put on an existing key replaces the value but keeps the key's first
                // slot. So [A1, B, A2], where A1 and A2 share a corp id, becomes [A2, B].
                map.put(userMessage.getCorpId(), userMessage);
            }
            for (CompanyUserMessage userMessage : map.values()) {
                companyUserMessageList.add(userMessage);
            }
        }
        this.corpUsers = companyUserMessageList;
        this.currentCompanyId = currentCompanyId;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, and onCreate creates mAdapter, so this call
        // must come before setList. setDataList is expected to have run first, because setList
        // iterates corpUsers.
        super.show();
        mAdapter.setList(corpUsers, currentCompanyId);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is the screen width minus dp2px(60) and height is a fixed dp2px(300), written back
        // to the window after it is shown.
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        layoutParams.height = WindowUtils.dp2px(300);
        getWindow().setAttributes(layoutParams);

    }

    public void setChooseCompanyListener(ChooseCompanyListener chooseCompanyListener) {
        this.chooseCompanyListener = chooseCompanyListener;
    }

    public interface ChooseCompanyListener {
        void chooseCompanyId(String companyId, CompanyUserMessage companyUserMessage);
    }
}

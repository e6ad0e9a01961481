/*
 * Shows the people and groups picked elsewhere in a dialog, and joins the picked people's names
 * into one string. Both operations read the same three collections given to the constructor. A
 * user or group id is looked up in a single shared name map to get its display name. showDialog
 * builds one entry per user and then one per group, titles the dialog by which lists are
 * non-empty, and opens the nested ChooseMemberDialog only when there is something to show.
 */
package com.cyviro.smart_message.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.ChooseMemberEntity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.ChooseMemberAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.WindowUtils;

/*
* 已选择的人或群的展示dialog
* */
public class ChooseMemberUtils {
    /**
     * Dialog title, set in showDialog from whichever selection lists are non-empty; when both are
     * empty it keeps its previous value.
     */
    private String userOrGroup="";

    private ArrayList<String> selectUser = new ArrayList<>();
    private ArrayList<String> selectGroup= new ArrayList<>();
    private Map<String, String> selectChinaName = new HashMap<>();

    /**
     * Keeps the caller's lists and map by reference, so changes the caller makes later are seen by
     * the next showDialog or getChooseUserStr call. The name map is keyed by both account ids and
     * group ids.
     */
    public ChooseMemberUtils(ArrayList<String> selectUser, ArrayList<String> selectGroup, Map<String, String> selectChinaName) {
        this.selectChinaName = selectChinaName;
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
    }

    public void showDialog(Context context){
        List<ChooseMemberEntity> mDataList = new ArrayList<>();
        // Both lists non-empty gives the combined title; otherwise the title names whichever
        // single list has entries.
        if(selectUser.size()!=0&&selectGroup.size()!=0){
            userOrGroup="已选择的人或群";
        }else if(selectUser.size()!=0){
            userOrGroup="已选择的人";
        }else if(selectGroup.size()!=0){
            userOrGroup="已选择的群";
        }

        //显示已选着的人
        for (int i = selectUser.size() - 1; i >= 0; i--) {
            // Users are read from the last index down, so the most recently added user is listed
            // first; an id with no entry in the map gets a null fullName.
            ChooseMemberEntity memberEntity = new ChooseMemberEntity();
            memberEntity.isGroup = false;
            memberEntity.accountId = selectUser.get(i);
            memberEntity.fullName = selectChinaName.get(selectUser.get(i));
            mDataList.add(memberEntity);
        }

        //显示已选着的群
        for (int i = selectGroup.size() - 1; i >= 0; i--) {
            // Groups come after all users, also newest first, with their names read from the same
            // map by group id.
            ChooseMemberEntity memberEntity = new ChooseMemberEntity();
            memberEntity.isGroup = true;
            memberEntity.groupId = selectGroup.get(i);
            memberEntity.groupName = selectChinaName.get(selectGroup.get(i));
            mDataList.add(memberEntity);
        }
        // With both selections empty no dialog is created, and the method returns here.
        if (mDataList==null||mDataList.size()==0){
            return;
        }
        // The data is set after show(); this works because the adapter already exists from the
        // dialog's constructor.
        ChooseMemberDialog memberDialog = new ChooseMemberDialog(context, userOrGroup, R.style.dialog);
        memberDialog.show();
        memberDialog.setDataList(mDataList);

    }


    /**
     * 拼接已选择的人的名字，以空格分隔
     */
    public String getChooseUserStr(){
        String chooseName="";
        List<ChooseMemberEntity> mDataList = new ArrayList<>();
        //显示已选着的人
        for (int i = selectUser.size() - 1; i >= 0; i--) {
            ChooseMemberEntity memberEntity = new ChooseMemberEntity();
            memberEntity.isGroup = false;
            memberEntity.accountId = selectUser.get(i);
            memberEntity.fullName = selectChinaName.get(selectUser.get(i));
            // The last name added (index 0) gets no trailing space. For users [a, b, c] named A,
            // B, C the result is "C B A"; an id missing from the map adds the text null.
            if(i==0){
                chooseName=chooseName+selectChinaName.get(selectUser.get(i));
            }else{
                chooseName=chooseName+selectChinaName.get(selectUser.get(i))+" ";
            }
            mDataList.add(memberEntity);
        }
        return chooseName;
    }




    /**
     * Non-static inner class, so each dialog holds a reference to the ChooseMemberUtils that
     * created it.
     */
    public class ChooseMemberDialog extends Dialog {

        private Context context;
        private String title;
        private ImageView mIvClose;
        private TextView tv_title;
        private RecyclerView mRecyclerView;
        private ChooseMemberAdapter memberAdapter;

        public ChooseMemberDialog(@NonNull Context context, String title, int themeResId) {
            super(context, themeResId);
            this.context = context;
            this.title = title;
            // The content view must be set before initView, because findViewById searches inside
            // it.
            setContentView(R.layout.dialog_choose_member);
            //获得属性
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Full screen width; the height is the screen height minus the pixel value
            // WindowUtils.dp2px returns for 133.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().heightPixels - WindowUtils.dp2px(133);
            getWindow().setAttributes(lp);
            // initView must run first, since initEvent attaches listeners to the close view and to
            // the adapter that initView creates.
            initView();
            initEvent();
        }

        private void initEvent() {
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            memberAdapter.setOnItemClickListener(new ChooseMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
        }

        private void initView() {
            mIvClose = (ImageView) findViewById(R.id.iv_close);
            mRecyclerView = (RecyclerView) findViewById(R.id.rv_contacts);
            tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(title);

            // Three entries per row.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            mRecyclerView.setLayoutManager(manager);
            memberAdapter = new ChooseMemberAdapter(context);
            mRecyclerView.setAdapter(memberAdapter);

        }

        /**
         * Hands the entries to the adapter; valid any time after construction, because the
         * constructor creates the adapter.
         */
        public void setDataList(List<ChooseMemberEntity> memberEntityList) {
            memberAdapter.setList(memberEntityList);
        }

    }
}

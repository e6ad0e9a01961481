/*
 * Shows the chosen people and group chats in a bottom dialog and lets the user tap entries away
 * before confirming. showDialog builds a flat section list from choosedInfoList, adding user and
 * group headers only when both kinds are selected. A tap in the adapter removes the row at once,
 * but it only records the id and entity in the pending remove lists. The sure button applies those
 * pending removals to the caller's selectUser, selectGroup and choosedInfoList and reports them
 * through RemoveIdListener. Backing out instead shows a prompt that discards them on confirm.
 */
package com.cyviro.smart_message.util.choosed_user_group;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zg.android_utils.util_common.BaseDialog;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

/**
 * 显示选择的群和人工具类
 */

public class ChoosedUsersOrGroupsUtil {
    /**
     * Confirmation prompt shown when the list dialog is left without pressing sure; it is built on
     * the first such attempt and reused after that.
     */
    private BaseDialog dialog;

    /**
     * Called from the sure button only when at least one id was removed, and then both methods are
     * called, even if one list is empty. The lists passed are the live pending lists, which are
     * cleared right after the calls return, so a listener must copy anything it keeps.
     */
    public interface RemoveIdListener{
        void removeAccountId(ArrayList<String> removeIds);
        void removeGroupId(ArrayList<String> removeIds);
    }

    /**
     * These three lists are the caller's own objects, stored by reference, so the sure button's
     * removals change the caller's selection in place.
     */
    private ArrayList<String> selectUser;
    private ArrayList<String> selectGroup;
    private ArrayList<ChoosedInfoEntity> choosedInfoList;
    /**
     * 记录移除的用户和群的id
     */
    private ArrayList<String> removeAccountId = new ArrayList<>();
    private ArrayList<String> removeGroupId = new ArrayList<>();
    /**
     * Entities to drop from choosedInfoList on confirm, kept in step with the two id lists.
     */
    private ArrayList<ChoosedInfoEntity> removeChoosedInfoEntity = new ArrayList<>();
    /**
     * 是否转发，转发时当前用户显示群主头像
     */
    private boolean isZhuanFa = false;

    private RemoveIdListener removeIdListener;

    /**
     * Same as the other constructor with isZhuanFa left false, so the current user's avatar is
     * loaded like any other.
     */
    public ChoosedUsersOrGroupsUtil(ArrayList<String> selectUser, ArrayList<String> selectGroup, ArrayList<ChoosedInfoEntity> choosedInfoList,RemoveIdListener removeIdListener) {
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.choosedInfoList = choosedInfoList;
        this.removeIdListener = removeIdListener;
    }

    public ChoosedUsersOrGroupsUtil(ArrayList<String> selectUser, ArrayList<String> selectGroup, ArrayList<ChoosedInfoEntity> choosedInfoList,RemoveIdListener removeIdListener,boolean isZhuanFa) {
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.choosedInfoList = choosedInfoList;
        this.removeIdListener = removeIdListener;
        this.isZhuanFa = isZhuanFa;
    }

    /**
     * description: 将名字用顿号间隔，并控制总长度
     *
     * @return java.lang.String
     */
    public static String ChoosedFullNameAsString(ArrayList<ChoosedInfoEntity> choosedInfoEntities) {
        // Names are prepended from the last entry backwards, so the result keeps list order but
        // drops the earliest names once the cap is hit. For names A, B, C the result goes "C",
        // then "B、C", then "A、B、C". An empty list returns "".
        String result = "";
        int i = choosedInfoEntities.size() - 1;
        while (i >= 0) {
            // The length is checked before a name is added, so the last name added can push the
            // result past 50 characters; the limit only stops further names.
            if (result.length() > 50) {
                break;
            }
            if (i == choosedInfoEntities.size() - 1) {
                result = choosedInfoEntities.get(i).getName();
            } else {
                result = choosedInfoEntities.get(i).getName() + "、" + result;
            }
            i--;
        }
        return result;
    }

    /**
     * description: 显示选择的人和群聊的列表
     */
    public void showDialog(final Context context) {
        // The header counts come from selectUser and selectGroup sizes, not from counting entries
        // in choosedInfoList, so the two must agree for a header to disappear exactly when its
        // last row is tapped away.
        List<ChoosedHeaderEntity> showDataList = new ArrayList<>();
        // Headers are only needed to separate two kinds; with a single kind the list is just its
        // items, and with nothing selected it stays empty.
        if(selectUser.size() != 0 && selectGroup.size() != 0){
            showDataList.add(new ChoosedHeaderEntity(true,"已选择的人",true,selectUser.size()));
            for (ChoosedInfoEntity choosedInfoEntity:choosedInfoList) {
                if(!choosedInfoEntity.isGroup()){
                    showDataList.add(new ChoosedHeaderEntity(choosedInfoEntity));
                }
            }
            showDataList.add(new ChoosedHeaderEntity(true,"已选择的群",false,selectGroup.size()));
            for (ChoosedInfoEntity choosedInfoEntity:choosedInfoList) {
                if(choosedInfoEntity.isGroup()){
                    showDataList.add(new ChoosedHeaderEntity(choosedInfoEntity));
                }
            }
        }else if(selectUser.size() != 0){
            for (ChoosedInfoEntity choosedInfoEntity:choosedInfoList) {
                if(!choosedInfoEntity.isGroup()){
                    showDataList.add(new ChoosedHeaderEntity(choosedInfoEntity));
                }
            }
        } else if(selectGroup.size() != 0){
            for (ChoosedInfoEntity choosedInfoEntity:choosedInfoList) {
                if(choosedInfoEntity.isGroup()){
                    showDataList.add(new ChoosedHeaderEntity(choosedInfoEntity));
                }
            }
        }

        final ChoosedUsersOrGroupsDialog choosedUsersOrGroupsDialog = new ChoosedUsersOrGroupsDialog(context, showDataList);
        // The prompt appears here only when something was tapped away; with no pending removals,
        // the dialog simply closes.
        choosedUsersOrGroupsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(removeAccountId.size() > 0 || removeGroupId.size() > 0){
                    sureWhenCancelDialog(choosedUsersOrGroupsDialog,context);
                }
            }
        });

        // Consuming the first back press keeps the dialog from closing directly and always routes
        // through the prompt, even with no pending removals. Repeats of a held key are ignored so
        // the prompt is not requested again and again.
        choosedUsersOrGroupsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    sureWhenCancelDialog(choosedUsersOrGroupsDialog,context);
                    return true;
                }
                return false;
            }
        });
        choosedUsersOrGroupsDialog.show();
    }

    /**
     * Reached after onCancel has already closed the list dialog, or on back while it is still
     * open; the prompt's buttons handle both cases.
     */
    private void sureWhenCancelDialog(final ChoosedUsersOrGroupsDialog choosedUsersOrGroupsDialog, Context context) {
        // The prompt and its listeners are created once, holding the list dialog passed on this
        // first call.
        if (dialog == null){
            dialog = new BaseDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("提示");
            dialog.showTitle(true);
            dialog.showTopDividerLine(false);
            dialog.setMessage("是否放弃本次更改？");
            // Declining keeps the pending removals and reopens the list dialog, which is needed
            // when a cancel has already closed it.
            dialog.addButton(R.string.dialog_btn_no, -1, R.color.color_333333, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    choosedUsersOrGroupsDialog.show();
                }
            });
            dialog.addButton(R.string.que_ding, -1, R.color.primary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 放弃更改时清空记录的移除项
                    removeAccountId.clear();
                    removeGroupId.clear();
                    removeChoosedInfoEntity.clear();
                    choosedUsersOrGroupsDialog.dismiss();
                    dialog.dismiss();
                }
            });
        }else{
            // Prevents a second show while the prompt is already up, for example from a back press
            // followed by a cancel.
            if(dialog.isShowing()){
                return;
            }
        }
        dialog.show();
    }

    /**
     * An inner class, so it reads and changes the outer selection lists and pending remove lists
     * directly.
     */
    public class ChoosedUsersOrGroupsDialog extends Dialog {

        private List<ChoosedHeaderEntity> showDataList;
        private RecyclerView mRecyclerView;
        private Adapter adapter;
        private TextView tvUserNum;
        private TextView tvGroupNum;
        private TextView tvSure;

        public ChoosedUsersOrGroupsDialog(Context context, List<ChoosedHeaderEntity> showDataList) {
            super(context, R.style.dialog);
            this.showDataList = showDataList;
            setContentView(R.layout.dialog_choose_member);
            Window window = getWindow();
            // Sits at the bottom of the screen, full screen width and half the screen height.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_animatoion_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowUtils.getScreenWidth();
            params.height = WindowUtils.getScreenHeight() / 2;
            window.setAttributes(params);
            initView();
        }

        private void initView() {
            tvUserNum = (TextView) findViewById(R.id.tv_user_num);
            tvGroupNum = (TextView) findViewById(R.id.tv_group_num);
            tvSure = (TextView) findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ArrayList.remove(Object) drops the first equal id, so an id repeated in
                    // selectUser would lose only one copy per recorded removal.
                    boolean notify = false;
                    if (removeAccountId.size() > 0) {
                        for (String id : removeAccountId) {
                            selectUser.remove(id);
                        }
                        notify = true;
                    }

                    if (removeGroupId.size() > 0){
                        for(String id:removeGroupId){
                            selectGroup.remove(id);
                        }
                        notify = true;
                    }

                    // Entities are removed by equals, so this relies on the recorded objects being
                    // equal to the ones in choosedInfoList; it does not set notify, because only
                    // id removals are reported.
                    if(removeChoosedInfoEntity.size() > 0){
                        for(ChoosedInfoEntity choosedInfoEntity:removeChoosedInfoEntity){
                            choosedInfoList.remove(choosedInfoEntity);
                        }
                    }

                    if (removeIdListener != null && notify){
                        removeIdListener.removeAccountId(removeAccountId);
                        removeIdListener.removeGroupId(removeGroupId);
                    }
                    // Clearing after the callbacks empties the very lists the listener was given,
                    // and resets the state so a later showDialog starts with nothing pending.
                    removeAccountId.clear();
                    removeGroupId.clear();
                    removeChoosedInfoEntity.clear();;
                    dismiss();
                }
            });
            mRecyclerView = (RecyclerView) findViewById(R.id.rv_contacts);
            // Flexbox with wrapping lays avatars out left to right and starts new rows as needed,
            // instead of one entry per line.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            manager.setFlexWrap(FlexWrap.WRAP);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(new ItemDecoration());
            // With no item animator, the remove calls and notifyDataSetChanged in the click
            // handler redraw at once without change animations.
            mRecyclerView.setItemAnimator(null);
            adapter = new Adapter(showDataList);
            adapter.setHasStableIds(true);
            mRecyclerView.setAdapter(adapter);

            choosedNumViewChange();
        }
        /**
         * description: 设置选择的群和人数量显示
         */
        private void choosedNumViewChange(){
            if(selectUser != null && (selectUser.size()-removeAccountId.size() > 0)){
                tvUserNum.setVisibility(View.VISIBLE);
                tvUserNum.setText((selectUser.size()-removeAccountId.size())+"人");
            }else{
                tvUserNum.setVisibility(View.GONE);
            }
            if(selectGroup != null && (selectGroup.size()-removeGroupId.size() > 0)){
                tvGroupNum.setVisibility(View.VISIBLE);
                // The group text starts with a comma only while the user count is visible: 2 users
                // and 1 group read "2人" then "，1个群", while groups alone read "1个群".
                tvGroupNum.setText((selectUser.size()-removeAccountId.size() > 0?"，":"")+(selectGroup.size()-removeGroupId.size())+"个群");
            }else{
                tvGroupNum.setVisibility(View.GONE);
            }
        }

        private class Adapter extends BaseSectionQuickAdapter<ChoosedHeaderEntity, BaseViewHolder> {

            /**
             * The first layout is used for item rows and the second for header rows, chosen by
             * each entity's isHeader.
             */
            public Adapter(List data) {
                super(R.layout.item_choosed_user_or_group_view, R.layout.item_choosed_user_or_group_header_view, data);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, ChoosedHeaderEntity item) {
                helper.setText(R.id.tv_title, item.header);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
            }

            @Override
            protected void convert(final BaseViewHolder helper, final ChoosedHeaderEntity item) {
                helper.setText(R.id.tv_name, item.t.getName());
                // The item view's tag holds the target id it last showed an avatar for, so
                // rebinding the same entry, as notifyDataSetChanged does for every row, skips
                // reloading its image. A recycled view tagged with another id loads the new one.
                if (helper.itemView.getTag() == null) {
                    setUserAvatar(item.t, (ImageView) helper.getView(R.id.iv_avatar));
                    helper.itemView.setTag(item.t.getTargetId());
                } else {
                    if (!helper.itemView.getTag().equals(item.t.getTargetId())) {
                        setUserAvatar(item.t, (ImageView) helper.getView(R.id.iv_avatar));
                        helper.itemView.setTag(item.t.getTargetId());
                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap can arrive after the row has left the adapter, in which case there
                        // is no position to remove.
                        if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (((ChoosedInfoEntity) item.t).isGroup()) {
                            remove(helper.getAdapterPosition());
                            removeGroupId.add(((ChoosedInfoEntity) item.t).getTargetId());
                            // Headers exist only when both kinds were selected. The shared lists
                            // stay unchanged until sure, so this matches the check showDialog used
                            // when it built the list.
                            if(selectUser.size() > 0 && selectGroup.size() > 0){
                                // i tracks the index in getData so the header can be removed by
                                // position. Removing inside the for-each is followed at once by
                                // break, so the iteration never continues over the changed list.
                                int i = 0;
                                for(ChoosedHeaderEntity headerEntity:getData()){
                                    if(headerEntity.isHeader){
                                        if(!headerEntity.isUser()){
                                            headerEntity.setChildNum(headerEntity.getChildNum() - 1);
                                            // With a group header count of 1, removing the last
                                            // group takes it to 0 and the header row goes too.
                                            if(headerEntity.getChildNum() == 0){
                                                remove(i);
                                            }
                                            break;
                                        }
                                    }
                                    i++;
                                }
                            }
                        } else {
                            remove(helper.getAdapterPosition());
                            removeAccountId.add(((ChoosedInfoEntity) item.t).getTargetId());
                            // Mirrors the group branch, adjusting the header whose isUser is true.
                            if(selectUser.size() > 0 && selectGroup.size() > 0){
                                int i = 0;
                                for(ChoosedHeaderEntity headerEntity:getData()){
                                    if(headerEntity.isHeader){
                                        if(headerEntity.isUser()){
                                            headerEntity.setChildNum(headerEntity.getChildNum() - 1);
                                            if(headerEntity.getChildNum() == 0){
                                                remove(i);
                                            }
                                            break;
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                        removeChoosedInfoEntity.add(item.t);
                        // A full refresh is done on top of the single removes because header
                        // counts and positions may all have shifted.
                        notifyDataSetChanged();
                        choosedNumViewChange();
                    }
                });
            }

            private void setUserAvatar(ChoosedInfoEntity userInfo, ImageView imageView) {
                Integer defaultImg = R.drawable.worker_img;
                // A null entry gets the default image.
                if (userInfo == null) {
                    Glide.with(mContext).load(defaultImg).asBitmap().into(imageView);
                } else {
                    if (userInfo.isGroup()) {
                        // Group avatars are read only from local external storage; the signature
                        // from DataCenter makes Glide treat the file as new whenever that stored
                        // index changes.
                        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + userInfo.getTargetId() + "/group_" + userInfo.getTargetId());
                        if (file.exists()) {
                            String index = DataCenter.instance().getUserAvatarUpDataIndex(userInfo.getTargetId());
                            Glide.with(mContext).load(file).placeholder(R.drawable.worker_img).
                                    signature(new StringSignature(index)).
                                    error(R.drawable.worker_img).into(imageView);
                        } else {
                            Glide.with(mContext).load(defaultImg).asBitmap().into(imageView);
                        }
                    } else {
                        String accountId = userInfo.getTargetId();
                        // When forwarding, the current user is shown with the fixed owner image.
                        // Glide.clear stops any earlier request on this recycled view from later
                        // overwriting it.
                        if(isZhuanFa && accountId.equals(RongIMClient.getInstance().getCurrentUserId())){
                            Glide.clear(imageView);
                            imageView.setImageResource(R.drawable.owner_manager);
                        }else{
                            // User avatars try the local file first, with disk caching off and an
                            // index signature so a replaced file is picked up. Next comes the
                            // avatar URL. Every path falls back to an image drawn from the account
                            // id and getLastTwoLaterName when loading fails.
                            File currentFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
                            if (currentFile.exists()) {
                                Glide.with(mContext).load(currentFile).diskCacheStrategy(DiskCacheStrategy.NONE).
                                        signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(accountId))).dontAnimate().
                                        error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, userInfo.getLastTwoLaterName(), 12))).into(imageView);
                            } else if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(mContext).load(userInfo.getAvatar()).error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, userInfo.getLastTwoLaterName(), 12))).into(imageView);
                            } else {
                                Glide.with(mContext).load("zhixin").error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, userInfo.getLastTwoLaterName(), 12))).into(imageView);
                            }
                        }
                    }
                }
            }
        }

        private class ItemDecoration extends RecyclerView.ItemDecoration {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Applied to every row, headers included, giving 10dp above and 5dp below each
                // one.
                outRect.top = WindowUtils.dp2px(10);
                outRect.bottom = WindowUtils.dp2px(5);
            }
        }
    }

}

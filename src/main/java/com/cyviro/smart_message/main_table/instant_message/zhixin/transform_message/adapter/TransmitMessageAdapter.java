/*
 * Drives the list on a screen for forwarding a message, where position 0 is a header row with
 * shortcuts and each later position shows one conversation from conversationList at index position
 * - 1. A single-choice mode and a multi-choice mode decide what a row tap does. In single-choice
 * mode a tap replaces the whole selection with one id and reports it through signalChoosed. In
 * multi-choice mode a tap toggles the id in selectUser or selectGroup, up to nine in total, and
 * reports the new state through chooseMoreDialogue. The selection lists are the caller's own
 * objects, so every change made here is visible to the caller. Row titles and avatars are resolved
 * through DataCenter, with Glide loading cached avatar files from external storage when they
 * exist.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.FragmentTransmitMainHeaderBinding;
import com.cyviro.smart_message.databinding.ItemFriendContentBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; only position
     * 0 gets HeaderItem.
     */
    private final int HeaderItem = 0;
    private final int ContentItem = 1;

    /**
     * True means single-choice mode, which hides each row's checkbox and shows the header's
     * create-group-chat row; false shows checkboxes and hides that row.
     */
    private boolean isRadio = true;

    /**
     * Target ids of the selected one-to-one conversations and group conversations, kept as
     * separate lists. The stored references are the caller's lists, so clicks and clears here
     * mutate them directly. In multi-choice mode their combined size is kept at nine or fewer.
     */
    private ArrayList<String> selectUser;
    private ArrayList<String> selectGroup;

    private Context context;
    private List<Conversation> conversationList;

    private ExecutorService fetchQueue;

    private HandleOnclickListener itemClickListener;

    public TransmitMessageAdapter(Context context, List<Conversation> conversationList, ArrayList<String> selectUser, ArrayList<String> selectGroup) {
        this.context = context;
        this.conversationList = conversationList;
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.fetchQueue = Executors.newSingleThreadExecutor();
    }

    /**
     * Swaps in a new list reference and rebinds every row; the current selection lists are left as
     * they are.
     */
    public void setData(List<Conversation> datas) {
        this.conversationList = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HeaderItem) {
            FragmentTransmitMainHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_transmit_main_header, parent, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            ItemFriendContentBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_friend_content, parent, false);
            return new ItemViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header listeners are attached on every bind and check for a listener only when tapped,
        // so a listener set after binding still receives the events.
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.itemBinding.layoutCreateGroupChat.setVisibility(isRadio ? View.VISIBLE : View.GONE);
            headerViewHolder.itemBinding.layoutCreateGroupChat.setOnClickListener((View view) -> {
                if (TransmitMessageAdapter.this.itemClickListener != null) {
                    TransmitMessageAdapter.this.itemClickListener.createGroupChat();
                }
            });
            headerViewHolder.itemBinding.layoutChooseGroup.setOnClickListener((View view) -> {
                if (TransmitMessageAdapter.this.itemClickListener != null) {
                    TransmitMessageAdapter.this.itemClickListener.chooseGroup();
                }
            });
            headerViewHolder.itemBinding.layoutChooseContact.setOnClickListener((View view) -> {
                if (TransmitMessageAdapter.this.itemClickListener != null) {
                    TransmitMessageAdapter.this.itemClickListener.moreContact();
                }
            });
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The header takes position 0, so rows are shifted by one: position 1 reads index 0,
            // and position 5 reads index 4.
            Conversation item = this.conversationList.get(position - 1);
            String targetId = item.getTargetId();
            // The last row has position equal to the list size: with 5 conversations, position 5
            // hides its bottom divider and positions 1 to 4 show it.
            itemViewHolder.itemBinding.bottomLine.setVisibility(position == this.conversationList.size() ? View.GONE : View.VISIBLE);

            if (this.isRadio) {
                itemViewHolder.itemBinding.radioSelect.setVisibility(View.GONE);
            } else {
                itemViewHolder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
                itemViewHolder.itemBinding.radioSelect.setChecked(this.selectGroup.contains(targetId));
                // The checkbox state comes from the list matching the conversation type: group ids
                // are looked up in selectGroup and all other ids in selectUser.
                if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                    itemViewHolder.itemBinding.radioSelect.setChecked(selectGroup.contains(targetId));
                } else {
                    itemViewHolder.itemBinding.radioSelect.setChecked(selectUser.contains(targetId));
                }
            }

            String conversationTitle;
            String nickName = null;
            String userAvatar = null;
            if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                // The group is looked up by the signed-in user's id together with the target id.
                // If there is no record, the raw target id becomes the title and the group badge
                // and member count are hidden.
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), targetId);
                if (groupInfo != null) {
                    conversationTitle = groupInfo.getGroupName();
                    itemViewHolder.itemBinding.tvFullName.setText(conversationTitle);
                    itemViewHolder.itemBinding.layoutGroup.setVisibility(View.VISIBLE);
                    setGroupStyle(groupInfo.getGroupType(), itemViewHolder.itemBinding.tvGroupGrade);
                    itemViewHolder.itemBinding.tvGroupMemberSize.setText("(" + groupInfo.getGroupMemberCount() + ")");
                    itemViewHolder.itemBinding.tvGroupMemberSize.setVisibility(View.VISIBLE);
                } else {
                    conversationTitle = targetId;
                    itemViewHolder.itemBinding.tvFullName.setText(item.getTargetId());
                    itemViewHolder.itemBinding.layoutGroup.setVisibility(View.GONE);
                    itemViewHolder.itemBinding.tvGroupMemberSize.setVisibility(View.GONE);
                }
                setGroupAvatar(itemViewHolder.itemBinding.ivAvatar, targetId);
            } else {
                // A conversation whose target is the signed-in user gets a fixed title and
                // drawable instead of a contact lookup.
                if (targetId.equals(PrefManager.getUserMessage().getId())) {
                    conversationTitle = context.getResources().getString(R.string.owner_chat_manager);
                    itemViewHolder.itemBinding.ivAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.owner_manager));
                } else {
                    // When the contact record exists, nickname and avatar URL are captured for the
                    // click callbacks. Otherwise they stay null and the title falls back to the
                    // target id.
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(targetId);
                    if (userInfo != null) {
                        conversationTitle = userInfo.getFullName();
                        nickName = userInfo.getNickName();
                        userAvatar = userInfo.getAvatar();
                    } else {
                        conversationTitle = targetId;
                    }
                    getUserAvatar(userInfo, itemViewHolder.itemBinding.ivAvatar);
                }
                itemViewHolder.itemBinding.tvFullName.setText(conversationTitle);
                itemViewHolder.itemBinding.layoutGroup.setVisibility(View.GONE);
            }
            // The conversation is stored as a view tag so the click handler reads it from the
            // tapped view rather than from a position that may have changed since binding.
            itemViewHolder.itemBinding.layoutItem.setTag(item);
            itemViewHolder.itemBinding.radioSelect.setTag(item);
            // Lambdas can only capture effectively final locals, so the reassigned title, nickname
            // and avatar values are copied into new locals here.
            String finalChinaName = conversationTitle;
            String finalNickName = nickName;
            String finalUserAvatar = userAvatar;
            itemViewHolder.itemBinding.layoutItem.setOnClickListener((View view) -> {
                Conversation message = (Conversation) view.getTag();
                String conversationId = message.getTargetId();
                // Single-choice mode clears both lists before adding, so exactly one id is
                // selected across users and groups after each tap.
                if (this.isRadio) {
                    this.selectUser.clear();
                    this.selectGroup.clear();
                    if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                        this.selectGroup.add(conversationId);
                        if (TransmitMessageAdapter.this.itemClickListener != null) {
                            TransmitMessageAdapter.this.itemClickListener.signalChoosed(true, conversationId, finalChinaName, finalNickName, finalUserAvatar);
                        }
                    } else {
                        this.selectUser.add(conversationId);
                        if (TransmitMessageAdapter.this.itemClickListener != null) {
                            TransmitMessageAdapter.this.itemClickListener.signalChoosed(false, conversationId, finalChinaName, finalNickName, finalUserAvatar);
                        }
                    }
                } else {
                    if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                        if (this.selectGroup.contains(conversationId)) {
                            this.selectGroup.remove(conversationId);
                            // The checkbox on this holder is updated directly, because the
                            // callback below reads the new state back through isChecked.
                            itemViewHolder.itemBinding.radioSelect.setChecked(false);
                        } else {
                            // More than 8 already chosen means 9 are selected, so a tenth is
                            // refused. Users and groups count toward one shared limit.
                            if ((this.selectGroup.size() + this.selectUser.size()) > 8) {
                                ToastUtil.showToast("最多转发9个联系人或群");
                                // Returning here skips the callback, so the listener is never told
                                // about a refused selection.
                                return;
                            }
                            this.selectGroup.add(conversationId);
                            itemViewHolder.itemBinding.radioSelect.setChecked(true);
                        }
                        if (TransmitMessageAdapter.this.itemClickListener != null) {
                            TransmitMessageAdapter.this.itemClickListener.chooseMoreDialogue(itemViewHolder.itemBinding.radioSelect.isChecked(), true, conversationId, finalChinaName, finalNickName, finalUserAvatar);
                        }
                    } else {
                        if (this.selectUser.contains(conversationId)) {
                            this.selectUser.remove(conversationId);
                            itemViewHolder.itemBinding.radioSelect.setChecked(false);
                        } else {
                            // Same shared limit as for groups: with 4 groups and 5 users selected
                            // the sum is 9, which is more than 8, so the tap is refused.
                            if ((this.selectGroup.size() + this.selectUser.size()) > 8) {
                                ToastUtil.showToast("最多转发9个联系人或群");
                                return;
                            }
                            this.selectUser.add(conversationId);
                            itemViewHolder.itemBinding.radioSelect.setChecked(true);
                        }
                        if (TransmitMessageAdapter.this.itemClickListener != null) {
                            TransmitMessageAdapter.this.itemClickListener.chooseMoreDialogue(itemViewHolder.itemBinding.radioSelect.isChecked(), false, conversationId, finalChinaName, finalNickName, finalUserAvatar);
                        }
                    }

                }
            });
        }
    }

    /**
     * Uses the cached group avatar file if present. Otherwise it shows the default avatar and passes
     * the member ids to TribeAvatarUtil so the avatar can be built.
     */
    private void setGroupAvatar(ImageView avatar, String conversationId) {
        // Group avatar images are cached per group under a fixed folder on external storage, named
        // after the group id.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + conversationId + "/group_" + conversationId);
        if (file.exists()) {
            // The update index is used as the Glide cache signature, so a changed index forces the
            // file to be read again instead of reusing a stale cached image.
            String userUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(conversationId);
            Glide.with(context)
                    .load(file)
                    .signature(new StringSignature(userUpDataIndex))
                    .error(R.drawable.worker_img)
                    .into(avatar);
        } else {
            // Clearing cancels any pending Glide load on a recycled view, so an earlier request
            // cannot overwrite the default image set next.
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.worker_img);
            GroupInfo group = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), conversationId);
            String owner;
            // An unknown group or owner becomes an empty string, so the id list passed to
            // TribeAvatarUtil always has an entry at index 0.
            if (group != null && group.getOwner() != null) {
                owner = group.getOwner();
            } else {
                owner = "";
            }
            List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(conversationId);
            List<String> mList = new ArrayList<>();
            for (GroupAccount groupAccount : groupAccountList) {
                // Up to three member ids whose account type is not 1 are taken in list order; the
                // owner is then inserted at the front, giving at most four ids. Example: six
                // qualifying members yield the owner plus the first three.
                if (groupAccount.getAccountType() != 1 && mList.size() < 3) {
                    mList.add(groupAccount.getAccountId());
                }
            }
            mList.add(0, owner);
            TribeAvatarUtil.getInstance().tribeAvatarUtil(conversationId, mList);
        }
    }

    /**
     * Chooses the avatar in this order: default image for a missing contact, then the cached file
     * on external storage, then the remote avatar URL. When the URL is used, TribeAvatarUtil is
     * also asked to load it. Failing those, a string built from the account id is loaded. Each
     * Glide path falls back to a generated name image on error.
     */
    private void getUserAvatar(EaseUserInfo userInfo, ImageView avatar) {
        if (userInfo == null) {
            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_img));
        } else {
            String accountId = userInfo.getAccountId();
            File headerDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (headerDir.exists()) {
                Glide.with(context)
                        .load(headerDir)
                        .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(userInfo.getAccountId())))
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12)))
                        .into(avatar);
            } else {
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(context)
                            .load(userInfo.getAvatar())
                            .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12)))
                            .into(avatar);
                    TribeAvatarUtil.getInstance().loadUserAvatar(userInfo.getAccountId(), userInfo.getAvatar());
                } else {
                    Glide.with(context)
                            .load("zhixin_" + userInfo.getAccountId())
                            .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12)))
                            .into(avatar);
                }
            }
        }
    }

    /**
     * Type 1 gets the company-group label and colors, type 2 the department-group label, and any
     * other value R.string.putong_group. The badge view is set to GONE after styling in every
     * case.
     */
    private void setGroupStyle(int type, TextView grade) {
        if (type == 1) {
            grade.setText(R.string.company_group);
            grade.setTextColor(context.getResources().getColor(R.color.color_fc8585));
            grade.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_slid_fc8585_solid_white_radius_3dp));
        } else if (type == 2) {
            grade.setText(R.string.depart_group);
            grade.setTextColor(context.getResources().getColor(R.color.green));
            grade.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eased_shape_slid_green_solid_white_radius_3dp));
        } else {
            grade.setText(R.string.putong_group);
            grade.setTextColor(context.getResources().getColor(R.color.color_ffa200));
            grade.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_slid_ffa200_solid_white_radius_3dp));
        }
        grade.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // One extra item for the header. A null list gives 0, so not even the header is shown,
        // while an empty list gives 1, so only the header appears.
        return this.conversationList == null ? 0 : conversationList.size() + 1;
    }

    /**
     * Switching mode rebinds everything, because checkbox visibility and the header's create-group
     * row both depend on the flag.
     */
    public void isRadio(boolean isRadio) {
        this.isRadio = isRadio;
        notifyDataSetChanged();
    }

    /**
     * Replaces the mode and both selection list references in one step, then rebinds. Later clicks
     * mutate the newly passed lists.
     */
    public void isDataChange(boolean isRadio, ArrayList<String> selectUser, ArrayList<String> selectGroup) {
        this.isRadio = isRadio;
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the row of the first conversation matching both id and type, without touching the
     * selection lists; the rebind reads the checked state from them. The index is incremented
     * before notifying to skip the header, so a match at list index 2 refreshes position 3.
     * Nothing happens if there is no match.
     */
    public void setItemUnChoosed(String userChoose, Conversation.ConversationType conversationType) {
        if (this.conversationList != null && this.conversationList.size() > 0) {
            int index = 0;
            for (Conversation conversation : this.conversationList) {
                if (conversation.getTargetId().equals(userChoose) && conversation.getConversationType() == conversationType) {
                    index++;
                    notifyItemChanged(index);
                    break;
                }
                index++;
            }
        }
    }

    /**
     * May be null; every click handler checks for null before calling it.
     */
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HeaderItem;
        }
        return ContentItem;
    }

    /**
     * Holds the header binding so onBindViewHolder can reach its three shortcut layouts.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        FragmentTransmitMainHeaderBinding itemBinding;

        private HeaderViewHolder(FragmentTransmitMainHeaderBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }

    /**
     * Holds a conversation row's binding; the click lambda captures this holder to update its
     * checkbox.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemFriendContentBinding itemBinding;

        private ItemViewHolder(ItemFriendContentBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }

    /**
     * signalChoosed reports the single pick in single-choice mode. chooseMoreDialogue reports each
     * toggle in multi-choice mode along with the checkbox state after the tap. The other three
     * methods carry the header shortcuts.
     */
    public interface HandleOnclickListener {
        void signalChoosed(boolean isGroup, String conversationId, String chinaName, String nickName, String userAvatar);

        void chooseMoreDialogue(boolean isChoose, boolean isGroup, String conversationId, String chinaName, String nickName, String userAvatar);

        void createGroupChat();

        void chooseGroup();

        void moreContact();
    }

}

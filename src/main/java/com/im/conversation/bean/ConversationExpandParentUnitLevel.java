/*
 * Group header entity for a conversation gather, holding its child rows in four lists.
 * childAllList keeps every row in display order, while the bubble, pot and else lists form a
 * penetration preview. addChildLevel and changePenetrationDataWhenConversationRead file each
 * conversation into at most one preview list. Rows with unread bubbles come first, then rows with
 * an unread count, then drafted and recently sent rows, each kept newest first by where it is
 * inserted. getChildPenetrationList caps the unread parts and appends the rest, and the remove and
 * clear methods keep the lists in step.
 */
package com.im.conversation.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.base.RongIM;

import greendao.bean_dao.ConversationGather;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationExpandParentUnitLevel extends AbstractExpandableItem<ConversationChildLevel> implements MultiItemEntity {
         /**
          * Every child in display order, which may include a placeholder row from an empty group.
          */
         private List<ConversationChildLevel> childAllList=new ArrayList<>();
    /**
     * Conversations with unread bubbles, newest first.
     */
    private List<ConversationChildLevel> childBubbleList=new ArrayList<>();
    /**
     * Conversations with no bubble but an unread message count, newest first.
     */
    private List<ConversationChildLevel> childPotList=new ArrayList<>();
    /**
     * Drafted conversations first, then ones sent within the last ten minutes; a read conversation
     * with neither is in no preview list.
     */
    private List<ConversationChildLevel> childElseList=new ArrayList<>();
    private ConversationGather gather;
    private int isShowPenetration=0;
    /**
     * When set, its conversation time takes the place of the gather's stored last time.
     */
    private ConversationChildLevel lastConversation;
    /**
     * 600,000 ms window in which a sent conversation counts as recent.
     */
    private final long tenMinute=10*60*1000;
    /**
     * gather must be non-null, since its isExpand value sets the initial expanded state.
     */
    public ConversationExpandParentUnitLevel(ConversationGather gather) {
         this.gather=gather;
        setExpanded(gather.getIsExpand());
    }

    public ConversationGather getGather() {
        return gather;
    }

    public void setGather(ConversationGather gather) {
        this.gather = gather;
    }

    public long getLastConversationTime(){
         return lastConversation==null?gather.getLastTime():lastConversation.getUiConversation().getUIConversationTime();
    }
    /**
     * The index refers to childAllList, not to a preview list; the row is then removed from all
     * four lists.
     */
    public void removeChildLevel(int childPosition){
        ConversationChildLevel level=  childAllList.get(childPosition);
        removeChildLevel(level);
    }
    /**
     * Removal goes through equals, so a key built from just a target id removes the matching row
     * from every list.
     */
    public void removeChildLevel(ConversationChildLevel level){
        childAllList.remove(level);

        childBubbleList.remove(level);
        childPotList.remove(level);
        childElseList.remove(level);
    }
    /**
     * 从其他列表中移除目标id对应的会话
     */
    public void removeSendChildLevel(String targetId){
         // Only the else list is searched. The break after removing is needed because continuing
         // the for-each loop after a removal would fail on the next step.
         for (ConversationChildLevel level:childElseList){
             if (level.getUiConversation().getConversationTargetId().equals(targetId)){
                 childElseList.remove(level);
                 break;
             }
         }
     }
    public void clearAllDataList(){
        childAllList.clear();

        childBubbleList.clear();
        childPotList.clear();
        childElseList.clear();
    }
    /**
     * Empties only the preview lists; childAllList keeps its rows.
     */
    public void clearPenetrationList(){
        childBubbleList.clear();
        childPotList.clear();
        childElseList.clear();
    }
    /**
     * Inserts the row at position in the full list and then files it into one preview list. The
     * three removes run first, so a row already filed is not listed twice.
     */
    public void addChildLevel(int position,ConversationChildLevel level){
         childAllList.add(position,level);
         // Placeholder rows may have no conversation, so they stay out of the preview lists.
         if (level.isEmptyUnitView()){
             return;
         }
        childPotList.remove(level);
        childElseList.remove(level);
         childBubbleList.remove(level);
         if (level.getUiConversation().getUnReadBubble()>0){
             //有气泡 移动到气泡位置
             int position1=0;
             for (ConversationChildLevel level1:childBubbleList){
                 if (level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                     position1++;
                 }else{
                     break;
                 }
             }
             childBubbleList.add(position1,level);
         }else if (level.getUiConversation().getUnReadMessageCount()>0){
             //角标
             int position1=0;
             for (ConversationChildLevel level1:childPotList){
                 if (level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                     position1++;
                 }else{
                     break;
                 }
             }
             childPotList.add(position1,level);

         }else{
             if (!TextUtils.isEmpty(level.getUiConversation().getDraft())){
                 //有草稿
                 int position1=0;
                 for (ConversationChildLevel level1:childElseList){
                     if (!TextUtils.isEmpty(level1.getUiConversation().getDraft())&&level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                         position1++;
                     }else{
                         break;
                     }
                 }
                 childElseList.add(position1,level);
                 return;
             }
             if (level.getUiConversation().isSend()){
                 // A conversation sent 4 minutes ago passes this check and is filed; one sent 12
                 // minutes ago is reported as old and left out of the preview.
                 if (System.currentTimeMillis()-level.getUiConversation().getUIConversationTime()<tenMinute){
                     //发送的超过10分钟之前的不置顶 其余提到草稿正下方
                     int position1=0;
                     // Skips every drafted row and every newer row, so a recent sent row lands
                     // below all drafts, in time order.
                     for (ConversationChildLevel level1:childElseList){
                         if (!TextUtils.isEmpty(level1.getUiConversation().getDraft())||level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                             position1++;
                         }else{
                             break;
                         }
                     }
                    childElseList.add(position1,level);
                     // Tells RongIM the conversation's target id, type and time, passing true when
                     // the row was filed as recently sent and false in the older branch.
                     RongIM.getInstance().operateUserSendLastMessageInConversation(level.getUiConversation().getConversationTargetId(),level.getUiConversation().getConversationType(),level.getUiConversation().getUIConversationTime(),true);
                     return;
                 }else{
                     RongIM.getInstance().operateUserSendLastMessageInConversation(level.getUiConversation().getConversationTargetId(),level.getUiConversation().getConversationType(),level.getUiConversation().getUIConversationTime(),false);
                 }

             }
         }
    }

    /**
     * 会话已读后重新归类穿透列表数据
     */
    public void changePenetrationDataWhenConversationRead(ConversationChildLevel level){
        // Applies addChildLevel's filing rules without touching childAllList, so the row keeps its
        // place in the full list. Unlike addChildLevel, it does not skip placeholders, so the row
        // must have a conversation.
        childBubbleList.remove(level);
        childPotList.remove(level);
        childElseList.remove(level);
        if (level.getUiConversation().getUnReadBubble()>0){
            //有气泡 移动到气泡位置
            int position1=0;
            for (ConversationChildLevel level1:childBubbleList){
                if (level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                    position1++;
                }else{
                    break;
                }
            }
            childBubbleList.add(position1,level);
        }else if (level.getUiConversation().getUnReadMessageCount()>0){
            //角标
            int position1=0;
            for (ConversationChildLevel level1:childPotList){
                if (level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                    position1++;
                }else{
                    break;
                }
            }
            childPotList.add(position1,level);

        }else{
            if (!TextUtils.isEmpty(level.getUiConversation().getDraft())){
                //有草稿
                int position1=0;
                for (ConversationChildLevel level1:childElseList){
                    if (!TextUtils.isEmpty(level1.getUiConversation().getDraft())&&level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                        position1++;
                    }else{
                        break;
                    }
                }
                childElseList.add(position1,level);
                return;
            }
            if (level.getUiConversation().isSend()){
                if (System.currentTimeMillis()-level.getUiConversation().getUIConversationTime()<tenMinute){
                    //发送的超过10分钟之前的不置顶 其余提到草稿正下方
                    int position1=0;
                    for (ConversationChildLevel level1:childElseList){
                        if (!TextUtils.isEmpty(level1.getUiConversation().getDraft())||level1.getUiConversation().getUIConversationTime()>level.getUiConversation().getUIConversationTime()){
                            position1++;
                        }else{
                            break;
                        }
                    }
                    childElseList.add(position1,level);
                    RongIM.getInstance().operateUserSendLastMessageInConversation(level.getUiConversation().getConversationTargetId(),level.getUiConversation().getConversationType(),level.getUiConversation().getUIConversationTime(),true);
                    return;
                }else{
                    RongIM.getInstance().operateUserSendLastMessageInConversation(level.getUiConversation().getConversationTargetId(),level.getUiConversation().getConversationType(),level.getUiConversation().getUIConversationTime(),false);
                }

            }
        }
    }

    /**
     * Returns the live list; changes made through it do not reach the preview lists.
     */
    public List<ConversationChildLevel> getChildAllList() {
        return childAllList;
    }
/**
 * Returns a copy, so callers can change it without affecting the stored rows.
 */
public List<ConversationChildLevel> getShowChildAllList(){
    List<ConversationChildLevel> list=new ArrayList<>();
    list.addAll(childAllList);
    return list;
}
    /**
     * A lone placeholder counts as no children: [placeholder] gives 0, [conversation] gives 1 and
     * three rows give 3.
     */
    public int getChildSize() {
        if (childAllList.size()==1){
            return childAllList.get(0).isEmptyUnitView()?0:1;
        }else{
            return childAllList.size();
        }
     }




    /**
     * With 4 or more bubble rows, only the first 4 are used and unread-count rows are dropped.
     * With fewer, all bubble rows are used plus up to 3 unread-count rows. All else rows follow;
     * e.g. 2 bubble, 5 pot and 1 else rows give 2 + 3 + 1 = 6.
     */
    public List<ConversationChildLevel> getChildPenetrationList() {
        List<ConversationChildLevel> list=new ArrayList<>();
        if(childBubbleList.size()==4){
            list.addAll(childBubbleList);

        }else if(childBubbleList.size()>4){
            list.addAll(childBubbleList.subList(0,4));

        }else{
            list.addAll(childBubbleList);
            if (childPotList.size()>3){
                list.addAll(childPotList.subList(0,3));
            }
            else{
                list.addAll(childPotList);
            }

        }
        if(childElseList.size()>0){
            list.addAll(childElseList);
        }

         return list;
    }

    public int getIsShowPenetration() {
        return isShowPenetration;
    }

    public void setIsShowPenetration(int isShowPenetration) {
        this.isShowPenetration = isShowPenetration;
    }

    public ConversationChildLevel getLastConversation() {
        return lastConversation;
    }

    public void setLastConversation(ConversationChildLevel lastConversation) {
        this.lastConversation = lastConversation;
    }

    public List<ConversationChildLevel> getChildBubbleList() {
        return childBubbleList;
    }

    public List<ConversationChildLevel> getChildPotList() {
        return childPotList;
    }

    public List<ConversationChildLevel> getChildElseList() {
        return childElseList;
    }

    /**
     * The bulk adders append lists as given, with no sorting, filing or duplicate check.
     */
    public void addChildAllList(List<ConversationChildLevel> childAllList) {
        this.childAllList.addAll(childAllList);
    }

    public void addChildBubbleList(List<ConversationChildLevel> childBubbleList) {
        this.childBubbleList.addAll(childBubbleList);;
    }

    public void addChildPotList(List<ConversationChildLevel> childPotList) {
        this.childPotList.addAll(childPotList);
    }

    public void addChildElseList(List<ConversationChildLevel> childElseList) {
        this.childElseList.addAll(childElseList);
    }

    /**
     * Type 1 picks the group header layout, and level 0 marks it as a top-level expandable item.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

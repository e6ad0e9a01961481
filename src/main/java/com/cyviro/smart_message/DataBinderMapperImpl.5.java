package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.cyviro.smart_message.databinding.ItemCorpNoDescBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirectoryDeptBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirectoryExternalPersonBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirectoryGroupHeaderBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBindingImpl;
import com.cyviro.smart_message.databinding.ItemDirectoryPersonBindingImpl;
import com.cyviro.smart_message.databinding.ItemFirstLevelSwitchBindingImpl;
import com.cyviro.smart_message.databinding.ItemFriendContentBindingImpl;
import com.cyviro.smart_message.databinding.ItemGlobalNoticeBtnBindingImpl;
import com.cyviro.smart_message.databinding.ItemGroupListBindingImpl;
import com.cyviro.smart_message.databinding.ItemGroupLogo40BindingImpl;
import com.cyviro.smart_message.databinding.ItemGroupMemberBindingImpl;
import com.cyviro.smart_message.databinding.ItemGroupRemoveMemberBindingImpl;
import com.cyviro.smart_message.databinding.ItemGroupSearchHistoryBindingImpl;
import com.cyviro.smart_message.databinding.ItemHeadOtherAppsBindingImpl;
import com.cyviro.smart_message.databinding.ItemHomePageTableBindingImpl;
import com.cyviro.smart_message.databinding.ItemIndustryBindingImpl;
import com.cyviro.smart_message.databinding.ItemInitiatedActionHeaderBindingImpl;
import com.cyviro.smart_message.databinding.ItemInputMobBindingImpl;
import com.cyviro.smart_message.databinding.ItemInputOldPstBindingImpl;
import com.cyviro.smart_message.databinding.ItemJoinContactsBindingImpl;
import com.cyviro.smart_message.databinding.ItemJoinContactsTitleBindingImpl;
import com.cyviro.smart_message.databinding.ItemLabelSelectBindingImpl;
import com.cyviro.smart_message.databinding.ItemLabelSuccessBindingImpl;
import com.cyviro.smart_message.databinding.ItemMessageNoticeChildViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemMessageNoticeParentViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemMessageNoticeViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemMicroViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemMoreBtnBindingImpl;
import com.cyviro.smart_message.databinding.ItemMoreStructureMemberBindingImpl;
import com.cyviro.smart_message.databinding.ItemMyGroupBindingImpl;
import com.cyviro.smart_message.databinding.ItemNewVersionBindingImpl;
import com.cyviro.smart_message.databinding.ItemNewVersionFunctionBindingImpl;
import com.cyviro.smart_message.databinding.ItemNoticeLogo40BindingImpl;
import com.cyviro.smart_message.databinding.ItemOtherAppTitleBindingImpl;
import com.cyviro.smart_message.databinding.ItemOtherAppsBindingImpl;
import com.cyviro.smart_message.databinding.ItemReceiveActionHeaderBindingImpl;
import com.cyviro.smart_message.databinding.ItemRecordHistoryBindingImpl;
import com.cyviro.smart_message.databinding.ItemRecordHistoryTitleBindingImpl;
import com.cyviro.smart_message.databinding.ItemRegisterSearchOrganizeBindingImpl;
import com.cyviro.smart_message.databinding.ItemRobotListBindingImpl;
import com.cyviro.smart_message.databinding.ItemSaveNoticeBindingImpl;
import com.cyviro.smart_message.databinding.ItemSearchDialogueContentBindingImpl;
import com.cyviro.smart_message.databinding.ItemSearchDialogueToDoContentBindingImpl;
import com.cyviro.smart_message.databinding.ItemSelectContactsBindingImpl;
import com.cyviro.smart_message.databinding.ItemSelectCorpBindingImpl;
import com.cyviro.smart_message.databinding.ItemSelectDepartBindingImpl;
import com.cyviro.smart_message.databinding.ItemSelectJoinNameBindingImpl;
import com.cyviro.smart_message.databinding.ItemSelectMemberBindingImpl;

/**
 * Maps a layout's internal id to the generated binding class for that layout. Only the slice for
 * ids 151 to 200 is here. Each id stands for one layout, and its binding is built only if the root
 * view carries that layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 151..200 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The ids 151 to 200 run with no gaps, one case per layout. Every case either returns a new
    // binding or throws, so none falls through to the next. Any other id skips the switch and gets
    // null at the end.
    switch(internalId) {
        // Each case pairs one id with one tag string and one binding class, and all three must
        // agree. If a layout is renamed, its tag literal and its message must change with it, or
        // every inflation of that layout throws.
        case  151: {
          // The literal sits on the left of equals so that a null tag yields false rather than a
          // NullPointerException. A view with no tag therefore reaches the throw below. The match
          // is exact and case-sensitive, including the "layout/" prefix and the "_0" suffix.
          if ("layout/item_corp_no_desc_0".equals(tag)) {
            // A new binding object is built on each call. Nothing is cached here, so two calls
            // with the same view give two distinct instances.
            return new ItemCorpNoDescBindingImpl(component, view);
          }
          // A wrong or missing tag is an error rather than a null result, so a view from the wrong
          // layout fails here. It does not get a binding whose fields do not fit. The message adds
          // the received tag, which reads "null" when the view has none. For example, id 151 with
          // tag "layout/item_directory_dept_0" throws, and the message names item_corp_no_desc.
          throw new IllegalArgumentException("The tag for item_corp_no_desc is invalid. Received: " + tag);
        }
        case  152: {
          // The tag literal, message and class all use the same spelling of the layout name. They
          // must stay in step with each other and with the layout's own name.
          if ("layout/item_direcrory_item_title_0".equals(tag)) {
            return new ItemDirecroryItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_direcrory_item_title is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/item_directory_dept_0".equals(tag)) {
            return new ItemDirectoryDeptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_dept is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/item_directory_external_person_0".equals(tag)) {
            return new ItemDirectoryExternalPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_external_person is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/item_directory_group_header_0".equals(tag)) {
            return new ItemDirectoryGroupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_group_header is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/item_directory_menu_item_0".equals(tag)) {
            return new ItemDirectoryMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_menu_item is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/item_directory_person_0".equals(tag)) {
            return new ItemDirectoryPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_directory_person is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/item_first_level_switch_0".equals(tag)) {
            return new ItemFirstLevelSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_first_level_switch is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/item_friend_content_0".equals(tag)) {
            return new ItemFriendContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_content is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/item_global_notice_btn_0".equals(tag)) {
            return new ItemGlobalNoticeBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_global_notice_btn is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/item_group_list_0".equals(tag)) {
            return new ItemGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
        }
        // Worked example: id 162 with tag "layout/item_group_logo40_0" returns an
        // ItemGroupLogo40BindingImpl. The same id with tag "layout/item_group_member_0" throws,
        // because that tag belongs to id 163.
        case  162: {
          if ("layout/item_group_logo40_0".equals(tag)) {
            return new ItemGroupLogo40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_logo40 is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/item_group_member_0".equals(tag)) {
            return new ItemGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/item_group_remove_member_0".equals(tag)) {
            return new ItemGroupRemoveMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_remove_member is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/item_group_search_history_0".equals(tag)) {
            return new ItemGroupSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_search_history is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/item_head_other_apps_0".equals(tag)) {
            return new ItemHeadOtherAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_other_apps is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/item_home_page_table_0".equals(tag)) {
            return new ItemHomePageTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_page_table is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/item_industry_0".equals(tag)) {
            return new ItemIndustryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_industry is invalid. Received: " + tag);
        }
        // This tag begins with the tag for id 172, "layout/item_join_contacts". Since equals needs
        // a full match, each id still accepts only its own tag. The same holds for 189 and 190,
        // and for 194 and 195.
        case  169: {
          if ("layout/item_initiated_action_header_0".equals(tag)) {
            return new ItemInitiatedActionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_initiated_action_header is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/item_input_mob_0".equals(tag)) {
            return new ItemInputMobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_mob is invalid. Received: " + tag);
        }
        case  171: {
          // Ids 186 and 187 differ only in "app_title" against "apps". Each accepts only its exact
          // tag.
          if ("layout/item_input_old_pst_0".equals(tag)) {
            return new ItemInputOldPstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_old_pst is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/item_join_contacts_0".equals(tag)) {
            return new ItemJoinContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_join_contacts is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/item_join_contacts_title_0".equals(tag)) {
            return new ItemJoinContactsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_join_contacts_title is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/item_label_select_0".equals(tag)) {
            return new ItemLabelSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_select is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/item_label_success_0".equals(tag)) {
            return new ItemLabelSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_success is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/item_message_notice_child_view_0".equals(tag)) {
            return new ItemMessageNoticeChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_notice_child_view is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/item_message_notice_parent_view_0".equals(tag)) {
            return new ItemMessageNoticeParentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_notice_parent_view is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/item_message_notice_view_0".equals(tag)) {
            return new ItemMessageNoticeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_notice_view is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/item_micro_view_0".equals(tag)) {
            return new ItemMicroViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_micro_view is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/item_more_btn_0".equals(tag)) {
            return new ItemMoreBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_btn is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/item_more_structure_member_0".equals(tag)) {
            return new ItemMoreStructureMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_structure_member is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/item_my_group_0".equals(tag)) {
            return new ItemMyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_group is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/item_new_version_0".equals(tag)) {
            return new ItemNewVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_version is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/item_new_version_function_0".equals(tag)) {
            return new ItemNewVersionFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_version_function is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/item_notice_logo40_0".equals(tag)) {
            return new ItemNoticeLogo40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_logo40 is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/item_other_app_title_0".equals(tag)) {
            return new ItemOtherAppTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_app_title is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/item_other_apps_0".equals(tag)) {
            return new ItemOtherAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_apps is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/item_receive_action_header_0".equals(tag)) {
            return new ItemReceiveActionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receive_action_header is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/item_record_history_0".equals(tag)) {
            return new ItemRecordHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_history is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/item_record_history_title_0".equals(tag)) {
            return new ItemRecordHistoryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_history_title is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/item_register_search_organize_0".equals(tag)) {
            return new ItemRegisterSearchOrganizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_register_search_organize is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/item_robot_list_0".equals(tag)) {
            return new ItemRobotListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_robot_list is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/item_save_notice_0".equals(tag)) {
            return new ItemSaveNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_save_notice is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/item_search_dialogue_content_0".equals(tag)) {
            return new ItemSearchDialogueContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_dialogue_content is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/item_search_dialogue_to_do_content_0".equals(tag)) {
            return new ItemSearchDialogueToDoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_dialogue_to_do_content is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/item_select_contacts_0".equals(tag)) {
            return new ItemSelectContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_contacts is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/item_select_corp_0".equals(tag)) {
            return new ItemSelectCorpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_corp is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/item_select_depart_0".equals(tag)) {
            return new ItemSelectDepartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_depart is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/item_select_join_name_0".equals(tag)) {
            return new ItemSelectJoinNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_join_name is invalid. Received: " + tag);
        }
        // Id 200 is the top of the range this method handles, and id 151 is the bottom. A layout
        // added past 200 needs a case outside this switch.
        case  200: {
          if ("layout/item_select_member_0".equals(tag)) {
            return new ItemSelectMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_member is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId is not in 151 to 200. A known id with a bad tag never gets
    // here, because its case has already thrown. So null here means "not this method's id", never
    // "bad tag".
    return null;
  }

}

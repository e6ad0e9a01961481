package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.cyviro.smart_message.databinding.FragmentFileNormalBindingImpl;
import com.cyviro.smart_message.databinding.FragmentFilePreviewBindingImpl;
import com.cyviro.smart_message.databinding.FragmentFontSettingsBindingImpl;
import com.cyviro.smart_message.databinding.FragmentFreeToShootEditMessageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGradeDescBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupChangeNameBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupChangeOwnerBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupChatListBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupDetailsInfoBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupDirectoryBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupListWithNoSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupManageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupMemberListBindingImpl;
import com.cyviro.smart_message.databinding.FragmentGroupSearchHistoryBindingImpl;
import com.cyviro.smart_message.databinding.FragmentHandClapPictureEditBindingImpl;
import com.cyviro.smart_message.databinding.FragmentIndustryListBindingImpl;
import com.cyviro.smart_message.databinding.FragmentInitiatedActionBindingImpl;
import com.cyviro.smart_message.databinding.FragmentInputJoinBindingImpl;
import com.cyviro.smart_message.databinding.FragmentInviteWaiXieBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinCodeBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinContactsBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinGroupBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinPlatformBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinTeamBindingImpl;
import com.cyviro.smart_message.databinding.FragmentJoinWaixieTableBindingImpl;
import com.cyviro.smart_message.databinding.FragmentMainHomePageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentMineBindingImpl;
import com.cyviro.smart_message.databinding.FragmentMineDetailBindingImpl;
import com.cyviro.smart_message.databinding.FragmentMingluForOfficeBindingImpl;
import com.cyviro.smart_message.databinding.FragmentMyAccountSecurityBindingImpl;
import com.cyviro.smart_message.databinding.FragmentNoHasActionBindingImpl;
import com.cyviro.smart_message.databinding.FragmentOpenBindingImpl;
import com.cyviro.smart_message.databinding.FragmentOpenXiehuiBindingImpl;
import com.cyviro.smart_message.databinding.FragmentPrivacyListBindingImpl;
import com.cyviro.smart_message.databinding.FragmentPrivacySetBindingImpl;
import com.cyviro.smart_message.databinding.FragmentPushMessageSetBindingImpl;
import com.cyviro.smart_message.databinding.FragmentQuanZiPageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentReceiveActionBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRecordHistoryBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRegisterApplyJoinOrganizeResultBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeChannelBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeCodeBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRegisterJoinOrganizeSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentResetPasswordBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRobotDetailBindingImpl;
import com.cyviro.smart_message.databinding.FragmentRobotListBindingImpl;
import com.cyviro.smart_message.databinding.FragmentServicesAgreementBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSetUserMessageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSettingBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSmartMessageBindingImpl;

/**
 * Turns a numeric layout id plus the tag found on a view into the matching generated binding
 * object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout ids in the range 51 to 100 to their generated binding
   * implementations, checking each supplied tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // The id and the tag have to agree. The id picks the binding class, and the tag confirms the
    // view came from that layout. For example, id 77 accepts only "layout/fragment_mine_0", and
    // the string for id 78 is rejected there. Any change to one side of a case needs the same
    // change to the other.
    switch(internalId) {
      // Every case has its own braces and ends in either a return or a throw, so control never
      // falls through into the next id.
      case 51: {
        // The literal sits on the left because tag is an Object and may be null. String.equals
        // returns false for null and for any non-String tag, so both of these reach the throw
        // below rather than a NullPointerException.
        if ("layout/fragment_file_normal_0".equals(tag)) {
          return new FragmentFileNormalBindingImpl(component, view);
        }
        // Reached when the tag is null, is not a String, or names another layout. Throwing stops a
        // binding class from being built over views it was not generated for. Concatenating a null
        // tag gives "... Received: null".
        throw new IllegalArgumentException("The tag for fragment_file_normal is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_file_preview_0".equals(tag)) {
          return new FragmentFilePreviewBindingImpl(component, view);
        }
        // Matching is exact, not by prefix. "layout/fragment_mine_0" never matches the tag of
        // fragment_mine_detail, and that layout's tag never matches here.
        throw new IllegalArgumentException("The tag for fragment_file_preview is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_font_settings_0".equals(tag)) {
          return new FragmentFontSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_settings is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_free_to_shoot_edit_message_0".equals(tag)) {
          return new FragmentFreeToShootEditMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_to_shoot_edit_message is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_grade_desc_0".equals(tag)) {
          return new FragmentGradeDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grade_desc is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_group_change_name_0".equals(tag)) {
          return new FragmentGroupChangeNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_change_name is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_group_change_owner_0".equals(tag)) {
          return new FragmentGroupChangeOwnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_change_owner is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_group_chat_list_0".equals(tag)) {
          return new FragmentGroupChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_chat_list is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_group_details_info_0".equals(tag)) {
          return new FragmentGroupDetailsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_details_info is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_group_directory_0".equals(tag)) {
          return new FragmentGroupDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_directory is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_group_list_with_no_search_0".equals(tag)) {
          return new FragmentGroupListWithNoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list_with_no_search is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_group_manage_0".equals(tag)) {
          return new FragmentGroupManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_manage is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_group_member_list_0".equals(tag)) {
          return new FragmentGroupMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_member_list is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_group_search_history_0".equals(tag)) {
          return new FragmentGroupSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_search_history is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_hand_clap_picture_edit_0".equals(tag)) {
          return new FragmentHandClapPictureEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hand_clap_picture_edit is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_industry_list_0".equals(tag)) {
          return new FragmentIndustryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industry_list is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_initiated_action_0".equals(tag)) {
          return new FragmentInitiatedActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_initiated_action is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_input_join_0".equals(tag)) {
          return new FragmentInputJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_join is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_invite_wai_xie_0".equals(tag)) {
          return new FragmentInviteWaiXieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_wai_xie is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_join_code_0".equals(tag)) {
          return new FragmentJoinCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_code is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_join_contacts_0".equals(tag)) {
          return new FragmentJoinContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_contacts is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_join_group_0".equals(tag)) {
          return new FragmentJoinGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_group is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_join_platform_0".equals(tag)) {
          return new FragmentJoinPlatformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_platform is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_join_team_0".equals(tag)) {
          return new FragmentJoinTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_team is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_join_waixie_table_0".equals(tag)) {
          return new FragmentJoinWaixieTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_waixie_table is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_main_home_page_0".equals(tag)) {
          return new FragmentMainHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_page is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_mine_detail_0".equals(tag)) {
          return new FragmentMineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_detail is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_minglu_for_office_0".equals(tag)) {
          return new FragmentMingluForOfficeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minglu_for_office is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_my_account_security_0".equals(tag)) {
          return new FragmentMyAccountSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_account_security is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_no_has_action_0".equals(tag)) {
          return new FragmentNoHasActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_has_action is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_open_0".equals(tag)) {
          return new FragmentOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_open_xiehui_0".equals(tag)) {
          return new FragmentOpenXiehuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_xiehui is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_privacy_list_0".equals(tag)) {
          return new FragmentPrivacyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_list is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_privacy_set_0".equals(tag)) {
          return new FragmentPrivacySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_set is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_push_message_set_0".equals(tag)) {
          return new FragmentPushMessageSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_message_set is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_quan_zi_page_0".equals(tag)) {
          return new FragmentQuanZiPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quan_zi_page is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_receive_action_0".equals(tag)) {
          return new FragmentReceiveActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_action is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_record_history_0".equals(tag)) {
          return new FragmentRecordHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_history is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_register_apply_join_organize_result_0".equals(tag)) {
          return new FragmentRegisterApplyJoinOrganizeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_apply_join_organize_result is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_register_join_organize_channel_0".equals(tag)) {
          return new FragmentRegisterJoinOrganizeChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_join_organize_channel is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_register_join_organize_code_0".equals(tag)) {
          return new FragmentRegisterJoinOrganizeCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_join_organize_code is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_register_join_organize_search_0".equals(tag)) {
          return new FragmentRegisterJoinOrganizeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_join_organize_search is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_robot_detail_0".equals(tag)) {
          return new FragmentRobotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_robot_detail is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/fragment_robot_list_0".equals(tag)) {
          return new FragmentRobotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_robot_list is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_services_agreement_0".equals(tag)) {
          return new FragmentServicesAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_services_agreement is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/fragment_set_user_message_0".equals(tag)) {
          return new FragmentSetUserMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_user_message is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      // Last id handled by this method. An id of 101 or higher matches no case and ends in the
      // null return below.
      case 100: {
        if ("layout/fragment_smart_message_0".equals(tag)) {
          return new FragmentSmartMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_message is invalid. Received: " + tag);
      }
    }
    // Ids outside 51 to 100 match no case and return null instead of throwing. Callers must treat
    // null as "this method has no binding for the id", which is different from the
    // IllegalArgumentException thrown for a known id with a wrong tag.
    return null;
  }

}

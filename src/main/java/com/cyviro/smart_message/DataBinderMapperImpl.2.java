package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyviro.smart_message.databinding.ActivityAlarmBigImgBindingImpl;
import com.cyviro.smart_message.databinding.ActivityCreateUserImageBindingImpl;
import com.cyviro.smart_message.databinding.ActivityFindPasswordBindingImpl;
import com.cyviro.smart_message.databinding.ActivityFunctionInstructionBindingImpl;
import com.cyviro.smart_message.databinding.ActivityImageVideoPreviewBindingImpl;
import com.cyviro.smart_message.databinding.ActivityInitPasswordBindingImpl;
import com.cyviro.smart_message.databinding.ActivityLoginBindingImpl;
import com.cyviro.smart_message.databinding.ActivityMainBindingImpl;
import com.cyviro.smart_message.databinding.ActivityOpenNavigationBindingImpl;
import com.cyviro.smart_message.databinding.ActivityPlatformAuthLoginBindingImpl;
import com.cyviro.smart_message.databinding.ActivityPutIdentifyCodeBindingImpl;
import com.cyviro.smart_message.databinding.ActivityPutTelephoneBindingImpl;
import com.cyviro.smart_message.databinding.ActivityShiLianVideoViewBindingImpl;
import com.cyviro.smart_message.databinding.ActivityUpdataPersonalDataBindingImpl;
import com.cyviro.smart_message.databinding.ActivityVersionLoadBindingImpl;
import com.cyviro.smart_message.databinding.DialogActionManagerBindingImpl;
import com.cyviro.smart_message.databinding.DialogActionNewTipsBindingImpl;
import com.cyviro.smart_message.databinding.DialogAgreeServiceBindingImpl;
import com.cyviro.smart_message.databinding.DialogBottomChooseBindingImpl;
import com.cyviro.smart_message.databinding.DialogChangeGroupNameBindingImpl;
import com.cyviro.smart_message.databinding.DialogChooseActionCropBindingImpl;
import com.cyviro.smart_message.databinding.DialogFreeToShootCommentBindingImpl;
import com.cyviro.smart_message.databinding.DialogGlobalNoticeBindingImpl;
import com.cyviro.smart_message.databinding.DialogRegisterChooseAreaBindingImpl;
import com.cyviro.smart_message.databinding.DialogRenameRobotBindingImpl;
import com.cyviro.smart_message.databinding.DialogSureSendMessageBindingImpl;
import com.cyviro.smart_message.databinding.DialogToRegisterBindingImpl;
import com.cyviro.smart_message.databinding.DialogUploadImageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAboutMeBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAccountCancellationInfoBindingImpl;
import com.cyviro.smart_message.databinding.FragmentActionHomePageBindingImpl;
import com.cyviro.smart_message.databinding.FragmentActionImagePreviewBindingImpl;
import com.cyviro.smart_message.databinding.FragmentActionLeftBindingImpl;
import com.cyviro.smart_message.databinding.FragmentActionParentBindingImpl;
import com.cyviro.smart_message.databinding.FragmentActionVideoPreviewBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAddUserBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAgreeRealNameBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAuthVipUpgradeBindingImpl;
import com.cyviro.smart_message.databinding.FragmentAutoClockPermissionSetBindingImpl;
import com.cyviro.smart_message.databinding.FragmentCancellationOperationBindingImpl;
import com.cyviro.smart_message.databinding.FragmentChangeTelephoneBindingImpl;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBindingImpl;
import com.cyviro.smart_message.databinding.FragmentCompanyStructMenuBindingImpl;
import com.cyviro.smart_message.databinding.FragmentContactMemberSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentContactUserDetailBindingImpl;
import com.cyviro.smart_message.databinding.FragmentContainerBindingImpl;
import com.cyviro.smart_message.databinding.FragmentCreateGroupRemoveMemberBindingImpl;
import com.cyviro.smart_message.databinding.FragmentDirectoryExternalBindingImpl;
import com.cyviro.smart_message.databinding.FragmentDirectoryParentsBindingImpl;
import com.cyviro.smart_message.databinding.FragmentDirectoryStructureDepartBindingImpl;

/**
 * Maps a numeric layout id and a root-view tag to the binding class generated for that layout, one
 * case for each of the 50 layouts imported above.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout from its numeric id and the tag found on the inflated view.
   * The component and view are handed to the binding constructor as given; this method reads only
   * the id and the tag. The result is one of three things: a new binding, an
   * IllegalArgumentException for a bad tag, or null for an unknown id.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case checks that the id and the tag name the same layout. For example, id 7 with
    // "layout/activity_login_0" builds an ActivityLoginBindingImpl, but id 7 with
    // "layout/activity_main_0" throws, even though that tag is valid for id 8. A numbering that
    // drifts out of step therefore fails loudly instead of binding the wrong class to a view.
    switch (internalId) {
      // Ids run from 1 to 50 in alphabetical order of layout name: activity layouts first, then
      // dialog, then fragment. Inserting a layout in the middle would shift every id after it, so
      // these case numbers and whatever supplies internalId must be changed together.
      case 1: {
        // The literal sits on the left so a null tag just fails the comparison instead of throwing
        // NullPointerException. The match is exact, so a tag that is not a String, or a String
        // with another suffix such as "_1", also fails.
        if ("layout/activity_alarm_big_img_0".equals(tag)) {
          return new ActivityAlarmBigImgBindingImpl(component, view);
        }
        // Reached for a null or mismatched tag. String concatenation turns a null tag into
        // "Received: null", so building the message cannot itself throw.
        throw new IllegalArgumentException("The tag for activity_alarm_big_img is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_create_user_image_0".equals(tag)) {
          return new ActivityCreateUserImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_user_image is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_find_password_0".equals(tag)) {
          return new ActivityFindPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_function_instruction_0".equals(tag)) {
          return new ActivityFunctionInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_instruction is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_image_video_preview_0".equals(tag)) {
          return new ActivityImageVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_video_preview is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_init_password_0".equals(tag)) {
          return new ActivityInitPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_init_password is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_open_navigation_0".equals(tag)) {
          return new ActivityOpenNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_navigation is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_platform_auth_login_0".equals(tag)) {
          return new ActivityPlatformAuthLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_auth_login is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_put_identify_code_0".equals(tag)) {
          return new ActivityPutIdentifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_put_identify_code is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_put_telephone_0".equals(tag)) {
          return new ActivityPutTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_put_telephone is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_shi_lian_video_view_0".equals(tag)) {
          return new ActivityShiLianVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shi_lian_video_view is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_updata_personal_data_0".equals(tag)) {
          return new ActivityUpdataPersonalDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_updata_personal_data is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_version_load_0".equals(tag)) {
          return new ActivityVersionLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_version_load is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_action_manager_0".equals(tag)) {
          return new DialogActionManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_action_manager is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_action_new_tips_0".equals(tag)) {
          return new DialogActionNewTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_action_new_tips is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_agree_service_0".equals(tag)) {
          return new DialogAgreeServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree_service is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_bottom_choose_0".equals(tag)) {
          return new DialogBottomChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_choose is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_change_group_name_0".equals(tag)) {
          return new DialogChangeGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_group_name is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_choose_action_crop_0".equals(tag)) {
          return new DialogChooseActionCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_action_crop is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_free_to_shoot_comment_0".equals(tag)) {
          return new DialogFreeToShootCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_to_shoot_comment is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/dialog_global_notice_0".equals(tag)) {
          return new DialogGlobalNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_global_notice is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_register_choose_area_0".equals(tag)) {
          return new DialogRegisterChooseAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_register_choose_area is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_rename_robot_0".equals(tag)) {
          return new DialogRenameRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename_robot is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_sure_send_message_0".equals(tag)) {
          return new DialogSureSendMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sure_send_message is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_to_register_0".equals(tag)) {
          return new DialogToRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_to_register is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_upload_image_0".equals(tag)) {
          return new DialogUploadImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_image is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_about_me_0".equals(tag)) {
          return new FragmentAboutMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_me is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_account_cancellation_info_0".equals(tag)) {
          return new FragmentAccountCancellationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_cancellation_info is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_action_home_page_0".equals(tag)) {
          return new FragmentActionHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_home_page is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_action_image_preview_0".equals(tag)) {
          return new FragmentActionImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_image_preview is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_action_left_0".equals(tag)) {
          return new FragmentActionLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_left is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_action_parent_0".equals(tag)) {
          return new FragmentActionParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_parent is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_action_video_preview_0".equals(tag)) {
          return new FragmentActionVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_video_preview is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_add_user_0".equals(tag)) {
          return new FragmentAddUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_user is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_agree_real_name_0".equals(tag)) {
          return new FragmentAgreeRealNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agree_real_name is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_auth_vip_upgrade_0".equals(tag)) {
          return new FragmentAuthVipUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_vip_upgrade is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_auto_clock_permission_set_0".equals(tag)) {
          return new FragmentAutoClockPermissionSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_clock_permission_set is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_cancellation_operation_0".equals(tag)) {
          return new FragmentCancellationOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancellation_operation is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_change_telephone_0".equals(tag)) {
          return new FragmentChangeTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_telephone is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_choose_member_to_group_0".equals(tag)) {
          return new FragmentChooseMemberToGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_member_to_group is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_company_struct_menu_0".equals(tag)) {
          return new FragmentCompanyStructMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_struct_menu is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_contact_member_search_0".equals(tag)) {
          return new FragmentContactMemberSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_member_search is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_contact_user_detail_0".equals(tag)) {
          return new FragmentContactUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_user_detail is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_container_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_create_group_remove_member_0".equals(tag)) {
          return new FragmentCreateGroupRemoveMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_group_remove_member is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_directory_external_0".equals(tag)) {
          return new FragmentDirectoryExternalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory_external is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_directory_parents_0".equals(tag)) {
          return new FragmentDirectoryParentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory_parents is invalid. Received: " + tag);
      }
      // This is the highest id handled here. Anything above 50 falls through the switch to the
      // null return.
      case 50: {
        if ("layout/fragment_directory_structure_depart_0".equals(tag)) {
          return new FragmentDirectoryStructureDepartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory_structure_depart is invalid. Received: " + tag);
      }
    }
    // Ids outside 1 to 50, including 0 and negatives, reach this point and get null rather than an
    // exception. Callers must therefore treat null as "no layout for this id", while a known id
    // with a bad tag throws instead.
    return null;
  }

}

/*
 * Resolves Android data-binding requests for this app's layouts. getDataBinder turns a layout
 * resource id into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP, requires a tag on the
 * root view, and hands off to one of six switch methods chosen by (internalId - 1) / 50. Each
 * switch case builds the matching generated BindingImpl when the tag equals its expected string,
 * and throws IllegalArgumentException when it does not. getLayoutId goes the other way, from tag
 * string to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * All three tables are filled once in static initializers, and the shown methods only read them
 * afterwards.
 */
package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.cyviro.smart_message.databinding.FragmentSmartMessageConversationBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSmartSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSmartSubItemSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentTabLayoutViewPagerBindingImpl;
import com.cyviro.smart_message.databinding.FragmentTransmitFriendSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentTransmitMainBindingImpl;
import com.cyviro.smart_message.databinding.FragmentTransmitMainHeaderBindingImpl;
import com.cyviro.smart_message.databinding.FragmentUserBigAvatarBindingImpl;
import com.cyviro.smart_message.databinding.FragmentWebViewBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhiWenChooseBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhiWenCreateFileBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhiWenSaveBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhiWenSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhixinPersmissionSetBindingImpl;
import com.cyviro.smart_message.databinding.FragmentZhuTiaoListBindingImpl;
import com.cyviro.smart_message.databinding.HandClapImagesListItemBindingImpl;
import com.cyviro.smart_message.databinding.HandClapTakePictureBindingImpl;
import com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBindingImpl;
import com.cyviro.smart_message.databinding.IncludeBackCloseTitleSubtitleTransparentBgBindingImpl;
import com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBindingImpl;
import com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBindingImpl;
import com.cyviro.smart_message.databinding.IncludePageFooterBindingImpl;
import com.cyviro.smart_message.databinding.IncludeTableLayoutIconBindingImpl;
import com.cyviro.smart_message.databinding.IncludeTopSliderBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionEmptyBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionEndDataBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionFileCardBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionFileViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionLeftBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionSingleImageBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBindingImpl;
import com.cyviro.smart_message.databinding.ItemActionTextCardBindingImpl;
import com.cyviro.smart_message.databinding.ItemAttributeForCreateGroupBindingImpl;
import com.cyviro.smart_message.databinding.ItemBottomChooseBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseActionCropBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseAllBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseContactsBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseGroupEnterpriseBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseGroupOfEnterpriseBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseGroupOfPeopleRangeBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseGroupPeopleRangeBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseZuzhiOrWaixieBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyInfoBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyStructBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyStructureCompanyBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyStructureDepartBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBindingImpl;
import com.cyviro.smart_message.databinding.ItemCompanyStructureTitleBindingImpl;
import com.cyviro.smart_message.databinding.ItemCorpGroupBindingImpl;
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
import com.cyviro.smart_message.databinding.ItemSelectMemberWithCorpanddepartlinkBindingImpl;
import com.cyviro.smart_message.databinding.ItemSmartMessageSearchAllViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemSmartSearchHistoryViewBindingImpl;
import com.cyviro.smart_message.databinding.ItemTextKeyValueBindingImpl;
import com.cyviro.smart_message.databinding.ItemUserNameBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewSearchAppContentBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewSearchAppContentParentBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewSearchContactBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewSearchMicroAppBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewSearchToDoContentBindingImpl;
import com.cyviro.smart_message.databinding.ItemViewTransmitSearchContactBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionBottomOperationBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionCardHeaderBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionCenterLabelBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionGuideBeginBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionGuideDoBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionGuideKnowBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionGuideLeftBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionItemBindingImpl;
import com.cyviro.smart_message.databinding.LayoutActionStatusBindingImpl;
import com.cyviro.smart_message.databinding.LayoutCleanContentBindingImpl;
import com.cyviro.smart_message.databinding.LayoutHorizontalScrollRecyclerViewBindingImpl;
import com.cyviro.smart_message.databinding.LayoutInformationValueBindingImpl;
import com.cyviro.smart_message.databinding.LayoutOnlyTextviewBindingImpl;
import com.cyviro.smart_message.databinding.LayoutRecyclerViewBindingImpl;
import com.cyviro.smart_message.databinding.LayoutScrollTextBindingImpl;
import com.cyviro.smart_message.databinding.LayoutSearchViewBindingImpl;
import com.cyviro.smart_message.databinding.LayoutWindowNotifyBindingImpl;
import com.cyviro.smart_message.databinding.ReceiveHeaderViewBindingImpl;
import com.cyviro.smart_message.databinding.RecyclerviewHeaderTextviewBindingImpl;
import com.cyviro.smart_message.databinding.RegisterFinishFragmentBindingImpl;
import com.cyviro.smart_message.databinding.RegisterInputPasswordFragmentBindingImpl;
import com.cyviro.smart_message.databinding.RegisterInputTelFragmentBindingImpl;
import com.cyviro.smart_message.databinding.RegisterInputVerificationCodeFragmentBindingImpl;
import com.cyviro.smart_message.databinding.ViewInOpenModuleBindingImpl;
import com.cyviro.smart_message.databinding.ViewInputNewTelephoneBindingImpl;
import com.cyviro.smart_message.databinding.ViewMicroAppBindingImpl;
import com.cyviro.smart_message.databinding.ViewMicroAppRecyclerItemBindingImpl;
import com.cyviro.smart_message.databinding.ViewMinePromptBindingImpl;
import com.cyviro.smart_message.databinding.ViewPhoneCallBindingImpl;
import com.cyviro.smart_message.databinding.ViewQrCodeBindingImpl;
import com.cyviro.smart_message.databinding.ViewRecyclerViewWithDataResultPageBindingImpl;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchAllBindingImpl;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchContactBindingImpl;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchDialogueBindingImpl;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchGroupBindingImpl;
import com.cyviro.smart_message.databinding.ViewSureChangeTelephoneBindingImpl;
import com.cyviro.smart_message.databinding.ViewTransmitFriendsSearchAllBindingImpl;
import com.cyviro.smart_message.databinding.ViewUserDetailWaiXieBindingImpl;
import com.cyviro.smart_message.databinding.ViewUserDetailZuZhiBindingImpl;
import com.cyviro.smart_message.databinding.ViewWebEmptyBindingImpl;
import com.cyviro.smart_message.databinding.ViewXrecyclerViewWithDataResultPageBindingImpl;
import com.cyviro.smart_message.databinding.ZhiWenFileItemBindingImpl;
import com.cyviro.smart_message.databinding.ZhiWenSearchFileItemBindingImpl;
import com.cyviro.smart_message.databinding.ZiXunFragmentBindingImpl;
import com.cyviro.smart_message.databinding.FragmentDirectoryBindingImpl;
import com.cyviro.smart_message.databinding.FragmentStructureMainBindingImpl;
import com.cyviro.smart_message.databinding.FragmentStructureMemberSearchBindingImpl;
import com.cyviro.smart_message.databinding.FragmentSubscribeSearchBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseGroupBindingImpl;
import com.cyviro.smart_message.databinding.ItemChooseMemberBindingImpl;
import com.cyviro.smart_message.databinding.WebViewWithBackBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Static lookup table that maps layout resource IDs to internal integer IDs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are internal ids 1 to 262. SparseIntArray.get
   * returns 0 for a key that was never put, so 0 is the not-found value and no layout may be given
   * 0. The 255 is only an initial capacity; the array grows to hold all 262 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(255);

  static {
    // Each internal value must equal the case label that builds this layout's binding, because
    // getDataBinder passes it on unchanged. Example: activity_alarm_big_img gets 1, and (1 - 1) /
    // 50 = 0, so internalGetViewDataBinding0 handles it in case 1 and expects the tag
    // layout/activity_alarm_big_img_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_alarm_big_img, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_create_user_image, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_find_password, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_function_instruction, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_image_video_preview, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_init_password, 6);
    // Internal id 7 is the result of the getLayoutId example: the tag layout/activity_login_0 maps
    // back to R.layout.activity_login, and this entry turns that into 7, which lands in group (7 -
    // 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_login, 7);
    // Traced: a view inflated from activity_main gives internal id 8, and (8 - 1) / 50 = 0 picks
    // internalGetViewDataBinding0. Its case 8 returns a new ActivityMainBindingImpl only when the
    // root tag is layout/activity_main_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_main, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_open_navigation, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_platform_auth_login, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_put_identify_code, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_put_telephone, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_shi_lian_video_view, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_updata_personal_data, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_version_load, 15);
    // Values keep counting up without gaps across the name groups. A skipped number would leave a
    // layout with no case. A repeated number would send two layouts to one case, where the second
    // layout's tag fails the check and throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_action_manager, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_action_new_tips, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_agree_service, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_bottom_choose, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_change_group_name, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_choose_action_crop, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_free_to_shoot_comment, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_global_notice, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_register_choose_area, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_rename_robot, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_sure_send_message, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_to_register, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.dialog_upload_image, 28);
    // This entry is still in the first block of fifty, because (29 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_about_me, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_account_cancellation_info, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_action_home_page, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_action_image_preview, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_action_left, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_action_parent, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_action_video_preview, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_add_user, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_agree_real_name, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_auth_vip_upgrade, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_auto_clock_permission_set, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_cancellation_operation, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_change_telephone, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_choose_member_to_group, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_company_struct_menu, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_contact_member_search, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_contact_user_detail, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_container, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_create_group_remove_member, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_directory_external, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_directory_parents, 49);
    // Value 50 is the last one served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0; the
    // next value gives (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_directory_structure_depart, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_file_normal, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_file_preview, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_font_settings, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_free_to_shoot_edit_message, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_grade_desc, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_change_name, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_change_owner, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_chat_list, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_details_info, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_directory, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_list_with_no_search, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_manage, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_member_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_group_search_history, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_hand_clap_picture_edit, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_industry_list, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_initiated_action, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_input_join, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_invite_wai_xie, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_code, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_contacts, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_group, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_platform, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_team, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_join_waixie_table, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_main_home_page, 76);
    // Internal id 77 is the subject of the getDataBinder trace: (77 - 1) / 50 = 1 sends it to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_mine, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_mine_detail, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_minglu_for_office, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_my_account_security, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_no_has_action, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_open, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_open_xiehui, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_privacy_list, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_privacy_set, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_push_message_set, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_quan_zi_page, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_receive_action, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_record_history, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_register_apply_join_organize_result, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_register_join_organize_channel, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_register_join_organize_code, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_register_join_organize_search, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_reset_password, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_robot_detail, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_robot_list, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_services_agreement, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_set_user_message, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_setting, 99);
    // (100 - 1) / 50 = 1, so 100 still belongs to internalGetViewDataBinding1; the 101 on the next
    // line yields 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_smart_message, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_smart_message_conversation, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_smart_search, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_smart_sub_item_search, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_tab_layout_view_pager, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_transmit_friend_search, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_transmit_main, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_transmit_main_header, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_user_big_avatar, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_web_view, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhi_wen_choose, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhi_wen_create_file, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhi_wen_save, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhi_wen_search, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhixin_persmission_set, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_zhu_tiao_list, 115);
    // Internal id 116 gives (116 - 1) / 50 = 2, so internalGetViewDataBinding2 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.hand_clap_images_list_item, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.hand_clap_take_picture, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_back_button_and_title, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_back_close_title_subtitle_transparent_bg, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_item_search_more_view, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_no_data_or_server_error_view, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_page_footer, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_table_layout_icon, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.include_top_slider, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_empty, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_end_data, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_file_card, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_file_view, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_image_video_card, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_left, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_single_image, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_single_video, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_action_text_card, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_attribute_for_create_group, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_bottom_choose, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_action_crop, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_all, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_contacts, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_group_enterprise, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_group_of_enterprise, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_group_of_people_range, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_group_people_range, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_zuzhi_or_waixie, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_info, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_struct, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_structure_company, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_structure_depart, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_structure_member, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_company_structure_title, 149);
    // (150 - 1) / 50 = 2 keeps 150 in internalGetViewDataBinding2, while item_corp_no_desc at 151
    // moves to group 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_corp_group, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_corp_no_desc, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_direcrory_item_title, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_directory_dept, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_directory_external_person, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_directory_group_header, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_directory_menu_item, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_directory_person, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_first_level_switch, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_friend_content, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_global_notice_btn, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_group_list, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_group_logo40, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_group_member, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_group_remove_member, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_group_search_history, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_head_other_apps, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_home_page_table, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_industry, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_initiated_action_header, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_input_mob, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_input_old_pst, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_join_contacts, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_join_contacts_title, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_label_select, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_label_success, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_message_notice_child_view, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_message_notice_parent_view, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_message_notice_view, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_micro_view, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_more_btn, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_more_structure_member, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_my_group, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_new_version, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_new_version_function, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_notice_logo40, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_other_app_title, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_other_apps, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_receive_action_header, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_record_history, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_record_history_title, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_register_search_organize, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_robot_list, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_save_notice, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_search_dialogue_content, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_search_dialogue_to_do_content, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_contacts, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_corp, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_depart, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_join_name, 199);
    // 200 is the top of internalGetViewDataBinding3's range, since 199 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_member, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_select_member_with_corpanddepartlink, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_smart_message_search_all_view, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_smart_search_history_view, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_text_key_value, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_user_name, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_search_app_content, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_search_app_content_parent, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_search_contact, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_search_micro_app, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_search_to_do_content, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_view_transmit_search_contact, 211);
    // Internal id 212 gives 211 / 50 = 4, so internalGetViewDataBinding4 handles the layout_
    // entries that start here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_bottom_operation, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_card_header, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_center_label, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_guide_begin, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_guide_do, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_guide_know, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_guide_left, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_item, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_action_status, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_clean_content, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_horizontal_scroll_recycler_view, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_information_value, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_only_textview, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_recycler_view, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_scroll_text, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_search_view, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.layout_window_notify, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.receive_header_view, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.recyclerview_header_textview, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.register_finish_fragment, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.register_input_password_fragment, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.register_input_tel_fragment, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.register_input_verification_code_fragment, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_in_open_module, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_input_new_telephone, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_micro_app, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_micro_app_recycler_item, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_mine_prompt, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_phone_call, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_qr_code, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_recycler_view_with_data_result_page, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_smart_message_search_all, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_smart_message_search_contact, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_smart_message_search_dialogue, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_smart_message_search_group, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_sure_change_telephone, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_transmit_friends_search_all, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_user_detail_wai_xie, 249);
    // 250 gives 249 / 50 = 4 and is the last id for internalGetViewDataBinding4; view_web_empty at
    // 251 gives 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_user_detail_zu_zhi, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_web_empty, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_xrecycler_view_with_data_result_page, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zhi_wen_file_item, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zhi_wen_search_file_item, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zi_xun_fragment, 255);
    // The final seven layouts follow zi_xun_fragment rather than sitting among names with the same
    // prefix. Their position in this block does not matter, only their values 256 to 262. Those
    // values put them in group 5, since (262 - 1) / 50 = 5, and they match the last seven cases of
    // internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_directory, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_structure_main, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_structure_member_search, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.fragment_subscribe_search, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_group, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.item_choose_member, 261);
    // 262 is the highest internal id. getDataBinder's dispatch stops at case 5, which covers 251
    // to 300, so a layout numbered above 300 would also need its own group method and dispatch
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.web_view_with_back, 262);
  }

  /**
   * Builds the binding for internal ids 1 to 50. It is reached only from getDataBinder, which has
   * already checked that the tag is non-null, so each case only has to compare the tag with its
   * expected literal. The method returns a new binding, throws, or returns null for an id outside
   * its block.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels here run from 1 to 50 and must match the values put in INTERNAL_LAYOUT_ID_LOOKUP
    // for the same layouts.
    switch (internalId) {
      case 1: {
        // Calling equals on the literal rather than on tag means a tag of any type is accepted as
        // input; a non-String tag simply does not match and reaches the throw below.
        if ("layout/activity_alarm_big_img_0".equals(tag)) {
          // A fresh binding object is created on every call. Nothing here caches bindings, so two
          // calls for the same view give two instances.
          return new ActivityAlarmBigImgBindingImpl(component, view);
        }
        // The message concatenates the received tag. For example, a tag of layout/activity_main_0
        // arriving with internal id 1 is reported with that actual value.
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
      // R.layout.activity_login resolves to this case through internal id 7. getLayoutId of
      // layout/activity_login_0 returns that same layout id, so the two directions agree.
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
      // Dialog layouts occupy cases 16 to 28 and follow the same check-then-construct pattern.
      // Within each case the layout name appears in the tag literal, the class name and the
      // message, and the tag literal is the part that decides whether the binding is built.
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
      // Fragment layouts start here and continue through case 115, spread across three group
      // methods.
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
      // This is the last case in this method. Internal id 51 is routed to
      // internalGetViewDataBinding1 because (51 - 1) / 50 = 1.
      case 50: {
        if ("layout/fragment_directory_structure_depart_0".equals(tag)) {
          return new FragmentDirectoryStructureDepartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory_structure_depart is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case from 1 to 50. For calls from getDataBinder this line is
    // not reached, because that method sends only ids 1 to 50 here and each of them has a case.
    return null;
  }

  /**
   * Maps layout ids in the range 51 to 100 to their generated binding
   * implementations, checking each supplied tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // getDataBinder sends an id here when (internalId - 1) / 50 = 1, which holds for 51 to 100,
    // and the case labels cover exactly that span.
    switch(internalId) {
      case 51: {
        // The expected tag is the layout name written as layout/<name>_0. A root view tagged with
        // anything else, including the tag of another layout, throws.
        if ("layout/fragment_file_normal_0".equals(tag)) {
          return new FragmentFileNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_normal is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_file_preview_0".equals(tag)) {
          return new FragmentFilePreviewBindingImpl(component, view);
        }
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
      // This is the target of the getDataBinder trace: id 77 in group 1 builds a
      // FragmentMineBindingImpl when the tag is layout/fragment_mine_0.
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
      // 100 still falls in this block because (100 - 1) / 50 = 1;
      // fragment_smart_message_conversation at 101 is handled in internalGetViewDataBinding2.
      case 100: {
        if ("layout/fragment_smart_message_0".equals(tag)) {
          return new FragmentSmartMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_message is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 51 to 100, because each of them has a case above.
    return null;
  }

    /**
     * Creates the binding for a layout id in the 101 to 150 range, checking the tag
     * first and returning null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The parameter is named localizedLayoutId, but it holds the same internal id that
        // getDataBinder passes as internalId to the other group methods. Ids 101 to 150 arrive
        // here, where (id - 1) / 50 = 2.
        switch (localizedLayoutId) {
            case 101: {
                // The comparison uses case-sensitive String.equals, so a tag that differs only in
                // letter case throws.
                if ("layout/fragment_smart_message_conversation_0".equals(tag)) {
                    return new FragmentSmartMessageConversationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_smart_message_conversation is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/fragment_smart_search_0".equals(tag)) {
                    return new FragmentSmartSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_smart_search is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/fragment_smart_sub_item_search_0".equals(tag)) {
                    return new FragmentSmartSubItemSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_smart_sub_item_search is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/fragment_tab_layout_view_pager_0".equals(tag)) {
                    return new FragmentTabLayoutViewPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_layout_view_pager is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/fragment_transmit_friend_search_0".equals(tag)) {
                    return new FragmentTransmitFriendSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transmit_friend_search is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/fragment_transmit_main_0".equals(tag)) {
                    return new FragmentTransmitMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transmit_main is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/fragment_transmit_main_header_0".equals(tag)) {
                    return new FragmentTransmitMainHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transmit_main_header is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/fragment_user_big_avatar_0".equals(tag)) {
                    return new FragmentUserBigAvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_big_avatar is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/fragment_web_view_0".equals(tag)) {
                    return new FragmentWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/fragment_zhi_wen_choose_0".equals(tag)) {
                    return new FragmentZhiWenChooseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhi_wen_choose is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/fragment_zhi_wen_create_file_0".equals(tag)) {
                    return new FragmentZhiWenCreateFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhi_wen_create_file is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/fragment_zhi_wen_save_0".equals(tag)) {
                    return new FragmentZhiWenSaveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhi_wen_save is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/fragment_zhi_wen_search_0".equals(tag)) {
                    return new FragmentZhiWenSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhi_wen_search is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/fragment_zhixin_persmission_set_0".equals(tag)) {
                    return new FragmentZhixinPersmissionSetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhixin_persmission_set is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/fragment_zhu_tiao_list_0".equals(tag)) {
                    return new FragmentZhuTiaoListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhu_tiao_list is invalid. Received: " + tag);
            }
            // Internal id 116 comes from R.layout.hand_clap_images_list_item, and (116 - 1) / 50 =
            // 2 routes it here.
            case 116: {
                if ("layout/hand_clap_images_list_item_0".equals(tag)) {
                    return new HandClapImagesListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hand_clap_images_list_item is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/hand_clap_take_picture_0".equals(tag)) {
                    return new HandClapTakePictureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hand_clap_take_picture is invalid. Received: " + tag);
            }
            // Include layouts take cases 118 to 124.
            case 118: {
                if ("layout/include_back_button_and_title_0".equals(tag)) {
                    return new IncludeBackButtonAndTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_back_button_and_title is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/include_back_close_title_subtitle_transparent_bg_0".equals(tag)) {
                    return new IncludeBackCloseTitleSubtitleTransparentBgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_back_close_title_subtitle_transparent_bg is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/include_item_search_more_view_0".equals(tag)) {
                    return new IncludeItemSearchMoreViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_item_search_more_view is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/include_no_data_or_server_error_view_0".equals(tag)) {
                    return new IncludeNoDataOrServerErrorViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_no_data_or_server_error_view is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/include_page_footer_0".equals(tag)) {
                    return new IncludePageFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_footer is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/include_table_layout_icon_0".equals(tag)) {
                    return new IncludeTableLayoutIconBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_table_layout_icon is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/include_top_slider_0".equals(tag)) {
                    return new IncludeTopSliderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_top_slider is invalid. Received: " + tag);
            }
            // Item layouts begin at 125 and run past this method's range into
            // internalGetViewDataBinding3 and 4, ending at 211.
            case 125: {
                if ("layout/item_action_empty_0".equals(tag)) {
                    return new ItemActionEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_empty is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/item_action_end_data_0".equals(tag)) {
                    return new ItemActionEndDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_end_data is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/item_action_file_card_0".equals(tag)) {
                    return new ItemActionFileCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_file_card is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/item_action_file_view_0".equals(tag)) {
                    return new ItemActionFileViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_file_view is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/item_action_image_video_card_0".equals(tag)) {
                    return new ItemActionImageVideoCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_image_video_card is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/item_action_left_0".equals(tag)) {
                    return new ItemActionLeftBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_left is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/item_action_single_image_0".equals(tag)) {
                    return new ItemActionSingleImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_single_image is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/item_action_single_video_0".equals(tag)) {
                    return new ItemActionSingleVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_single_video is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/item_action_text_card_0".equals(tag)) {
                    return new ItemActionTextCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_text_card is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/item_attribute_for_create_group_0".equals(tag)) {
                    return new ItemAttributeForCreateGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attribute_for_create_group is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/item_bottom_choose_0".equals(tag)) {
                    return new ItemBottomChooseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bottom_choose is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/item_choose_action_crop_0".equals(tag)) {
                    return new ItemChooseActionCropBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_action_crop is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/item_choose_all_0".equals(tag)) {
                    return new ItemChooseAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_all is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/item_choose_contacts_0".equals(tag)) {
                    return new ItemChooseContactsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_contacts is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/item_choose_group_enterprise_0".equals(tag)) {
                    return new ItemChooseGroupEnterpriseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_group_enterprise is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/item_choose_group_of_enterprise_0".equals(tag)) {
                    return new ItemChooseGroupOfEnterpriseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_group_of_enterprise is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/item_choose_group_of_people_range_0".equals(tag)) {
                    return new ItemChooseGroupOfPeopleRangeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_group_of_people_range is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/item_choose_group_people_range_0".equals(tag)) {
                    return new ItemChooseGroupPeopleRangeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_group_people_range is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/item_choose_zuzhi_or_waixie_0".equals(tag)) {
                    return new ItemChooseZuzhiOrWaixieBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_zuzhi_or_waixie is invalid. Received: " + tag);
            }
            case 144: {
                if ("layout/item_company_info_0".equals(tag)) {
                    return new ItemCompanyInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_info is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/item_company_struct_0".equals(tag)) {
                    return new ItemCompanyStructBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_struct is invalid. Received: " + tag);
            }
            case 146: {
                if ("layout/item_company_structure_company_0".equals(tag)) {
                    return new ItemCompanyStructureCompanyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_structure_company is invalid. Received: " + tag);
            }
            case 147: {
                if ("layout/item_company_structure_depart_0".equals(tag)) {
                    return new ItemCompanyStructureDepartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_structure_depart is invalid. Received: " + tag);
            }
            case 148: {
                if ("layout/item_company_structure_member_0".equals(tag)) {
                    return new ItemCompanyStructureMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_structure_member is invalid. Received: " + tag);
            }
            case 149: {
                if ("layout/item_company_structure_title_0".equals(tag)) {
                    return new ItemCompanyStructureTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_company_structure_title is invalid. Received: " + tag);
            }
            // 150 is this method's last case, since (150 - 1) / 50 = 2; 151 goes to
            // internalGetViewDataBinding3.
            case 150: {
                if ("layout/item_corp_group_0".equals(tag)) {
                    return new ItemCorpGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_corp_group is invalid. Received: " + tag);
            }
        }
        // Ids 101 to 150 each have a case, so calls from getDataBinder do not get here.
        return null;
    }

  // Creates the binding for internal layout ids 151..200 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Reached when (internalId - 1) / 50 = 3, which is true only for 151 to 200.
    switch(internalId) {
        case  151: {
          // Only the tag text decides. The view's class is not examined, so any view carrying this
          // tag is passed to the binding constructor.
          if ("layout/item_corp_no_desc_0".equals(tag)) {
            return new ItemCorpNoDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_corp_no_desc is invalid. Received: " + tag);
        }
        case  152: {
          // Matching is exact, so the tag must read layout/item_direcrory_item_title_0 character
          // for character.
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
        // 200 is the last id here, because 199 / 50 = 3; 201 gives 4.
        case  200: {
          if ("layout/item_select_member_0".equals(tag)) {
            return new ItemSelectMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_member is invalid. Received: " + tag);
        }
    }
    // Ids 151 to 200 all return or throw above, so this line is reached only for an id outside
    // that block.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 250, reached when (internalId - 1) / 50 = 4. Like the
   * other group methods, it returns a new binding, throws on a tag mismatch, or returns null for
   * an id it has no case for.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 201 is the first id of this block: (201 - 1) / 50 = 4.
      case  201: {
        if ("layout/item_select_member_with_corpanddepartlink_0".equals(tag)) {
          return new ItemSelectMemberWithCorpanddepartlinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_member_with_corpanddepartlink is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_smart_message_search_all_view_0".equals(tag)) {
          return new ItemSmartMessageSearchAllViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_message_search_all_view is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_smart_search_history_view_0".equals(tag)) {
          return new ItemSmartSearchHistoryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_search_history_view is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_text_key_value_0".equals(tag)) {
          return new ItemTextKeyValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_key_value is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_user_name_0".equals(tag)) {
          return new ItemUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_name is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_view_search_app_content_0".equals(tag)) {
          return new ItemViewSearchAppContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_search_app_content is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_view_search_app_content_parent_0".equals(tag)) {
          return new ItemViewSearchAppContentParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_search_app_content_parent is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_view_search_contact_0".equals(tag)) {
          return new ItemViewSearchContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_search_contact is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_view_search_micro_app_0".equals(tag)) {
          return new ItemViewSearchMicroAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_search_micro_app is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_view_search_to_do_content_0".equals(tag)) {
          return new ItemViewSearchToDoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_search_to_do_content is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_view_transmit_search_contact_0".equals(tag)) {
          return new ItemViewTransmitSearchContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_transmit_search_contact is invalid. Received: " + tag);
      }
      // Cases 212 to 228 cover layouts whose names start with layout_.
      case  212: {
        if ("layout/layout_action_bottom_operation_0".equals(tag)) {
          return new LayoutActionBottomOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_bottom_operation is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/layout_action_card_header_0".equals(tag)) {
          return new LayoutActionCardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_card_header is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/layout_action_center_label_0".equals(tag)) {
          return new LayoutActionCenterLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_center_label is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/layout_action_guide_begin_0".equals(tag)) {
          return new LayoutActionGuideBeginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_guide_begin is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/layout_action_guide_do_0".equals(tag)) {
          return new LayoutActionGuideDoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_guide_do is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/layout_action_guide_know_0".equals(tag)) {
          return new LayoutActionGuideKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_guide_know is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/layout_action_guide_left_0".equals(tag)) {
          return new LayoutActionGuideLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_guide_left is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/layout_action_item_0".equals(tag)) {
          return new LayoutActionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_item is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/layout_action_status_0".equals(tag)) {
          return new LayoutActionStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_status is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/layout_clean_content_0".equals(tag)) {
          return new LayoutCleanContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_clean_content is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/layout_horizontal_scroll_recycler_view_0".equals(tag)) {
          return new LayoutHorizontalScrollRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_horizontal_scroll_recycler_view is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/layout_information_value_0".equals(tag)) {
          return new LayoutInformationValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_information_value is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/layout_only_textview_0".equals(tag)) {
          return new LayoutOnlyTextviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_only_textview is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/layout_recycler_view_0".equals(tag)) {
          return new LayoutRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/layout_scroll_text_0".equals(tag)) {
          return new LayoutScrollTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scroll_text is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_search_view_0".equals(tag)) {
          return new LayoutSearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_view is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/layout_window_notify_0".equals(tag)) {
          return new LayoutWindowNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_window_notify is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/receive_header_view_0".equals(tag)) {
          return new ReceiveHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receive_header_view is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/recyclerview_header_textview_0".equals(tag)) {
          return new RecyclerviewHeaderTextviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_header_textview is invalid. Received: " + tag);
      }
      // Cases 231 to 234 cover the register_ layouts.
      case  231: {
        if ("layout/register_finish_fragment_0".equals(tag)) {
          return new RegisterFinishFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_finish_fragment is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/register_input_password_fragment_0".equals(tag)) {
          return new RegisterInputPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_input_password_fragment is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/register_input_tel_fragment_0".equals(tag)) {
          return new RegisterInputTelFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_input_tel_fragment is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/register_input_verification_code_fragment_0".equals(tag)) {
          return new RegisterInputVerificationCodeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_input_verification_code_fragment is invalid. Received: " + tag);
      }
      // View layouts run from 235 here to 252 in internalGetViewDataBinding5.
      case  235: {
        if ("layout/view_in_open_module_0".equals(tag)) {
          return new ViewInOpenModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_in_open_module is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/view_input_new_telephone_0".equals(tag)) {
          return new ViewInputNewTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_input_new_telephone is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/view_micro_app_0".equals(tag)) {
          return new ViewMicroAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_micro_app is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/view_micro_app_recycler_item_0".equals(tag)) {
          return new ViewMicroAppRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_micro_app_recycler_item is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/view_mine_prompt_0".equals(tag)) {
          return new ViewMinePromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mine_prompt is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/view_phone_call_0".equals(tag)) {
          return new ViewPhoneCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_phone_call is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/view_qr_code_0".equals(tag)) {
          return new ViewQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qr_code is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/view_recycler_view_with_data_result_page_0".equals(tag)) {
          return new ViewRecyclerViewWithDataResultPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recycler_view_with_data_result_page is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/view_smart_message_search_all_0".equals(tag)) {
          return new ViewSmartMessageSearchAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_message_search_all is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/view_smart_message_search_contact_0".equals(tag)) {
          return new ViewSmartMessageSearchContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_message_search_contact is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/view_smart_message_search_dialogue_0".equals(tag)) {
          return new ViewSmartMessageSearchDialogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_message_search_dialogue is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/view_smart_message_search_group_0".equals(tag)) {
          return new ViewSmartMessageSearchGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_message_search_group is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/view_sure_change_telephone_0".equals(tag)) {
          return new ViewSureChangeTelephoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sure_change_telephone is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/view_transmit_friends_search_all_0".equals(tag)) {
          return new ViewTransmitFriendsSearchAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_transmit_friends_search_all is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/view_user_detail_wai_xie_0".equals(tag)) {
          return new ViewUserDetailWaiXieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_detail_wai_xie is invalid. Received: " + tag);
      }
      // 250 closes this block, since 249 / 50 = 4.
      case  250: {
        if ("layout/view_user_detail_zu_zhi_0".equals(tag)) {
          return new ViewUserDetailZuZhiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_detail_zu_zhi is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 201 to 250, because each of them has a case above.
    return null;
  }

  /**
   * Holds the last twelve internal ids, 251 to 262. Although (internalId - 1) / 50 = 5 spans 251
   * to 300, only these twelve have cases, and any other id in that span would return null.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  251: {
        // An empty-string tag is non-null, so it passes getDataBinder's check and then fails this
        // comparison and throws.
        if ("layout/view_web_empty_0".equals(tag)) {
          return new ViewWebEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_web_empty is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/view_xrecycler_view_with_data_result_page_0".equals(tag)) {
          return new ViewXrecyclerViewWithDataResultPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_xrecycler_view_with_data_result_page is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/zhi_wen_file_item_0".equals(tag)) {
          return new ZhiWenFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zhi_wen_file_item is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/zhi_wen_search_file_item_0".equals(tag)) {
          return new ZhiWenSearchFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zhi_wen_search_file_item is invalid. Received: " + tag);
      }
      // 255 is the last of the alphabetically listed layouts. The seven cases after it are the
      // layouts listed last in INTERNAL_LAYOUT_ID_LOOKUP.
      case  255: {
        if ("layout/zi_xun_fragment_0".equals(tag)) {
          return new ZiXunFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zi_xun_fragment is invalid. Received: " + tag);
      }
      // Cases 256 to 262 match the seven layouts put last into INTERNAL_LAYOUT_ID_LOOKUP.
      case  256: {
        if ("layout/fragment_directory_0".equals(tag)) {
          return new FragmentDirectoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_directory is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/fragment_structure_main_0".equals(tag)) {
          return new FragmentStructureMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_structure_main is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/fragment_structure_member_search_0".equals(tag)) {
          return new FragmentStructureMemberSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_structure_member_search is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/fragment_subscribe_search_0".equals(tag)) {
          return new FragmentSubscribeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe_search is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/item_choose_group_0".equals(tag)) {
          return new ItemChooseGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_group is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/item_choose_member_0".equals(tag)) {
          return new ItemChooseMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_member is invalid. Received: " + tag);
      }
      // 262 gives (262 - 1) / 50 = 5, so it is the highest id getDataBinder can route here.
      case  262: {
        if ("layout/web_view_with_back_0".equals(tag)) {
          return new WebViewWithBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_with_back is invalid. Received: " + tag);
      }
    }
    // Ids 251 to 262 each return or throw above, so only an id without a case reaches this line.
    return null;
  }

  /**
   * Resolves one root view to its binding. Trace for R.layout.fragment_mine: the table gives 77,
   * the view's tag must be non-null, and (77 - 1) / 50 = 1 selects internalGetViewDataBinding1.
   * Its case 77 returns a FragmentMineBindingImpl if the tag is layout/fragment_mine_0 and throws
   * IllegalArgumentException otherwise.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this mapper does not know yields 0 from SparseIntArray.get. That 0 fails the
    // test below, and the method returns null without reading the tag.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Valid internal ids start at 1, so this test separates known layouts from unknown ones.
    if(internalId > 0) {
      // The tag is read only after the layout is known to be handled here, so views from unknown
      // layouts are never required to carry a tag.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected here with RuntimeException before any group method runs. A tag
        // that is present but wrong is rejected later by the chosen case with
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 internal ids per lookup method
      switch((internalId - 1) / 50) {
        // Subtracting 1 before dividing keeps each multiple of fifty with the block below it. For
        // id 50 it gives 49 / 50 = 0. Without it, 50 / 50 would give 1 and send id 50 to
        // internalGetViewDataBinding1, which has no case 50 and would return null.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100 land here.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 150 land here.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Ids 151 to 200 land here.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        // Ids 201 to 250 land here.
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
        // Ids 251 to 262 land here; for example, 262 gives 261 / 50 = 5. There is no case for 6 or
        // higher, and no current id reaches it.
        case 5: {
          return internalGetViewDataBinding5(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids. Known ids always return from one of the cases above or
    // throw.
    return null;
  }

  /**
   * Variant that takes an array of views for one layout. It checks its input the same way as the
   * single-view version but builds no binding from the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come first so that views[0] below cannot fail with a
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is inspected, and a known layout whose first view has no tag
      // throws.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string back to a layout resource id. Example:
   * layout/activity_login_0 maps to R.layout.activity_login, which INTERNAL_LAYOUT_ID_LOOKUP turns
   * into 7.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // The first non-null call to reach this line triggers InnerLayoutIdLookup's static
    // initializer, so its map is built on demand rather than when DataBinderMapperImpl itself
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Checking before unboxing avoids a
    // NullPointerException and turns the miss into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name in InnerBrLookup, so every other id returns null, the value
   * SparseArray.get gives for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a new instance of the library's base-adapters
   * mapper; nothing is cached across calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it, and runs its static block, at the first access to
   * sKeys rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag literals compared in the switch methods, and values are the R.layout
     * ids that serve as keys of INTERNAL_LAYOUT_ID_LOOKUP. So a layout id from getLayoutId leads
     * getDataBinder to the case whose expected tag is the string that was looked up. The 255 is an
     * initial capacity, and the HashMap grows as the 262 entries are put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(255);

    static {
      // Entries follow the order of INTERNAL_LAYOUT_ID_LOOKUP, but in a HashMap the order of puts
      // has no effect on lookups; a repeated key would replace the earlier value.
      sKeys.put("layout/activity_alarm_big_img_0", R.layout.activity_alarm_big_img);
      sKeys.put("layout/activity_create_user_image_0", R.layout.activity_create_user_image);
      sKeys.put("layout/activity_find_password_0", R.layout.activity_find_password);
      sKeys.put("layout/activity_function_instruction_0", R.layout.activity_function_instruction);
      sKeys.put("layout/activity_image_video_preview_0", R.layout.activity_image_video_preview);
      sKeys.put("layout/activity_init_password_0", R.layout.activity_init_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_open_navigation_0", R.layout.activity_open_navigation);
      sKeys.put("layout/activity_platform_auth_login_0", R.layout.activity_platform_auth_login);
      sKeys.put("layout/activity_put_identify_code_0", R.layout.activity_put_identify_code);
      sKeys.put("layout/activity_put_telephone_0", R.layout.activity_put_telephone);
      sKeys.put("layout/activity_shi_lian_video_view_0", R.layout.activity_shi_lian_video_view);
      sKeys.put("layout/activity_updata_personal_data_0", R.layout.activity_updata_personal_data);
      sKeys.put("layout/activity_version_load_0", R.layout.activity_version_load);
      sKeys.put("layout/dialog_action_manager_0", R.layout.dialog_action_manager);
      sKeys.put("layout/dialog_action_new_tips_0", R.layout.dialog_action_new_tips);
      sKeys.put("layout/dialog_agree_service_0", R.layout.dialog_agree_service);
      sKeys.put("layout/dialog_bottom_choose_0", R.layout.dialog_bottom_choose);
      sKeys.put("layout/dialog_change_group_name_0", R.layout.dialog_change_group_name);
      sKeys.put("layout/dialog_choose_action_crop_0", R.layout.dialog_choose_action_crop);
      sKeys.put("layout/dialog_free_to_shoot_comment_0", R.layout.dialog_free_to_shoot_comment);
      sKeys.put("layout/dialog_global_notice_0", R.layout.dialog_global_notice);
      sKeys.put("layout/dialog_register_choose_area_0", R.layout.dialog_register_choose_area);
      sKeys.put("layout/dialog_rename_robot_0", R.layout.dialog_rename_robot);
      sKeys.put("layout/dialog_sure_send_message_0", R.layout.dialog_sure_send_message);
      sKeys.put("layout/dialog_to_register_0", R.layout.dialog_to_register);
      sKeys.put("layout/dialog_upload_image_0", R.layout.dialog_upload_image);
      sKeys.put("layout/fragment_about_me_0", R.layout.fragment_about_me);
      sKeys.put("layout/fragment_account_cancellation_info_0", R.layout.fragment_account_cancellation_info);
      sKeys.put("layout/fragment_action_home_page_0", R.layout.fragment_action_home_page);
      sKeys.put("layout/fragment_action_image_preview_0", R.layout.fragment_action_image_preview);
      sKeys.put("layout/fragment_action_left_0", R.layout.fragment_action_left);
      sKeys.put("layout/fragment_action_parent_0", R.layout.fragment_action_parent);
      sKeys.put("layout/fragment_action_video_preview_0", R.layout.fragment_action_video_preview);
      sKeys.put("layout/fragment_add_user_0", R.layout.fragment_add_user);
      sKeys.put("layout/fragment_agree_real_name_0", R.layout.fragment_agree_real_name);
      sKeys.put("layout/fragment_auth_vip_upgrade_0", R.layout.fragment_auth_vip_upgrade);
      sKeys.put("layout/fragment_auto_clock_permission_set_0", R.layout.fragment_auto_clock_permission_set);
      sKeys.put("layout/fragment_cancellation_operation_0", R.layout.fragment_cancellation_operation);
      sKeys.put("layout/fragment_change_telephone_0", R.layout.fragment_change_telephone);
      sKeys.put("layout/fragment_choose_member_to_group_0", R.layout.fragment_choose_member_to_group);
      sKeys.put("layout/fragment_company_struct_menu_0", R.layout.fragment_company_struct_menu);
      sKeys.put("layout/fragment_contact_member_search_0", R.layout.fragment_contact_member_search);
      sKeys.put("layout/fragment_contact_user_detail_0", R.layout.fragment_contact_user_detail);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_create_group_remove_member_0", R.layout.fragment_create_group_remove_member);
      sKeys.put("layout/fragment_directory_external_0", R.layout.fragment_directory_external);
      sKeys.put("layout/fragment_directory_parents_0", R.layout.fragment_directory_parents);
      sKeys.put("layout/fragment_directory_structure_depart_0", R.layout.fragment_directory_structure_depart);
      sKeys.put("layout/fragment_file_normal_0", R.layout.fragment_file_normal);
      sKeys.put("layout/fragment_file_preview_0", R.layout.fragment_file_preview);
      sKeys.put("layout/fragment_font_settings_0", R.layout.fragment_font_settings);
      sKeys.put("layout/fragment_free_to_shoot_edit_message_0", R.layout.fragment_free_to_shoot_edit_message);
      sKeys.put("layout/fragment_grade_desc_0", R.layout.fragment_grade_desc);
      sKeys.put("layout/fragment_group_change_name_0", R.layout.fragment_group_change_name);
      sKeys.put("layout/fragment_group_change_owner_0", R.layout.fragment_group_change_owner);
      sKeys.put("layout/fragment_group_chat_list_0", R.layout.fragment_group_chat_list);
      sKeys.put("layout/fragment_group_details_info_0", R.layout.fragment_group_details_info);
      sKeys.put("layout/fragment_group_directory_0", R.layout.fragment_group_directory);
      sKeys.put("layout/fragment_group_list_with_no_search_0", R.layout.fragment_group_list_with_no_search);
      sKeys.put("layout/fragment_group_manage_0", R.layout.fragment_group_manage);
      sKeys.put("layout/fragment_group_member_list_0", R.layout.fragment_group_member_list);
      sKeys.put("layout/fragment_group_search_history_0", R.layout.fragment_group_search_history);
      sKeys.put("layout/fragment_hand_clap_picture_edit_0", R.layout.fragment_hand_clap_picture_edit);
      sKeys.put("layout/fragment_industry_list_0", R.layout.fragment_industry_list);
      sKeys.put("layout/fragment_initiated_action_0", R.layout.fragment_initiated_action);
      sKeys.put("layout/fragment_input_join_0", R.layout.fragment_input_join);
      sKeys.put("layout/fragment_invite_wai_xie_0", R.layout.fragment_invite_wai_xie);
      sKeys.put("layout/fragment_join_code_0", R.layout.fragment_join_code);
      sKeys.put("layout/fragment_join_contacts_0", R.layout.fragment_join_contacts);
      sKeys.put("layout/fragment_join_group_0", R.layout.fragment_join_group);
      sKeys.put("layout/fragment_join_platform_0", R.layout.fragment_join_platform);
      sKeys.put("layout/fragment_join_team_0", R.layout.fragment_join_team);
      sKeys.put("layout/fragment_join_waixie_table_0", R.layout.fragment_join_waixie_table);
      sKeys.put("layout/fragment_main_home_page_0", R.layout.fragment_main_home_page);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_detail_0", R.layout.fragment_mine_detail);
      sKeys.put("layout/fragment_minglu_for_office_0", R.layout.fragment_minglu_for_office);
      sKeys.put("layout/fragment_my_account_security_0", R.layout.fragment_my_account_security);
      sKeys.put("layout/fragment_no_has_action_0", R.layout.fragment_no_has_action);
      sKeys.put("layout/fragment_open_0", R.layout.fragment_open);
      sKeys.put("layout/fragment_open_xiehui_0", R.layout.fragment_open_xiehui);
      sKeys.put("layout/fragment_privacy_list_0", R.layout.fragment_privacy_list);
      sKeys.put("layout/fragment_privacy_set_0", R.layout.fragment_privacy_set);
      sKeys.put("layout/fragment_push_message_set_0", R.layout.fragment_push_message_set);
      sKeys.put("layout/fragment_quan_zi_page_0", R.layout.fragment_quan_zi_page);
      sKeys.put("layout/fragment_receive_action_0", R.layout.fragment_receive_action);
      sKeys.put("layout/fragment_record_history_0", R.layout.fragment_record_history);
      sKeys.put("layout/fragment_register_apply_join_organize_result_0", R.layout.fragment_register_apply_join_organize_result);
      sKeys.put("layout/fragment_register_join_organize_channel_0", R.layout.fragment_register_join_organize_channel);
      sKeys.put("layout/fragment_register_join_organize_code_0", R.layout.fragment_register_join_organize_code);
      sKeys.put("layout/fragment_register_join_organize_search_0", R.layout.fragment_register_join_organize_search);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_robot_detail_0", R.layout.fragment_robot_detail);
      sKeys.put("layout/fragment_robot_list_0", R.layout.fragment_robot_list);
      sKeys.put("layout/fragment_services_agreement_0", R.layout.fragment_services_agreement);
      sKeys.put("layout/fragment_set_user_message_0", R.layout.fragment_set_user_message);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_smart_message_0", R.layout.fragment_smart_message);
      sKeys.put("layout/fragment_smart_message_conversation_0", R.layout.fragment_smart_message_conversation);
      sKeys.put("layout/fragment_smart_search_0", R.layout.fragment_smart_search);
      sKeys.put("layout/fragment_smart_sub_item_search_0", R.layout.fragment_smart_sub_item_search);
      sKeys.put("layout/fragment_tab_layout_view_pager_0", R.layout.fragment_tab_layout_view_pager);
      sKeys.put("layout/fragment_transmit_friend_search_0", R.layout.fragment_transmit_friend_search);
      sKeys.put("layout/fragment_transmit_main_0", R.layout.fragment_transmit_main);
      sKeys.put("layout/fragment_transmit_main_header_0", R.layout.fragment_transmit_main_header);
      sKeys.put("layout/fragment_user_big_avatar_0", R.layout.fragment_user_big_avatar);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/fragment_zhi_wen_choose_0", R.layout.fragment_zhi_wen_choose);
      sKeys.put("layout/fragment_zhi_wen_create_file_0", R.layout.fragment_zhi_wen_create_file);
      sKeys.put("layout/fragment_zhi_wen_save_0", R.layout.fragment_zhi_wen_save);
      sKeys.put("layout/fragment_zhi_wen_search_0", R.layout.fragment_zhi_wen_search);
      sKeys.put("layout/fragment_zhixin_persmission_set_0", R.layout.fragment_zhixin_persmission_set);
      sKeys.put("layout/fragment_zhu_tiao_list_0", R.layout.fragment_zhu_tiao_list);
      sKeys.put("layout/hand_clap_images_list_item_0", R.layout.hand_clap_images_list_item);
      sKeys.put("layout/hand_clap_take_picture_0", R.layout.hand_clap_take_picture);
      sKeys.put("layout/include_back_button_and_title_0", R.layout.include_back_button_and_title);
      sKeys.put("layout/include_back_close_title_subtitle_transparent_bg_0", R.layout.include_back_close_title_subtitle_transparent_bg);
      sKeys.put("layout/include_item_search_more_view_0", R.layout.include_item_search_more_view);
      sKeys.put("layout/include_no_data_or_server_error_view_0", R.layout.include_no_data_or_server_error_view);
      sKeys.put("layout/include_page_footer_0", R.layout.include_page_footer);
      sKeys.put("layout/include_table_layout_icon_0", R.layout.include_table_layout_icon);
      sKeys.put("layout/include_top_slider_0", R.layout.include_top_slider);
      sKeys.put("layout/item_action_empty_0", R.layout.item_action_empty);
      sKeys.put("layout/item_action_end_data_0", R.layout.item_action_end_data);
      sKeys.put("layout/item_action_file_card_0", R.layout.item_action_file_card);
      sKeys.put("layout/item_action_file_view_0", R.layout.item_action_file_view);
      sKeys.put("layout/item_action_image_video_card_0", R.layout.item_action_image_video_card);
      sKeys.put("layout/item_action_left_0", R.layout.item_action_left);
      sKeys.put("layout/item_action_single_image_0", R.layout.item_action_single_image);
      sKeys.put("layout/item_action_single_video_0", R.layout.item_action_single_video);
      sKeys.put("layout/item_action_text_card_0", R.layout.item_action_text_card);
      sKeys.put("layout/item_attribute_for_create_group_0", R.layout.item_attribute_for_create_group);
      sKeys.put("layout/item_bottom_choose_0", R.layout.item_bottom_choose);
      sKeys.put("layout/item_choose_action_crop_0", R.layout.item_choose_action_crop);
      sKeys.put("layout/item_choose_all_0", R.layout.item_choose_all);
      sKeys.put("layout/item_choose_contacts_0", R.layout.item_choose_contacts);
      sKeys.put("layout/item_choose_group_enterprise_0", R.layout.item_choose_group_enterprise);
      sKeys.put("layout/item_choose_group_of_enterprise_0", R.layout.item_choose_group_of_enterprise);
      sKeys.put("layout/item_choose_group_of_people_range_0", R.layout.item_choose_group_of_people_range);
      sKeys.put("layout/item_choose_group_people_range_0", R.layout.item_choose_group_people_range);
      sKeys.put("layout/item_choose_zuzhi_or_waixie_0", R.layout.item_choose_zuzhi_or_waixie);
      sKeys.put("layout/item_company_info_0", R.layout.item_company_info);
      sKeys.put("layout/item_company_struct_0", R.layout.item_company_struct);
      sKeys.put("layout/item_company_structure_company_0", R.layout.item_company_structure_company);
      sKeys.put("layout/item_company_structure_depart_0", R.layout.item_company_structure_depart);
      sKeys.put("layout/item_company_structure_member_0", R.layout.item_company_structure_member);
      sKeys.put("layout/item_company_structure_title_0", R.layout.item_company_structure_title);
      sKeys.put("layout/item_corp_group_0", R.layout.item_corp_group);
      sKeys.put("layout/item_corp_no_desc_0", R.layout.item_corp_no_desc);
      sKeys.put("layout/item_direcrory_item_title_0", R.layout.item_direcrory_item_title);
      sKeys.put("layout/item_directory_dept_0", R.layout.item_directory_dept);
      sKeys.put("layout/item_directory_external_person_0", R.layout.item_directory_external_person);
      sKeys.put("layout/item_directory_group_header_0", R.layout.item_directory_group_header);
      sKeys.put("layout/item_directory_menu_item_0", R.layout.item_directory_menu_item);
      sKeys.put("layout/item_directory_person_0", R.layout.item_directory_person);
      sKeys.put("layout/item_first_level_switch_0", R.layout.item_first_level_switch);
      sKeys.put("layout/item_friend_content_0", R.layout.item_friend_content);
      sKeys.put("layout/item_global_notice_btn_0", R.layout.item_global_notice_btn);
      sKeys.put("layout/item_group_list_0", R.layout.item_group_list);
      sKeys.put("layout/item_group_logo40_0", R.layout.item_group_logo40);
      sKeys.put("layout/item_group_member_0", R.layout.item_group_member);
      sKeys.put("layout/item_group_remove_member_0", R.layout.item_group_remove_member);
      sKeys.put("layout/item_group_search_history_0", R.layout.item_group_search_history);
      sKeys.put("layout/item_head_other_apps_0", R.layout.item_head_other_apps);
      sKeys.put("layout/item_home_page_table_0", R.layout.item_home_page_table);
      sKeys.put("layout/item_industry_0", R.layout.item_industry);
      sKeys.put("layout/item_initiated_action_header_0", R.layout.item_initiated_action_header);
      sKeys.put("layout/item_input_mob_0", R.layout.item_input_mob);
      sKeys.put("layout/item_input_old_pst_0", R.layout.item_input_old_pst);
      sKeys.put("layout/item_join_contacts_0", R.layout.item_join_contacts);
      sKeys.put("layout/item_join_contacts_title_0", R.layout.item_join_contacts_title);
      sKeys.put("layout/item_label_select_0", R.layout.item_label_select);
      sKeys.put("layout/item_label_success_0", R.layout.item_label_success);
      sKeys.put("layout/item_message_notice_child_view_0", R.layout.item_message_notice_child_view);
      sKeys.put("layout/item_message_notice_parent_view_0", R.layout.item_message_notice_parent_view);
      sKeys.put("layout/item_message_notice_view_0", R.layout.item_message_notice_view);
      sKeys.put("layout/item_micro_view_0", R.layout.item_micro_view);
      sKeys.put("layout/item_more_btn_0", R.layout.item_more_btn);
      sKeys.put("layout/item_more_structure_member_0", R.layout.item_more_structure_member);
      sKeys.put("layout/item_my_group_0", R.layout.item_my_group);
      sKeys.put("layout/item_new_version_0", R.layout.item_new_version);
      sKeys.put("layout/item_new_version_function_0", R.layout.item_new_version_function);
      sKeys.put("layout/item_notice_logo40_0", R.layout.item_notice_logo40);
      sKeys.put("layout/item_other_app_title_0", R.layout.item_other_app_title);
      sKeys.put("layout/item_other_apps_0", R.layout.item_other_apps);
      sKeys.put("layout/item_receive_action_header_0", R.layout.item_receive_action_header);
      sKeys.put("layout/item_record_history_0", R.layout.item_record_history);
      sKeys.put("layout/item_record_history_title_0", R.layout.item_record_history_title);
      sKeys.put("layout/item_register_search_organize_0", R.layout.item_register_search_organize);
      sKeys.put("layout/item_robot_list_0", R.layout.item_robot_list);
      sKeys.put("layout/item_save_notice_0", R.layout.item_save_notice);
      sKeys.put("layout/item_search_dialogue_content_0", R.layout.item_search_dialogue_content);
      sKeys.put("layout/item_search_dialogue_to_do_content_0", R.layout.item_search_dialogue_to_do_content);
      sKeys.put("layout/item_select_contacts_0", R.layout.item_select_contacts);
      sKeys.put("layout/item_select_corp_0", R.layout.item_select_corp);
      sKeys.put("layout/item_select_depart_0", R.layout.item_select_depart);
      sKeys.put("layout/item_select_join_name_0", R.layout.item_select_join_name);
      sKeys.put("layout/item_select_member_0", R.layout.item_select_member);
      sKeys.put("layout/item_select_member_with_corpanddepartlink_0", R.layout.item_select_member_with_corpanddepartlink);
      sKeys.put("layout/item_smart_message_search_all_view_0", R.layout.item_smart_message_search_all_view);
      sKeys.put("layout/item_smart_search_history_view_0", R.layout.item_smart_search_history_view);
      sKeys.put("layout/item_text_key_value_0", R.layout.item_text_key_value);
      sKeys.put("layout/item_user_name_0", R.layout.item_user_name);
      sKeys.put("layout/item_view_search_app_content_0", R.layout.item_view_search_app_content);
      sKeys.put("layout/item_view_search_app_content_parent_0", R.layout.item_view_search_app_content_parent);
      sKeys.put("layout/item_view_search_contact_0", R.layout.item_view_search_contact);
      sKeys.put("layout/item_view_search_micro_app_0", R.layout.item_view_search_micro_app);
      sKeys.put("layout/item_view_search_to_do_content_0", R.layout.item_view_search_to_do_content);
      sKeys.put("layout/item_view_transmit_search_contact_0", R.layout.item_view_transmit_search_contact);
      sKeys.put("layout/layout_action_bottom_operation_0", R.layout.layout_action_bottom_operation);
      sKeys.put("layout/layout_action_card_header_0", R.layout.layout_action_card_header);
      sKeys.put("layout/layout_action_center_label_0", R.layout.layout_action_center_label);
      sKeys.put("layout/layout_action_guide_begin_0", R.layout.layout_action_guide_begin);
      sKeys.put("layout/layout_action_guide_do_0", R.layout.layout_action_guide_do);
      sKeys.put("layout/layout_action_guide_know_0", R.layout.layout_action_guide_know);
      sKeys.put("layout/layout_action_guide_left_0", R.layout.layout_action_guide_left);
      sKeys.put("layout/layout_action_item_0", R.layout.layout_action_item);
      sKeys.put("layout/layout_action_status_0", R.layout.layout_action_status);
      sKeys.put("layout/layout_clean_content_0", R.layout.layout_clean_content);
      sKeys.put("layout/layout_horizontal_scroll_recycler_view_0", R.layout.layout_horizontal_scroll_recycler_view);
      sKeys.put("layout/layout_information_value_0", R.layout.layout_information_value);
      sKeys.put("layout/layout_only_textview_0", R.layout.layout_only_textview);
      sKeys.put("layout/layout_recycler_view_0", R.layout.layout_recycler_view);
      sKeys.put("layout/layout_scroll_text_0", R.layout.layout_scroll_text);
      sKeys.put("layout/layout_search_view_0", R.layout.layout_search_view);
      sKeys.put("layout/layout_window_notify_0", R.layout.layout_window_notify);
      sKeys.put("layout/receive_header_view_0", R.layout.receive_header_view);
      sKeys.put("layout/recyclerview_header_textview_0", R.layout.recyclerview_header_textview);
      sKeys.put("layout/register_finish_fragment_0", R.layout.register_finish_fragment);
      sKeys.put("layout/register_input_password_fragment_0", R.layout.register_input_password_fragment);
      sKeys.put("layout/register_input_tel_fragment_0", R.layout.register_input_tel_fragment);
      sKeys.put("layout/register_input_verification_code_fragment_0", R.layout.register_input_verification_code_fragment);
      sKeys.put("layout/view_in_open_module_0", R.layout.view_in_open_module);
      sKeys.put("layout/view_input_new_telephone_0", R.layout.view_input_new_telephone);
      sKeys.put("layout/view_micro_app_0", R.layout.view_micro_app);
      sKeys.put("layout/view_micro_app_recycler_item_0", R.layout.view_micro_app_recycler_item);
      sKeys.put("layout/view_mine_prompt_0", R.layout.view_mine_prompt);
      sKeys.put("layout/view_phone_call_0", R.layout.view_phone_call);
      sKeys.put("layout/view_qr_code_0", R.layout.view_qr_code);
      sKeys.put("layout/view_recycler_view_with_data_result_page_0", R.layout.view_recycler_view_with_data_result_page);
      sKeys.put("layout/view_smart_message_search_all_0", R.layout.view_smart_message_search_all);
      sKeys.put("layout/view_smart_message_search_contact_0", R.layout.view_smart_message_search_contact);
      sKeys.put("layout/view_smart_message_search_dialogue_0", R.layout.view_smart_message_search_dialogue);
      sKeys.put("layout/view_smart_message_search_group_0", R.layout.view_smart_message_search_group);
      sKeys.put("layout/view_sure_change_telephone_0", R.layout.view_sure_change_telephone);
      sKeys.put("layout/view_transmit_friends_search_all_0", R.layout.view_transmit_friends_search_all);
      sKeys.put("layout/view_user_detail_wai_xie_0", R.layout.view_user_detail_wai_xie);
      sKeys.put("layout/view_user_detail_zu_zhi_0", R.layout.view_user_detail_zu_zhi);
      sKeys.put("layout/view_web_empty_0", R.layout.view_web_empty);
      sKeys.put("layout/view_xrecycler_view_with_data_result_page_0", R.layout.view_xrecycler_view_with_data_result_page);
      sKeys.put("layout/zhi_wen_file_item_0", R.layout.zhi_wen_file_item);
      sKeys.put("layout/zhi_wen_search_file_item_0", R.layout.zhi_wen_search_file_item);
      sKeys.put("layout/zi_xun_fragment_0", R.layout.zi_xun_fragment);
      // The seven layouts that take internal ids 256 to 262 also come last here.
      sKeys.put("layout/fragment_directory_0", R.layout.fragment_directory);
      sKeys.put("layout/fragment_structure_main_0", R.layout.fragment_structure_main);
      sKeys.put("layout/fragment_structure_member_search_0", R.layout.fragment_structure_member_search);
      sKeys.put("layout/fragment_subscribe_search_0", R.layout.fragment_subscribe_search);
      sKeys.put("layout/item_choose_group_0", R.layout.item_choose_group);
      sKeys.put("layout/item_choose_member_0", R.layout.item_choose_member);
      sKeys.put("layout/web_view_with_back_0", R.layout.web_view_with_back);
    }
  }

  /**
   * Maps binding-variable ids to names for convertBrIdToString, and the map holds a single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named _all, so convertBrIdToString(0) returns that string.
      sKeys.put(0, "_all");
    }
  }
}

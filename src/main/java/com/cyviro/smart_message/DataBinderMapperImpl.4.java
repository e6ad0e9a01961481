package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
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

/**
 * Maps layout ids to their generated binding classes. The part shown covers ids 101 to 150, each
 * tied to one layout tag and one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Creates the binding for a layout id in the 101 to 150 range, checking the tag
     * first and returning null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Ids run from 101 to 150 in the alphabetical order of the layout names in their tags, one
        // layout per id. An id, its tag literal and its binding class must change together, or a
        // view gets bound by the wrong class or rejected.
        switch (localizedLayoutId) {
            // Every case follows the same rule. The view's tag must equal the literal exactly, or
            // the call throws. A matching tag never returns null.
            case 101: {
                // The literal sits on the left of equals, so a null tag compares false instead of
                // throwing a NullPointerException. It then reaches the throw below with "Received:
                // null" in the message.
                if ("layout/fragment_smart_message_conversation_0".equals(tag)) {
                    return new FragmentSmartMessageConversationBindingImpl(component, view);
                }
                // A known id with the wrong tag means the view was not inflated from this layout.
                // Throwing here stops a binding class from looking up views that are not there.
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
                // The tag is compared as a whole string, including the "layout/" prefix and the
                // "_0" suffix. Any other suffix, or the bare layout name, is rejected even though
                // the id matches.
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
            // Ids 139 and 140 differ only by "of" in their tags and classes. They are separate
            // layouts, and each id accepts only its own tag.
            case 113: {
                if ("layout/fragment_zhi_wen_search_0".equals(tag)) {
                    // Ids 141 and 142 differ only by "of" as well. A view tagged for one of them
                    // throws if passed with the other's id.
                    return new FragmentZhiWenSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_zhi_wen_search is invalid. Received: " + tag);
            }
            // "item_company_struct" (145) and the "item_company_structure_*" layouts (146 to 149)
            // are different layouts. The exact string match keeps the shorter tag from being taken
            // for the longer ones, and the reverse.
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
            case 150: {
                if ("layout/item_corp_group_0".equals(tag)) {
                    return new ItemCorpGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_corp_group is invalid. Received: " + tag);
            }
        }
        // Reached only when the id has no case in the switch, and the tag is not checked then.
        // Null here means the id is not handled in this range. That differs from the throw above,
        // where the id is known but the tag is wrong.
        return null;
    }

}

package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;
import java.util.HashMap;

/**
 * Holds two lookup tables as static holder classes. Each table is filled once inside its class's
 * static initializer, so it is built only when its holder class is first used. Neither table is
 * written after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout key string to its layout resource id. The JVM runs the static block below once,
   * under the class-initialization lock, before any thread can read sKeys. That makes the filled
   * map visible to every thread even though HashMap itself is unsynchronized. This holds only as
   * long as nothing writes to sKeys after class init.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity 255 equals the number of puts below. HashMap rounds it up to a 256-bucket
     * table, and with the default load factor of 0.75 the threshold is 192. The table therefore
     * grows once, to 512 buckets, when the 193rd entry is added. Adding or removing layouts
     * changes the count, so keep this number in step with the entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(255);

    static {
      // Every key has the form "layout/" + layout name + "_0", and the name between the prefix and
      // the suffix matches the R.layout field on the same line. For example,
      // "layout/activity_login_0" maps to R.layout.activity_login. A key that breaks this pattern,
      // even by a single character, is a different key, and looking up the expected string returns
      // null. Each R.layout int is autoboxed to an Integer on insertion.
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
      // Entries starting with "dialog_" follow the "activity_" entries. Alphabetical order by full
      // name is kept across the whole table, not only within each prefix.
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
      // Entries starting with "fragment_" follow. Names are copied exactly as they are spelled in
      // R.layout, including odd spellings. Correcting the spelling in a key alone would stop it
      // matching the layout it was meant for.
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
      // The remaining prefixes ("hand_clap_", "include_", "item_", "layout_", "receive_",
      // "recyclerview_", "register_", "view_", "zhi_wen_", "zi_xun_") continue in plain
      // alphabetical order. "hand_clap_" sorts before "include_", and the lone "receive_" and
      // "recyclerview_" entries sit between "layout_" and "register_".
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
      // The key spells "direcrory" exactly as the R.layout field does. Both sides must change
      // together or not at all.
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
      // Digits inside a name such as "logo40" are part of the layout name. They are unrelated to
      // the "_0" suffix that ends every key.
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
      // Long names are copied whole. A key must repeat the full layout name, so lookups depend on
      // the exact string and not on a shortened form.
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
    }
  }

  /**
   * Maps integer ids to names. SparseArray keys are primitive ints, so lookups do not box. A get
   * for an id that is not present returns null. The same one-time, class-init visibility rule
   * applies as for the layout table: the array is read-only after the static block runs.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 1 matches the single entry put below. SparseArray grows on its own
     * if more ids are added, so the number only sets the starting size and not a limit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the only entry: id 0 with the name "_all". Any other id returns null. A second put
      // with key 0 would replace this name rather than add an entry, because SparseArray keeps one
      // value per key.
      sKeys.put(0, "_all");
    }
  }
}

package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

/*
 * Static lookup table that maps layout resource IDs to internal integer IDs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sized to exactly the 255 entries put below, so filling the table in the static block never has
   * to grow its backing arrays. Going past 255 still works because SparseIntArray grows on demand;
   * the number only sets the first allocation. Keys are R.layout resource IDs and values are the
   * internal IDs. SparseIntArray stores both as plain ints, so lookups involve no Integer boxing,
   * and each lookup is a binary search over the sorted keys. The field is private and is only
   * written in the static block. JVM class initialization completes before any other thread can
   * use the class, so later reads see the full table without extra locking.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(255);

  static {
    // Internal IDs start at 1, and 0 is never used. SparseIntArray.get(key) returns 0 for a key
    // that is not present, so a result of 0 can stand for "layout not in this table" without a
    // separate containsKey call. For example, get(R.layout.activity_login) yields 7, while an
    // unlisted layout yields 0. Giving any layout the value 0 would make it indistinguishable from
    // a miss.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_alarm_big_img, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_create_user_image, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_find_password, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_function_instruction, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_image_video_preview, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_init_password, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_login, 7);
    // The values follow the alphabetical order of the layout names and run from 1 to 255 with no
    // gaps or repeats. Inserting a new layout at its alphabetical position shifts every later
    // number by one. If other code matches on these numbers, it has to be renumbered in the same
    // change, or it will pick the wrong layout without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_main, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_open_navigation, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_platform_auth_login, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_put_identify_code, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_put_telephone, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_shi_lian_video_view, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_updata_personal_data, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.activity_version_load, 15);
    // put() on a key that is already present replaces its value silently. Listing the same layout
    // twice would keep only the later ID, and the earlier number would never be returned by any
    // lookup. Each R.layout constant must appear exactly once.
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
    // SparseIntArray keeps its keys sorted by resource ID, not by name. The alphabetical order of
    // these lines therefore has no effect on lookups; it only fixes which number each layout gets.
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
    // The entries from here on are not grouped by prefix the way the earlier ones are. They
    // continue the same single alphabetical sequence, so a new layout still takes its number from
    // its alphabetical position.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_user_detail_zu_zhi, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_web_empty, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.view_xrecycler_view_with_data_result_page, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zhi_wen_file_item, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zhi_wen_search_file_item, 254);
    // This is the last entry, and 255 equals the capacity on the field. When adding layouts, raise
    // that capacity to match the new count so the table is still built with a single allocation.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyviro.smart_message.R.layout.zi_xun_fragment, 255);
  }
}

/*
 * Holds shared values for the image selector: a result code, robot-related strings, and the string
 * keys for option and selection values such as single mode, video display, maximum count, selected
 * items and position.
 */
package com.zg.android_utils.imageselector.constant;

public interface Constants {

    int RESULT_CODE = 0x12;

    String ROBOT_TYPE = "robot_";
    String ROBOT_ID = "3250365120100000000";

    String IS_ONLY_SHOW_VIDEO = "is_only_show_video";
    String IS_SINGLE = "is_single";
    String IS_SHOW_VIDEO = "is_show_video";
    String IS_CONFIRM = "is_confirm";
    String MAX_SELECT_COUNT = "max_select_count";
    String SELECTED = "selected";
    String POSITION = "position";
    String SHOW_BTN_SEND="is_show_send";
    String PICTURE_CAN_EDIT="picture_edit";
    String WEB_FILE_SIZE_LIMIT="web_file_size_limit";

}

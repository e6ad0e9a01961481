package com.cyviro.smart_message;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves generated data-binding classes for this module's layouts. A framework layout id is
 * first translated to a compact internal id. That id then picks one of several switch methods
 * holding 50 ids each, so no single method grows too large. Each case checks the root view's tag
 * before constructing the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a framework layout resource id to this mapper's internal id, which runs from 1 to 255.
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a layout this mapper
   * binds", and internal ids must never be 0. The initial capacity of 255 matches the highest
   * internal id used below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(255);

  /**
   * Handles internal ids 201 to 250. Every case either returns a new binding or throws, so the
   * trailing null is only reached for an id outside that range. The string literal is the receiver
   * of equals, so a tag that is not a String simply fails to match and reaches the throw rather
   * than a ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  201: {
        // The tag must match exactly, including the "_0" suffix. A view inflated from a different
        // layout under the same id is rejected instead of being bound with the wrong class.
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
      case  250: {
        if ("layout/view_user_detail_zu_zhi_0".equals(tag)) {
          return new ViewUserDetailZuZhiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_detail_zu_zhi is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Handles the last group, internal ids 251 to 255. It holds only five cases because 255 is the
   * highest internal id in the lookup. Adding a layout past 255 needs a new case here and may need
   * a new group index in getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  251: {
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
      case  255: {
        if ("layout/zi_xun_fragment_0".equals(tag)) {
          return new ZiXunFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zi_xun_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Single-root variant. It returns null for layouts this mapper does not own, which lets the
   * caller try another mapper, such as the ones from collectDependencies. For a layout it does
   * own, it throws if the root view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the lookup yields 0 here, so this skips straight to the null return
    // and never reads the view's tag.
    if(internalId > 0) {
      // The root view's tag must be the string "layout/<name>_0" for the matched layout. A null
      // tag fails here, and any other value fails in the group method with
      // IllegalArgumentException.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 internal ids per lookup method
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is unknown. A group method also returns null if its switch has no
    // case for the id, but the dispatch above only sends ids that fall in that group's range.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null. For a known layout, it only checks that
   * the first view carries a tag, then falls through. So this method either throws or returns
   * null; it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to the layout id. Both a null tag and an unknown tag
   * give 0, the same "not found" value used by INTERNAL_LAYOUT_ID_LOOKUP, so callers cannot tell
   * the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked for null before being unboxed. Returning tmpVal directly for a
    // missing key would throw NullPointerException on auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. Whatever that lookup yields for
   * an unknown id is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that must be consulted alongside this one. The base adapters mapper is
   * included so its bindings can be resolved next to the layouts in this module. The capacity of 1
   * matches the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class defers building the tag-to-id map until its first use. Java
   * initialises a static nested class only when it is first accessed, so this also makes the map's
   * construction thread-safe. The capacity of 255 matches the number of internal ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map is read without synchronisation by getLayoutId. It must therefore be fully populated
     * during class initialisation and never modified afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(255);
  }
}

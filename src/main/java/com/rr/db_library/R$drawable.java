/*
 * Holds one int constant per drawable name, so that code can refer to a drawable by a fixed number
 * instead of by its name string. The class only holds these values: it has no methods and no
 * mutable state, and it cannot be instantiated. Callers read the fields statically and pass the
 * numbers to whatever lookup accepts a drawable id. Each field is a compile-time constant, so it
 * can also serve as a case label in a switch statement.
 */
package com.rr.db_library;

/**
 * Declared final and given only a private constructor, so no subclass or instance can exist and
 * each field is reached through the class name.
 */
public final class R$drawable {
  /**
   * These are static final int fields set from literals, so the Java compiler copies each value
   * into every class that reads it. If a value changes here, dependent classes keep the old number
   * until they are recompiled. As a worked number, 0x7f080067 is 2130706432 plus 524288 plus 103,
   * which is 2131230823. That is below Integer.MAX_VALUE, and every other value in this list is
   * also positive.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080067;
  
  public static final int abc_action_bar_item_background_material = 0x7f080068;
  
  public static final int abc_btn_borderless_material = 0x7f080069;
  
  public static final int abc_btn_check_material = 0x7f08006a;
  
  public static final int abc_btn_check_material_anim = 0x7f08006b;
  
  /**
   * The _000 and _015 entries sit one apart (0x7f08006c and 0x7f08006d) only because their names
   * sort next to each other. Look each one up by its own field rather than adding an offset to the
   * first.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006d;
  
  public static final int abc_btn_colored_material = 0x7f08006e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08006f;
  
  public static final int abc_btn_radio_material = 0x7f080070;
  
  public static final int abc_btn_radio_material_anim = 0x7f080071;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080072;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080073;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080074;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080075;
  
  public static final int abc_cab_background_internal_bg = 0x7f080076;
  
  public static final int abc_cab_background_top_material = 0x7f080077;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080078;
  
  public static final int abc_control_background_material = 0x7f080079;
  
  public static final int abc_dialog_material_background = 0x7f08007a;
  
  public static final int abc_edit_text_material = 0x7f08007b;
  
  public static final int abc_ic_ab_back_material = 0x7f08007c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007d;
  
  public static final int abc_ic_clear_material = 0x7f08007e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08007f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080080;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080081;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080082;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080083;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080084;
  
  /**
   * The values rise in the same order as the alphabetical names throughout the list, but they do
   * not rise by one each time. Code must never compute one id from another by arithmetic.
   */
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080085;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080086;
  
  public static final int abc_ic_search_api_material = 0x7f080087;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080088;
  
  public static final int abc_item_background_holo_dark = 0x7f080089;
  
  public static final int abc_item_background_holo_light = 0x7f08008a;
  
  public static final int abc_list_divider_material = 0x7f08008b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08008c;
  
  public static final int abc_list_focused_holo = 0x7f08008d;
  
  public static final int abc_list_longpressed_holo = 0x7f08008e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08008f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080090;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080091;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080092;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080093;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080094;
  
  public static final int abc_list_selector_holo_dark = 0x7f080095;
  
  public static final int abc_list_selector_holo_light = 0x7f080096;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080097;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080098;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080099;
  
  public static final int abc_ratingbar_material = 0x7f08009a;
  
  public static final int abc_ratingbar_small_material = 0x7f08009b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08009c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08009e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08009f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a0;
  
  public static final int abc_seekbar_thumb_material = 0x7f0800a1;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f0800a2;
  
  public static final int abc_seekbar_track_material = 0x7f0800a3;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a4;
  
  public static final int abc_spinner_textfield_background_material = 0x7f0800a5;
  
  /**
   * Here the sequence skips. abc_spinner_textfield_background_material is 0x7f0800a5 but this
   * field is 0x7f0800a8, a difference of three, so an id derived as the previous value plus one
   * would match no field in this class.
   */
  public static final int abc_switch_thumb_material = 0x7f0800a8;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800a9;
  
  public static final int abc_tab_indicator_material = 0x7f0800aa;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ab;
  
  public static final int abc_text_cursor_material = 0x7f0800ac;
  
  /**
   * Another skip: abc_text_cursor_material is 0x7f0800ac and this field is 0x7f0800b0, so the
   * values 0x7f0800ad through 0x7f0800af have no field here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b0;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b1;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b2;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b3;
  
  public static final int abc_textfield_search_material = 0x7f0800b4;
  
  public static final int abc_vector_test = 0x7f0800b5;
  
  /**
   * The values jump from 0x7f0800b5 for abc_vector_test to 0x7f0800c6 here, which is sixteen
   * numbers with no field in this class.
   */
  public static final int avd_hide_password = 0x7f0800c6;
  
  public static final int avd_show_password = 0x7f0800c7;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e1;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e2;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e3;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e4;
  
  public static final int btn_radio_off_mtrl = 0x7f0800ea;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800eb;
  
  public static final int btn_radio_on_mtrl = 0x7f0800ec;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ed;
  
  /**
   * The largest skip in this block is from 0x7f0800ed to 0x7f080112. A field's position in the
   * list therefore says nothing reliable about its value.
   */
  public static final int design_fab_background = 0x7f080112;
  
  public static final int design_ic_visibility = 0x7f080113;
  
  public static final int design_ic_visibility_off = 0x7f080114;
  
  public static final int design_password_eye = 0x7f080115;
  
  public static final int design_snackbar_background = 0x7f080116;
  
  /**
   * The values jump again, from 0x7f080116 for design_snackbar_background to 0x7f080252 here,
   * while still following the alphabetical order of the names.
   */
  public static final int ic_clock_black_24dp = 0x7f080252;
  
  public static final int ic_keyboard_black_24dp = 0x7f08026c;
  
  public static final int ic_mtrl_checked_circle = 0x7f080275;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080276;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080277;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080278;
  
  public static final int material_cursor_drawable = 0x7f080301;
  
  public static final int material_ic_calendar_black_24dp = 0x7f080302;
  
  public static final int material_ic_clear_black_24dp = 0x7f080303;
  
  public static final int material_ic_edit_black_24dp = 0x7f080304;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080305;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080306;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080307;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080308;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080309;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08030a;
  
  public static final int mtrl_dialog_background = 0x7f080312;
  
  public static final int mtrl_dropdown_arrow = 0x7f080313;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080314;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080315;
  
  public static final int mtrl_ic_cancel = 0x7f080316;
  
  public static final int mtrl_ic_error = 0x7f080317;
  
  /**
   * This value is 0x7f080319, one past the gap after mtrl_ic_cancel's neighbour mtrl_ic_error at
   * 0x7f080317. The same applies to mtrl_tabs_default_indicator at 0x7f08031b, so adjacent names
   * are not always adjacent numbers even within one name prefix.
   */
  public static final int mtrl_popupmenu_background = 0x7f080319;
  
  public static final int mtrl_tabs_default_indicator = 0x7f08031b;
  
  public static final int navigation_empty_icon = 0x7f08031e;
  
  public static final int notification_action_background = 0x7f080320;
  
  public static final int notification_bg = 0x7f080321;
  
  public static final int notification_bg_low = 0x7f080322;
  
  public static final int notification_bg_low_normal = 0x7f080323;
  
  public static final int notification_bg_low_pressed = 0x7f080324;
  
  public static final int notification_bg_normal = 0x7f080325;
  
  public static final int notification_bg_normal_pressed = 0x7f080326;
  
  public static final int notification_icon_background = 0x7f080327;
  
  public static final int notification_template_icon_bg = 0x7f080328;
  
  public static final int notification_template_icon_low_bg = 0x7f080329;
  
  public static final int notification_tile_bg = 0x7f08032a;
  
  public static final int notify_panel_notification_icon_bg = 0x7f08032b;
  
  /**
   * Near the end the values still increase with the names and reach 0x7f0803bc at
   * tooltip_frame_light, the largest value in the class.
   */
  public static final int test_custom_background = 0x7f0803b6;
  
  public static final int tooltip_frame_dark = 0x7f0803bb;
  
  public static final int tooltip_frame_light = 0x7f0803bc;
  
  /**
   * The private constructor blocks instantiation from outside the class, which keeps the type a
   * pure holder of static constants; nothing inside the class calls it.
   */
  private R$drawable() {}
}

/*
 * Holds int identifiers for animation resources as public static final fields, so other code can
 * name an animation by a field instead of a literal number. The only code is a static initializer
 * that sets two of the fields and a private constructor. All ids share the prefix 0x7f01,
 * following the Android resource id layout: the top byte is the package, the next byte is the
 * resource type and the low 16 bits are the entry.
 */
package com.soltator.android.camera;

public final class R$anim {
  /**
   * Declared without an initializer and set in the static block below, so unlike the other fields
   * it is not a compile-time constant. It cannot appear in a switch case label or an annotation,
   * and callers read it when the class initializes rather than having the number inlined.
   */
  public static final int left_out;

  /**
   * Values rise with the field names in alphabetical order, so abc_fade_in is 0x7f010000 and
   * abc_fade_out is 0x7f010001. Refer to the field rather than copying the hex literal.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int badge_up_down = 0x7f01000c;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int com_mixpanel_android_fade_in = 0x7f010019;

  public static final int com_mixpanel_android_fade_out = 0x7f01001a;

  public static final int design_bottom_sheet_slide_in = 0x7f01001b;

  public static final int design_bottom_sheet_slide_out = 0x7f01001c;

  public static final int design_snackbar_in = 0x7f01001d;

  public static final int design_snackbar_out = 0x7f01001e;

  public static final int engagement_anim = 0x7f01001f;

  public static final int fab_scale_down = 0x7f010020;

  public static final int fab_scale_up = 0x7f010021;

  public static final int fab_slide_in_from_left = 0x7f010022;

  public static final int fab_slide_in_from_right = 0x7f010023;

  public static final int fab_slide_out_to_left = 0x7f010024;

  public static final int fab_slide_out_to_right = 0x7f010025;

  public static final int fade_out_fast = 0x7f010029;

  public static final int fall_down_accelerate = 0x7f01002a;

  public static final int fragment_fast_out_extra_slow_in = 0x7f01002b;

  public static final int knowledge_fragment_in = 0x7f010030;

  public static final int knowledge_fragment_out = 0x7f010031;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010033;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010034;

  public static final int mtrl_card_lowers_interpolator = 0x7f010035;

  public static final int multislider_thumb_pressed_to_unpressed_thumb_animation = 0x7f010036;

  public static final int multislider_thumb_unpressed_to_pressed_thumb_0_animation = 0x7f010037;

  public static final int progress_indeterminate_horizontal_rect1 = 0x7f010040;

  public static final int progress_indeterminate_horizontal_rect1_scalex = 0x7f010041;

  public static final int progress_indeterminate_horizontal_rect1_translatex = 0x7f010042;

  public static final int progress_indeterminate_horizontal_rect2 = 0x7f010043;

  public static final int progress_indeterminate_horizontal_rect2_scalex = 0x7f010044;

  public static final int progress_indeterminate_horizontal_rect2_translatex = 0x7f010045;

  public static final int pulse_anim = 0x7f010046;

  /**
   * Like left_out, this field is left blank here and assigned in the static block. Its value
   * 0x7f010047 falls between pulse_anim (0x7f010046) and rotate_close (0x7f010048), which keeps
   * the alphabetical order of the ids.
   */
  public static final int right_in;

  public static final int rotate_close = 0x7f010048;

  public static final int rotate_open = 0x7f010049;

  public static final int scale_up = 0x7f01004a;

  public static final int slide_in_right = 0x7f01004d;

  public static final int slide_in_up = 0x7f01004e;

  public static final int slide_in_up_with_fade = 0x7f01004f;

  public static final int slide_out_down = 0x7f010050;

  public static final int slide_out_down_with_fade = 0x7f010051;

  public static final int slide_out_left = 0x7f010052;

  public static final int slide_out_up = 0x7f010053;

  public static final int stripe_3ds2_challenge_transition_slide_in = 0x7f010057;

  public static final int stripe_3ds2_challenge_transition_slide_out = 0x7f010058;

  public static final int stripe_card_widget_progress_fade_in = 0x7f010059;

  public static final int stripe_card_widget_progress_fade_out = 0x7f01005a;

  public static final int stripe_paymentsheet_transition_fade_in = 0x7f01005b;

  public static final int stripe_paymentsheet_transition_fade_out = 0x7f01005c;

  public static final int zoom_enter = 0x7f010061;

  public static final int zoom_exit = 0x7f010062;

  static {
    // Runs once when the class is initialized, before any read of left_out or right_in can see a
    // value. Java requires each blank final to be assigned exactly once here. The value 0x7f010032
    // lands between knowledge_fragment_out (0x7f010031) and mtrl_bottom_sheet_slide_in
    // (0x7f010033).
    left_out = 0x7f010032;
    right_in = 0x7f010047;
  }

  /**
   * Private so the class cannot be instantiated; it exists only as a holder of static ids.
   */
  private R$anim() {}
}

/*
 * Lists the int ids of view animation resources, which are passed to animation loaders or
 * transition calls that read the resource behind each id. The constants are inlined at compile
 * time into each caller, so callers built against different numbers than the packaged resources
 * would look up the wrong entry. The names appear in alphabetical order and the ids follow that
 * order, yet the run breaks in places, so no code should derive one id from another.
 */
package com.soltator.checkout;

/**
 * Final and without instance members, the class serves only to scope the static ids below.
 */
public final class R$anim {
    /**
     * The list starts at 2130771968 and rises by one per field through 2130772005 at
     * fab_slide_out_to_right.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int badge_up_down = 2130771980;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
    public static final int com_mixpanel_android_fade_in = 2130771993;
    public static final int com_mixpanel_android_fade_out = 2130771994;
    public static final int design_bottom_sheet_slide_in = 2130771995;
    public static final int design_bottom_sheet_slide_out = 2130771996;
    public static final int design_snackbar_in = 2130771997;
    public static final int design_snackbar_out = 2130771998;
    public static final int engagement_anim = 2130771999;
    public static final int fab_scale_down = 2130772000;
    public static final int fab_scale_up = 2130772001;
    public static final int fab_slide_in_from_left = 2130772002;
    public static final int fab_slide_in_from_right = 2130772003;
    public static final int fab_slide_out_to_left = 2130772004;
    public static final int fab_slide_out_to_right = 2130772005;
    /**
     * The run breaks here: 2130772005 is followed by 2130772009, leaving three unnamed ids. Later
     * breaks repeat, for example 2130772023 followed by 2130772032 at
     * progress_indeterminate_horizontal_rect1.
     */
    public static final int fade_out_fast = 2130772009;
    public static final int fall_down_accelerate = 2130772010;
    public static final int fragment_fast_out_extra_slow_in = 2130772011;
    public static final int knowledge_fragment_in = 2130772016;
    public static final int knowledge_fragment_out = 2130772017;
    public static final int mtrl_bottom_sheet_slide_in = 2130772019;
    public static final int mtrl_bottom_sheet_slide_out = 2130772020;
    public static final int mtrl_card_lowers_interpolator = 2130772021;
    public static final int multislider_thumb_pressed_to_unpressed_thumb_animation = 2130772022;
    public static final int multislider_thumb_unpressed_to_pressed_thumb_0_animation = 2130772023;
    public static final int progress_indeterminate_horizontal_rect1 = 2130772032;
    public static final int progress_indeterminate_horizontal_rect1_scalex = 2130772033;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 2130772034;
    public static final int progress_indeterminate_horizontal_rect2 = 2130772035;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 2130772036;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 2130772037;
    public static final int pulse_anim = 2130772038;
    public static final int rotate_close = 2130772040;
    public static final int rotate_open = 2130772041;
    public static final int scale_up = 2130772042;
    public static final int show_footer = 2130772043;
    public static final int slide_in_right = 2130772045;
    public static final int slide_in_up = 2130772046;
    public static final int slide_out_down = 2130772048;
    public static final int slide_out_left = 2130772050;
    public static final int slide_out_up = 2130772051;
    public static final int slide_up = 2130772052;
    /**
     * The ids continue rising after a further gap, from 2130772052 at slide_up to 2130772055 here.
     * Code that needs a neighbouring animation must name it rather than add or subtract from this
     * value.
     */
    public static final int stripe_3ds2_challenge_transition_slide_in = 2130772055;
    public static final int stripe_3ds2_challenge_transition_slide_out = 2130772056;
    public static final int stripe_card_widget_progress_fade_in = 2130772057;
    public static final int stripe_card_widget_progress_fade_out = 2130772058;
    public static final int stripe_paymentsheet_transition_fade_in = 2130772059;
    public static final int stripe_paymentsheet_transition_fade_out = 2130772060;
    public static final int zoom_enter = 2130772065;
    public static final int zoom_exit = 2130772066;

    /**
     * The private constructor means the constants are only ever read statically.
     */
    private R$anim() {
    }
}

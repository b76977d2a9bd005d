/*
 * Groups named int constants, one per animation entry, in a final holder class with no methods and
 * no instances. Most fields are initialized inline, so they are compile-time constants and code
 * that reads them gets the value copied in when it is compiled. The two fields set in the static
 * block are different: they are read from this class at run time, and the first such read triggers
 * its initialization. Values rise in declaration order and are all distinct, with gaps between
 * some neighbours, so no field's value can be worked out from its position.
 */
package com.soltator.android;

public final class R$anim {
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
    public static final int fragment_fast_out_extra_slow_in = 2130772011;
    public static final int knowledge_fragment_in = 2130772016;
    public static final int knowledge_fragment_out = 2130772017;
    public static final int mtrl_bottom_sheet_slide_in = 2130772019;
    public static final int mtrl_bottom_sheet_slide_out = 2130772020;
    public static final int mtrl_card_lowers_interpolator = 2130772021;
    public static final int progress_indeterminate_horizontal_rect1 = 2130772032;
    public static final int progress_indeterminate_horizontal_rect1_scalex = 2130772033;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 2130772034;
    public static final int progress_indeterminate_horizontal_rect2 = 2130772035;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 2130772036;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 2130772037;
    /**
     * Declared final without an initializer, so this is not a constant variable: it cannot be a
     * switch case label, and every read goes through this class instead of being inlined into the
     * caller.
     */
    public static final int slide_in_up;
    public static final int slide_out_down;

    /**
     * With the constructor private, the class is used only through its static fields and no
     * instance can be made from outside.
     */
    private R$anim() {
    }

    static {
        // Each blank final must be assigned exactly once in this block or compilation fails.
        // Changing a value here reaches callers without rebuilding them, unlike the inline
        // constants above.
        slide_in_up = 2130772046;
        slide_out_down = 2130772048;
    }
}

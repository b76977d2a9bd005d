/*
 * Holds integer identifiers of array resources, which code resolves through
 * Resources.getStringArray, getIntArray or obtainTypedArray to get the actual entries.
 */
package com.soltator.garvodex;

public final class R$array {
    /**
     * 2130903040 is 0x7F030000: package 0x7F, type 0x03, entry 0; the field holds the resource ID,
     * never the array's length or contents.
     */
    public static final int autosize_full_text_sizes = 2130903040;
    public static final int autosize_large_sizes = 2130903041;
    public static final int autosize_medium_large_sizes = 2130903042;
    public static final int autosize_medium_small_text_sizes = 2130903043;
    public static final int autosize_medium_text_sizes = 2130903044;
    public static final int autosize_small_text_sizes = 2130903045;
    public static final int autosize_smallest_text_sizes = 2130903046;
    public static final int br_state_codes = 2130903047;
    public static final int br_states = 2130903048;
    public static final int category_private_list = 2130903049;
    public static final int category_private_list_constants = 2130903050;
    public static final int category_public_list = 2130903051;
    public static final int category_public_list_constants = 2130903052;
    public static final int pref_dark_mode_entries_values = 2130903063;
    public static final int shipping_types = 2130903180;
    public static final int us_state_codes = 2130903182;
    public static final int us_states = 2130903183;

    /**
     * The private constructor blocks instantiation.
     */
    private R$array() {
    }
}

/*
 * Holds named int constants for array entries; the first seven are compile-time constants, while
 * the last is assigned in the static block.
 */
package com.soltator.android;

public final class R$array {
    public static final int autosize_full_text_sizes = 2130903040;
    public static final int autosize_large_sizes = 2130903041;
    public static final int autosize_medium_large_sizes = 2130903042;
    public static final int autosize_medium_small_text_sizes = 2130903043;
    public static final int autosize_medium_text_sizes = 2130903044;
    public static final int autosize_small_text_sizes = 2130903045;
    public static final int autosize_smallest_text_sizes = 2130903046;
    public static final int pref_dark_mode_entries_values;

    private R$array() {
    }

    static {
        // Set here rather than inline, this value is read at run time and cannot be used as a
        // switch case label.
        pref_dark_mode_entries_values = 2130903063;
    }
}

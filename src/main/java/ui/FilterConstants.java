package ui;

/**
 * Limits shared by the filter lists.
 */
public final class FilterConstants {
    /** Rows a collapsed filter list shows. */
    public static final int COLLAPSED_LIMIT = 3;

    private FilterConstants() {
    }
}

package util;

/**
 * Picks a range of values.
 */
public interface RangePicker {

    /**
     * The type a shared callback registers as to hear of a picked range.
     */
    interface SelectionListener {
    }
}

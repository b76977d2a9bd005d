package util;

/**
 * State shared by every table read from a flat buffer; the single instance is made by the first
 * table.
 */
public final class SharedState {

    public static SharedState instance;
}

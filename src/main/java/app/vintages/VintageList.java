package app.vintages;

/**
 * A list of vintages.
 */
public interface VintageList {

    /**
     * The type a shared handler registers as to bind the vintages of a list.
     */
    interface Binder {
    }
}

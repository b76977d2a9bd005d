/*
 * Kinds of camera page: quick compare, wine list or single.
 */
package app.camera;

public enum PageType {
    QUICK_COMPARE,
    WINE_LIST,
    SINGLE
}

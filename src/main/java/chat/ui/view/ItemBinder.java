/*
 * Implemented by view holders that fill their views from a feed item.
 */
package chat.ui.view;

public interface ItemBinder {
    void bind(Object item);
}

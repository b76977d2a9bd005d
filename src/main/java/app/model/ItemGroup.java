package app.model;

/**
 * A group of items, compared item by item when a list of groups changes.
 */
public interface ItemGroup {
    Item[] getItems();
}

package app.transition.diff;

import app.model.ItemGroup;

/**
 * Tells whether the old and the new version of a group hold equal items.
 */
public abstract class TransitionBase {
    public abstract boolean areItemsEqual(ItemGroup oldItem, ItemGroup newItem);
}

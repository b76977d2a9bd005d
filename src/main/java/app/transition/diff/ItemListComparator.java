/*
 * Compares two item groups by their item arrays, reporting them equal only when both have the same
 * length and pairwise equal items in the same order.
 */
package app.transition.diff;

import kotlin.jvm.internal.Intrinsics;

import app.model.Item;
import app.model.ItemGroup;

public final class ItemListComparator extends TransitionBase {

    public static final ItemListComparator INSTANCE = new ItemListComparator();

    @Override
    public boolean areItemsEqual(ItemGroup oldItem, ItemGroup newItem) {
        Item[] oldList = oldItem.getItems();
        Item[] newList = newItem.getItems();

        // Checking lengths first keeps the loop index in bounds for both arrays; lengths 3 and 4
        // return false at once.
        if (oldList.length != newList.length) {
            return false;
        }
        for (int i = 0; i != oldList.length; i++) {
            // Kotlin's null-safe equality, so two null entries count as equal.
            if (!Intrinsics.areEqual(oldList[i], newList[i])) {
                return false;
            }
        }
        return true;
    }

}

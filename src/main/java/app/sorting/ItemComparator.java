package app.sorting;

import java.util.Comparator;

import app.reviews2.CriticsItemsAdapter;

/**
 * Orders critic reviews and awards by rank, the best ranked (lowest number) first. The kind names the list being
 * sorted.
 */
public final class ItemComparator implements Comparator<CriticsItemsAdapter.CriticItem> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CriticsItemsAdapter.CriticItem first, CriticsItemsAdapter.CriticItem second) {
        return Integer.compare(first.getRank(), second.getRank());
    }
}

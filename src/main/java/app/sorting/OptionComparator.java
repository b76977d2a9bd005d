package app.sorting;

import com.soltator.jsonModels.WineClubOptions;

import java.util.Comparator;

/**
 * Orders a wine club's options (its price tiers) by the position the club gives them, first
 * position first. The kind names the list being sorted.
 */
public final class OptionComparator implements Comparator<WineClubOptions> {
    public final int kind;

    public OptionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(WineClubOptions first, WineClubOptions second) {
        return Integer.compare(first.position, second.position);
    }
}

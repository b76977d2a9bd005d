package util;

import android.graphics.Rect;

import com.soltator.restmanager.jsonModels.MenuScanMatch;

import java.util.Comparator;

/**
 * Orders wine-list matches the way the list is read: by the top of each match's box, then by its
 * left edge. Matches without a box go last.
 */
public final class MatchComparator implements Comparator<MenuScanMatch> {
    public final int kind;

    public MatchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(MenuScanMatch first, MenuScanMatch second) {
        Rect a = first.getRect();
        Rect b = second.getRect();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a.top != b.top) {
            return Integer.compare(a.top, b.top);
        }
        return Integer.compare(a.left, b.left);
    }
}

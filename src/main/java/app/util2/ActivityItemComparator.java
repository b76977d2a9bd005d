package app.util2;

import com.soltator.jsonModels.ActivityItem;

import java.util.Comparator;

// Orders activity items by occurred_at in descending order
public final class ActivityItemComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        // Both arguments must be ActivityItem, or the cast throws ClassCastException.
        ActivityItem o1 = (ActivityItem) x;
        ActivityItem o2 = (ActivityItem) y;

        // Arguments are swapped so the newest item sorts first. occurred_at must be non-null.
        return o2.occurred_at.compareTo(o1.occurred_at);
    }
}

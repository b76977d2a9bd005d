/*
 * Tests whether the list entry at a given index is an activity item with the stored id.
 */
package app.util2;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

public final class ActivityIdPredicate implements IntPredicate {
    public final List items;
    public final long id;

    @Override
    public final boolean test(int index) {
        List items = this.items;
        long targetId = id;
        // A non-ActivityItem entry throws ClassCastException, while a null entry yields false.
        ActivityItemBase base = (ActivityItem) items.get(index);
        return base != null && base.id == targetId;
    }

    public ActivityIdPredicate(long id, ArrayList items) {
        this.items = items;
        this.id = id;
    }
}

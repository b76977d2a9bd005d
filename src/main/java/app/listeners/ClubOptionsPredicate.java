/*
 * Tests items against a stored value in one of two ways, chosen by kind.
 */
package app.listeners;

import android.os.Handler;

import app.checkout2.WineClubs;
import com.soltator.jsonModels.WineClubOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class ClubOptionsPredicate implements Predicate
{
    public final int kind;
    public final Object value;

    public ClubOptionsPredicate(Object value, int kind)
    {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object o)
    {
        switch (this.kind)
        {
            // Kind 0: value is a list and the item a HashMap, and the item passes when the list
            // contains the map's first key in iteration order; an empty map throws
            // NoSuchElementException from next().
            case 0:
                List initialOptions = (List)this.value;
                return initialOptions.contains(((HashMap)o).keySet().iterator().next());
            default:
            {
                WineClubOptions options = (WineClubOptions) this.value;
                WineClubOptions que = (WineClubOptions) o;
                Handler handler = WineClubs.mainHandler;
                // Any other kind: two WineClubOptions match when their discountPercentage values
                // are equal, and two nulls count as equal.
                return Objects.equals(options.discountPercentage, que.discountPercentage);
            }
        }
    }
}

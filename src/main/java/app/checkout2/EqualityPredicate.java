/*
 * Predicate whose test depends on kind. Kind 0 compares the discountAmount of two WineClubOptions
 * with Objects.equals, so two null amounts count as equal. Any other kind compares the ids of two
 * Merchant objects.
 */
package app.checkout2;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.WineClubOptions;

import java.io.Serializable;
import java.util.Objects;
import java.util.function.Predicate;

public final class EqualityPredicate implements Predicate
{
    public final int kind;
    public final Serializable expected;

    public EqualityPredicate(final Serializable expected, final int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            case 0:
                // The casts assume the tested object matches the type that kind selects; a
                // mismatch throws ClassCastException.
                return Objects.equals(((WineClubOptions)this.expected).discountAmount, ((WineClubOptions)o).discountAmount);
            default:
                return ((Merchant)o).getId() == ((Merchant)this.expected).getId();
        }
    }
}

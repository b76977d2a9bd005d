package app.checkout2;

import com.soltator.jsonModels.WineClubOptions;

import java.math.BigDecimal;
import java.util.function.Predicate;

/**
 * Keeps a wine club option whose discount amount equals the given option's; two absent amounts
 * count as equal, and amounts are compared by value, so 10 and 10.00 match. The kind names the
 * check it is used for.
 */
public final class SameDiscountPredicate implements Predicate<WineClubOptions> {
    public final WineClubOptions option;
    public final int kind;

    public SameDiscountPredicate(WineClubOptions option, int kind) {
        this.option = option;
        this.kind = kind;
    }

    @Override
    public boolean test(WineClubOptions other) {
        BigDecimal first = option.discountAmount;
        BigDecimal second = other.discountAmount;
        if (first == null || second == null) {
            return first == second;
        }
        return first.compareTo(second) == 0;
    }
}

/*
 * Tests an item against a list in one of two modes. Mode 0 casts the item to a Merchant and checks
 * whether any list element matches it through EqualityPredicate with argument 1. Any other mode
 * casts the item to a String and checks plain list membership.
 */
package app.profile;

import app.checkout2.EqualityPredicate;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class ContainsMerchantFilter implements Predicate {
    public final List items;
    public final int mode;

    public ContainsMerchantFilter(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final boolean test(Object object) {
        switch (mode) {
            case 0:
                Collection collection = items;
                // Passing an object of the wrong type for the current mode throws
                // ClassCastException.
                Merchant merchant = (Merchant) object;
                return collection.stream().anyMatch(new EqualityPredicate(merchant, 1));
            default:
                String type = (String) object;
                return items.contains(type);
        }
    }
}

package sorting;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.jsonModels.Card;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders home cards, carts and wine bands, each the way its list is shown, chosen by mode:
 * 4 server cards by priority, highest first; 5 carts by their last update, newest first (never
 * updated ones by creation); 6 band interactions by weight, heaviest first.
 */
public final class CardSortComparator implements Comparator<Object> {
    public final int mode;

    public CardSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (mode) {
            case 4:
                return Integer.compare(((Card) second).priority, ((Card) first).priority);
            case 5:
                return compareDatesNewestFirst(cartDate((CartBackend) first), cartDate((CartBackend) second));
            case 6:
                return Integer.compare(((WineBandInteraction) second).getWeight(), ((WineBandInteraction) first).getWeight());
            default:
                return 0;
        }
    }

    private static Date cartDate(CartBackend cart) {
        return cart.updated_at != null ? cart.updated_at : cart.created_at;
    }

    // Missing dates sort last.
    private static int compareDatesNewestFirst(Date first, Date second) {
        if (first == null && second == null) {
            return 0;
        } else if (first == null) {
            return 1;
        } else if (second == null) {
            return -1;
        }
        return second.compareTo(first);
    }
}

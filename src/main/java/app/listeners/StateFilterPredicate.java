package app.listeners;

import com.soltator.jsonModels.WineClubOptions;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate whose test is picked by type. 0 keeps a list entry (a map of code to name) whose code
 * is among the given codes; 1 keeps a wine club option with the same discount percentage as the
 * given option.
 */
public final class StateFilterPredicate implements Predicate {
    public final Object value;
    public final int type;

    public StateFilterPredicate(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                List codes = (List) this.value;
                for (Object code : ((Map) obj).keySet()) {
                    if (codes.contains(code)) {
                        return true;
                    }
                }
                return false;
            default:
                return Objects.equals(((WineClubOptions) obj).discountPercentage, ((WineClubOptions) this.value).discountPercentage);
        }
    }
}

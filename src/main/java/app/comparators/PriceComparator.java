package app.comparators;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.Comparator;

/**
 * Comparator whose order is picked by type: 3 users by alias (case ignored, no alias last), 4 top
 * lists by level (no level last), 7 user adventures by adventure id (the adventure lists' one shared
 * order); any other type (5, 6) ice pack prices by bottle ceiling, smallest first.
 */
public final class PriceComparator implements Comparator {
    public final int type;

    public PriceComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 3: {
                String alias1 = ((User) first).getAlias();
                String alias2 = ((User) second).getAlias();
                if (alias1 == null || alias2 == null) {
                    return alias1 == null ? (alias2 == null ? 0 : 1) : -1;
                }
                return alias1.compareToIgnoreCase(alias2);
            }
            case 4: {
                Integer level1 = ((TopListBackend) first).getLevel();
                Integer level2 = ((TopListBackend) second).getLevel();
                if (level1 == null || level2 == null) {
                    return level1 == null ? (level2 == null ? 0 : 1) : -1;
                }
                return level1.compareTo(level2);
            }
            case 7:
                return Long.compare(((UserAdventure) first).adventureId, ((UserAdventure) second).adventureId);
            default:
                return Integer.compare(((IcePacksBackend.Price) first).bottles_ceiling, ((IcePacksBackend.Price) second).bottles_ceiling);
        }
    }
}

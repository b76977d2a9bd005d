package ordering;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders by mode: 4 wine band interactions by when the user last interacted with the band, most
 * recent first; bands never interacted with come last.
 */
public final class ReviewComparator implements Comparator<Object> {
    public final int mode;

    public ReviewComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (mode) {
            case 4: {
                Date date1 = ((WineBandInteraction) first).getLastInteracted();
                Date date2 = ((WineBandInteraction) second).getLastInteracted();
                if (date1 == null && date2 == null) {
                    return 0;
                } else if (date1 == null) {
                    return 1;
                } else if (date2 == null) {
                    return -1;
                }
                return date2.compareTo(date1);
            }
            default:
                return 0;
        }
    }
}

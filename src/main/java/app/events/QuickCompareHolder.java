/*
 * Wraps one QuickCompare in a public field that receivers may replace.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.QuickCompare;

public final class QuickCompareHolder {

    public QuickCompare quickCompare;

    public QuickCompareHolder(QuickCompare quickCompare) {
        this.quickCompare = quickCompare;
    }
}

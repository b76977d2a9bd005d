/*
 * Holds a final list of vintages and a long id, plus three reassignable lists of Longs and
 * Integers.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

public final class VintageList {

    public final List<Vintage> vintages;
    public final long id;
    public List<Long> ids;
    public List<Integer> values;
    public List<Long> otherIds;

    /**
     * This constructor leaves ids, values and otherIds null, so readers must check them.
     */
    public VintageList(long id, ArrayList arrayList) {
        this.vintages = arrayList;
        this.id = id;
    }

    public VintageList(long id, ArrayList arrayList, List ids, List values, List otherIds) {
        this.vintages = arrayList;
        this.id = id;
        this.ids = ids;
        this.values = values;
        this.otherIds = otherIds;
    }
}

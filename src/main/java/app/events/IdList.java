/*
 * Stores the given raw ArrayList as a List of Long ids, through an unchecked assignment.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class IdList {

    public final List<Long> ids;

    public IdList(ArrayList arrayList) {
        this.ids = arrayList;
    }
}

package app.events;

import java.util.ArrayList;
import java.util.List;

public final class IdListTwo {

    public final List<Long> ids;

    /**
     * Keeps the given list itself, not a copy.
     */
    public IdListTwo(ArrayList arrayList) {
        this.ids = arrayList;
    }
}

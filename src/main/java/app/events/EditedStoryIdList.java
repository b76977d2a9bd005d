/*
 * Exposes the given raw ArrayList as a typed List of Long ids, through an unchecked assignment.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class EditedStoryIdList {

    public final List<Long> ids;

    public EditedStoryIdList(ArrayList arrayList) {
        this.ids = arrayList;
    }
}

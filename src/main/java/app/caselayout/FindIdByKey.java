/*
 * Maps a List of ListItem to the id of the first item whose key equals the spec's caseListName.
 * Later matches are ignored, and an empty list or a list with no match yields the empty string.
 */
package app.caselayout;

import java.util.List;

import model.ListItem;
import listviews.CaseListSpec;
import app.functional.Function2;

public final class FindIdByKey implements Function2 {
    public final CaseListSpec params;

    public FindIdByKey(CaseListSpec offlineListViewReader) {
        this.params = offlineListViewReader;
    }

    @Override
    public final Object apply(Object input) {
        List<ListItem> list = (List) input;
        for (ListItem item : list) {
            if (item.getKey().equals(this.params.caseListName)) {
                return item.getId();
            }
        }
        return "";
    }
}

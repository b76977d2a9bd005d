package app.caselayout;

import java.util.List;

import model.ListItem;
import params.OfflineListViewParams;
import util.Mapper;

/**
 * Returns the label of the first list item whose key equals params.key, or "" when no item
 * matches.
 */
public final class FindLabelByKey implements Mapper {
    public final OfflineListViewParams params;

    public FindLabelByKey(OfflineListViewParams offlineListViewReader) {
        this.params = offlineListViewReader;
    }

    @Override
    public final Object apply(Object input) {
        List<ListItem> list = (List) input;
        for (ListItem item : list) {
            // A null item key throws here; with duplicate keys the first item wins.
            if (item.getKey().equals(this.params.key)) {
                return item.getLabel();
            }
        }
        return "";
    }
}

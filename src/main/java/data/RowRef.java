package data;

import com.google.android.gms.common.data.DataHolder;

/**
 * View of one row of a DataHolder: the holder, the row and the index of the cursor window that
 * holds that row.
 */
public class RowRef {
    public final DataHolder holder;
    public final int row;
    public final int windowIndex;

    public RowRef(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
        this.windowIndex = holder.getWindowIndex(row);
    }
}

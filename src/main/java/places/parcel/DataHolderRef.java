/*
 * Binds one DataHolder row to RowRef by forwarding both constructor arguments.
 */
package places.parcel;

import com.google.android.gms.common.data.DataHolder;

import data.RowRef;

public class DataHolderRef extends RowRef {
    public DataHolderRef(DataHolder dataHolder, int row) {
        super(dataHolder, row);
    }
}

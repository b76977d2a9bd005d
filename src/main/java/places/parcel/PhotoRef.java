package places.parcel;

import com.google.android.gms.common.data.DataHolder;

/**
 * Row view over a DataHolder that reads the photo_fife_url column at construction.
 */
public final class PhotoRef extends DataHolderRef {
    public PhotoRef(DataHolder dataHolder, int row) {
        super(dataHolder, row);
        // Reads the photo URL column of this row; the value is not kept.
        this.holder.getString("photo_fife_url", this.row, this.windowIndex);
    }
}

/*
 * Reads two int fields, ids 1 and 2, from a Parcel and builds a zzb from them, passing any other
 * id to ParcelReader.skipField until the end position from the object header is reached. A missing
 * field stays 0, and a repeated id keeps its last value.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzb;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int intField1 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                intField1 = ParcelReader.readInt(header, parcel);
            } else if (fieldId != 2) {
                ParcelReader.skipField(header, parcel);
            } else {
                intField2 = ParcelReader.readInt(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzb(intField1, intField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzb[size];
    }
}

/*
 * Decodes a zzau from a Parcel with four string fields, ids 1 to 4, and two int fields, ids 6 and
 * 7, looping until the end position from the object header. Absent strings stay null and absent
 * ints 0; id 5 and any other unmatched id go to ParcelReader.skipField.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzau;

public final class PlaceNamesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int intField6 = 0;
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        int intField7 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                stringField1 = ParcelReader.readString(header, parcel);
            } else if (fieldId == 2) {
                stringField2 = ParcelReader.readString(header, parcel);
            } else if (fieldId == 3) {
                stringField3 = ParcelReader.readString(header, parcel);
            } else if (fieldId != 4) {
                if (fieldId == 6) {
                    intField6 = ParcelReader.readInt(header, parcel);
                } else if (fieldId != 7) {
                    ParcelReader.skipField(header, parcel);
                } else {
                    intField7 = ParcelReader.readInt(header, parcel);
                }
            } else {
                stringField4 = ParcelReader.readString(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzau(stringField1, stringField2, stringField3, stringField4, intField6, intField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzau[size];
    }
}

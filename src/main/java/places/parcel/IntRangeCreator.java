/*
 * Decodes a zzao from a Parcel: two int fields, ids 1 and 2, are read in a loop that runs until
 * the position reaches the end taken from the object header, and other ids go to
 * ParcelReader.skipField. Missing fields stay 0; PlaceGroupCreator and PlaceSettingsCreator read
 * lists of this type through zzao.CREATOR.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzao;

public final class IntRangeCreator implements Parcelable.Creator {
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
        return new zzao(intField1, intField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzao[size];
    }
}

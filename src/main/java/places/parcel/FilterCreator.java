/*
 * Rebuilds a zzai from a Parcel: the object header yields an end position, and tagged fields are
 * read in a loop until the parcel position reaches it. Ids 1 to 5 fill an Integer list, a string,
 * a Uri, a float and an int, and any other id goes to ParcelReader.skipField. Fields absent from
 * the parcel keep their defaults, null for objects and zero for numbers, and a repeated id keeps
 * its last value.
 */
package places.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzai;

import java.util.ArrayList;

public final class FilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        ArrayList intListField1 = null;
        String stringField2 = null;
        Uri uri = null;
        float floatField4 = 0.0f;
        int intField5 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                intListField1 = ParcelReader.readIntegerList(header, parcel);
            } else if (fieldId == 2) {
                stringField2 = ParcelReader.readString(header, parcel);
            } else if (fieldId == 3) {
                uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
            } else if (fieldId == 4) {
                floatField4 = ParcelReader.readFloat(header, parcel);
            } else if (fieldId != 5) {
                ParcelReader.skipField(header, parcel);
            } else {
                intField5 = ParcelReader.readInt(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzai(intListField1, stringField2, uri, floatField4, intField5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzai[size];
    }
}

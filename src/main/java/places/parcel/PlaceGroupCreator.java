/*
 * Decodes a zzal from a Parcel holding two typed lists: id 1 is read element by element through
 * zzao.CREATOR and id 2 through zzan.CREATOR, the types IntRangeCreator and PlaceSettingsCreator
 * build. Reading stops at the end position from the object header, other ids go to
 * ParcelReader.skipField, and a missing list stays null. PlaceEntityCreator reads this type as its
 * field 21.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.location.places.internal.zzan;
import com.google.android.gms.location.places.internal.zzao;

import java.util.ArrayList;

public final class PlaceGroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        ArrayList intRanges = null;
        ArrayList placeSettings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                intRanges = ParcelReader.readTypedList(parcel, header, zzao.CREATOR);
            } else if (fieldId != 2) {
                ParcelReader.skipField(header, parcel);
            } else {
                placeSettings = ParcelReader.readTypedList(parcel, header, zzan.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzal(intRanges, placeSettings);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzal[size];
    }
}

/*
 * Decodes a zzak from a Parcel: field 1 is a nested PlaceEntity read through PlaceEntity.CREATOR,
 * the type PlaceEntityCreator builds, and field 2 is a float. The loop stops at the end position
 * from the object header and other ids go to ParcelReader.skipField; a missing entity stays null
 * and a missing float 0.0f.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzak;

public final class PlaceScoreCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        float floatField2 = 0.0f;
        PlaceEntity placeEntity = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                placeEntity = ParcelReader.readParcelable(parcel, header, PlaceEntity.CREATOR);
            } else if (fieldId != 2) {
                ParcelReader.skipField(header, parcel);
            } else {
                floatField2 = ParcelReader.readFloat(header, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzak(placeEntity, floatField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }
}

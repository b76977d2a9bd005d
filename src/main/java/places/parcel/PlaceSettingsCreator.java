/*
 * Decodes a zzan from a Parcel: six int fields with ids 1 to 6 and, at id 7, a typed list whose
 * elements zzao.CREATOR reads, zzao being the type IntRangeCreator builds. Fields are matched by
 * id in a switch until the position reaches the end from the object header, so their order in the
 * parcel does not matter. PlaceGroupCreator reads lists of this type as its field 2.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzan;
import com.google.android.gms.location.places.internal.zzao;

import java.util.ArrayList;

public final class PlaceSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int intField1 = 0;
        int intField2 = 0;
        int intField3 = 0;
        int intField4 = 0;
        int intField5 = 0;
        int intField6 = 0;
        ArrayList intRanges = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    intField1 = ParcelReader.readInt(header, parcel);
                    break;
                case 2:
                    intField2 = ParcelReader.readInt(header, parcel);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(header, parcel);
                    break;
                case 4:
                    intField4 = ParcelReader.readInt(header, parcel);
                    break;
                case 5:
                    intField5 = ParcelReader.readInt(header, parcel);
                    break;
                case 6:
                    intField6 = ParcelReader.readInt(header, parcel);
                    break;
                case 7:
                    intRanges = ParcelReader.readTypedList(parcel, header, zzao.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Unread ints stay 0 and an unread list stays null.
        return new zzan(intField1, intField2, intField3, intField4, intField5, intField6, intRanges);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzan[size];
    }
}

/*
 * Decodes a zzc from a Parcel by looping over tagged fields up to the end position from the object
 * header and switching on each field id. Ids 1 to 9 hold strings, an Integer list, an int, and
 * three typed lists whose elements zzb.CREATOR decodes, zzb being the type IntPairCreator builds;
 * other ids go to ParcelReader.skipField. Absent fields stay null or 0.
 */
package places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.zzb;
import com.google.android.gms.location.places.internal.zzc;

import java.util.ArrayList;

public final class PlaceAttributesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String stringField2 = null;
        ArrayList intListField3 = null;
        String stringField1 = null;
        ArrayList intPairsField4 = null;
        String stringField6 = null;
        ArrayList intPairsField7 = null;
        String stringField8 = null;
        ArrayList intPairsField9 = null;
        int intField5 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    stringField1 = ParcelReader.readString(header, parcel);
                    break;
                case 2:
                    stringField2 = ParcelReader.readString(header, parcel);
                    break;
                case 3:
                    intListField3 = ParcelReader.readIntegerList(header, parcel);
                    break;
                case 4:
                    intPairsField4 = ParcelReader.readTypedList(parcel, header, zzb.CREATOR);
                    break;
                case 5:
                    intField5 = ParcelReader.readInt(header, parcel);
                    break;
                case 6:
                    stringField6 = ParcelReader.readString(header, parcel);
                    break;
                case 7:
                    intPairsField7 = ParcelReader.readTypedList(parcel, header, zzb.CREATOR);
                    break;
                case 8:
                    stringField8 = ParcelReader.readString(header, parcel);
                    break;
                case 9:
                    intPairsField9 = ParcelReader.readTypedList(parcel, header, zzb.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments follow the constructor's order, not id order: id 2 first, then 3, 5, 1, 4, 6,
        // 7, 8, 9, so swapping two same-typed strings or lists here would compile yet misassign
        // data.
        return new zzc(stringField2, intListField3, intField5, stringField1, intPairsField4, stringField6, intPairsField7, stringField8, intPairsField9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}

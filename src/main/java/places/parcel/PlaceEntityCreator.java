/*
 * Decodes a PlaceEntity from a Parcel, looping from the current position to the end given by the
 * object header and switching on each field id. Nested values go to other creators: LatLng,
 * LatLngBounds and Uri, plus a zzal through zzal.CREATOR and a zzai through zzai.CREATOR, the
 * types PlaceGroupCreator and FilterCreator build. Ids 2, 3, 12, 13, 16 and 18 have no case and,
 * like any id above 23, go to ParcelReader.skipField.
 */
package places.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzai;
import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public final class PlaceEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        // Defaults for fields the parcel omits: 0 or 0.0f for numbers, false for id 9, null for
        // objects.
        int intField11 = 0;
        float floatField5 = 0.0f;
        float floatField10 = 0.0f;
        String stringField1 = null;
        ArrayList intListField20 = null;
        String stringField19 = null;
        String stringField14 = null;
        String stringField15 = null;
        ArrayList stringListField17 = null;
        LatLng latLng = null;
        LatLngBounds latLngBounds = null;
        String stringField7 = null;
        Uri uri = null;
        // Holds id 21, decoded through zzal.CREATOR; stays null when the parcel lacks it.
        zzal placeGroup = null;
        zzai filter = null;
        String stringField23 = null;
        boolean booleanField9 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    stringField1 = ParcelReader.readString(header, parcel);
                    break;
                case 4:
                    latLng = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    floatField5 = ParcelReader.readFloat(header, parcel);
                    break;
                case 6:
                    latLngBounds = ParcelReader.readParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 7:
                    stringField7 = ParcelReader.readString(header, parcel);
                    break;
                case 8:
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    booleanField9 = ParcelReader.readBoolean(header, parcel);
                    break;
                case 10:
                    floatField10 = ParcelReader.readFloat(header, parcel);
                    break;
                case 11:
                    intField11 = ParcelReader.readInt(header, parcel);
                    break;
                case 14:
                    stringField14 = ParcelReader.readString(header, parcel);
                    break;
                case 15:
                    stringField15 = ParcelReader.readString(header, parcel);
                    break;
                case 17:
                    stringListField17 = ParcelReader.readStringList(header, parcel);
                    break;
                case 19:
                    stringField19 = ParcelReader.readString(header, parcel);
                    break;
                case 20:
                    intListField20 = ParcelReader.readIntegerList(header, parcel);
                    break;
                case 21:
                    placeGroup = ParcelReader.readParcelable(parcel, header, zzal.CREATOR);
                    break;
                case 22:
                    filter = ParcelReader.readParcelable(parcel, header, zzai.CREATOR);
                    break;
                case 23:
                    stringField23 = ParcelReader.readString(header, parcel);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments follow the constructor's order rather than id order: 1, 20, 19, 14, 15, 17, 4,
        // 5, 6, 7, 8, 9, 10, 11, 21, 22, 23; swapping two same-typed ones, such as ids 5 and 10 or
        // 14 and 15, compiles but misassigns data.
        return new PlaceEntity(stringField1, intListField20, stringField19, stringField14, stringField15, stringListField17, latLng, floatField5, latLngBounds, stringField7, uri, booleanField9, floatField10, intField11, placeGroup, filter, stringField23);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements of the returned array start as null.
        return new PlaceEntity[size];
    }
}

/*
 * Reads a GeofencingRequest from a SafeParcel: id 1 is a list built with zzbj.CREATOR, id 2 an
 * int, and ids 3 and 4 strings. They are gathered in any order before the end check and the
 * constructor call.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator<GeofencingRequest> {
    @Override // android.os.Parcelable.Creator
    public final GeofencingRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Field 3 starts as an empty string, not null, while field 4 starts null, so only field 4
        // reaches the constructor as null when absent.
        String str2 = "";
        ArrayList arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, zzbj.CREATOR);
            } else if (c == 2) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 through 4.
        return new GeofencingRequest(arrayList, i, str2, str);
    }

    @Override // android.os.Parcelable.Creator
    public final GeofencingRequest[] newArray(int i) {
        return new GeofencingRequest[i];
    }
}

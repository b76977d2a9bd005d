/*
 * Reads a SleepSegmentRequest from a SafeParcel: id 1 is a list of zzce built with zzce.CREATOR
 * and id 2 is an int, passed to the constructor in that order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzce;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator<SleepSegmentRequest> {
    @Override // android.os.Parcelable.Creator
    public final SleepSegmentRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The list stays null and the int stays zero if their fields are missing.
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, zzce.CREATOR);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading stopped short of, or ran past, the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SleepSegmentRequest(arrayList, i);
    }

    @Override // android.os.Parcelable.Creator
    public final SleepSegmentRequest[] newArray(int i) {
        return new SleepSegmentRequest[i];
    }
}

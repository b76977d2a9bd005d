/*
 * Reads an ActivityTransitionRequest from a SafeParcel. Two typed lists (transitions under id 1,
 * client identities under id 3) and two strings (ids 2 and 4) are collected in any order and
 * passed to the constructor after the end check.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator<ActivityTransitionRequest> {
    @Override // android.os.Parcelable.Creator
    public final ActivityTransitionRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All four start null, so a parcel missing a field yields a request with a null list or
        // string in that place.
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                // createTypedList builds each element with ActivityTransition.CREATOR; id 3 does
                // the same with ClientIdentity.CREATOR.
                arrayList = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
            } else if (c == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (c == 3) {
                arrayList2 = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str2 = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 through 4.
        return new ActivityTransitionRequest(arrayList, str, arrayList2, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final ActivityTransitionRequest[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}

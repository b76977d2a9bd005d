/*
 * Reads an ActivityTransition from a SafeParcel: fields 1 and 2 are two ints passed to the
 * constructor in id order, and any other id is skipped.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.ActivityTransition;

public final class ActivityTransitionCreator implements Parcelable.Creator<ActivityTransition> {
    @Override // android.os.Parcelable.Creator
    public final ActivityTransition createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i2 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position is not exactly at the end offset from the header, which
        // catches a field that consumed too many or too few bytes.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransition(i, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final ActivityTransition[] newArray(int i) {
        return new ActivityTransition[i];
    }
}

/*
 * Reads a DetectedActivity from a SafeParcel: ids 1 and 2 are ints passed to the constructor in
 * that order, other ids are skipped, and both default to zero if absent.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.DetectedActivity;

public final class DetectedActivityCreator implements Parcelable.Creator<DetectedActivity> {
    @Override // android.os.Parcelable.Creator
    public final DetectedActivity createFromParcel(Parcel parcel) {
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
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The end check above runs before construction, so a malformed parcel throws instead of
        // producing an activity.
        return new DetectedActivity(i, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final DetectedActivity[] newArray(int i) {
        return new DetectedActivity[i];
    }
}

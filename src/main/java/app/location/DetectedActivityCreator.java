package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

import com.google.android.gms.location.DetectedActivity;

/**
 * Rebuilds a DetectedActivity from two int fields. Both default to 0 if absent.
 */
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
                i = SafeParcelReader.readInt(header, parcel);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(header, parcel);
            } else {
                i2 = SafeParcelReader.readInt(header, parcel);
            }
        }
        // Throws unless the read ends exactly at the object boundary.
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new DetectedActivity(i, i2);
    }

    @Override // android.os.Parcelable.Creator
    public final DetectedActivity[] newArray(int i) {
        return new DetectedActivity[i];
    }
}

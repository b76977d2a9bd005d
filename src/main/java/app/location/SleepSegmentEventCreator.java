/*
 * Reads a SleepSegmentEvent from a SafeParcel: ids 1 and 2 are longs and ids 3 to 5 are ints. They
 * are gathered in any order and handed to the constructor after the end check.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator<SleepSegmentEvent> {
    @Override // android.os.Parcelable.Creator
    public final SleepSegmentEvent createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All five default to zero, so an omitted field appears as zero in the event.
        long j = 0;
        long j2 = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                // A repeated id simply overwrites the earlier value.
                j = SafeParcelReader.readLong(parcel, header);
            } else if (c == 2) {
                j2 = SafeParcelReader.readLong(parcel, header);
            } else if (c == 3) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c == 4) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i3 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 through 5.
        return new SleepSegmentEvent(j, j2, i, i2, i3);
    }

    @Override // android.os.Parcelable.Creator
    public final SleepSegmentEvent[] newArray(int i) {
        return new SleepSegmentEvent[i];
    }
}

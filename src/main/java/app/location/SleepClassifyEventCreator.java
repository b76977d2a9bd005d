/*
 * Reads a SleepClassifyEvent from a SafeParcel: ids 1 to 7 and 9 are ints and id 8 is a boolean,
 * selected by a switch on the low 16 bits of each header. Missing fields stay zero or false,
 * unknown ids are skipped, and the end check runs before the event is built.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.SleepClassifyEvent;

public final class SleepClassifyEventCreator implements Parcelable.Creator<SleepClassifyEvent> {
    @Override // android.os.Parcelable.Creator
    public final SleepClassifyEvent createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    i5 = SafeParcelReader.readInt(parcel, header);
                    break;
                // Id 6 goes into i8 and id 7 into i6, so the local names do not follow id order;
                // the constructor call below restores it.
                case 6:
                    i8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    i6 = SafeParcelReader.readInt(parcel, header);
                    break;
                // '\b' and '\t' are ids 8 and 9.
                case '\b':
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\t':
                    i7 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order: i to i5 are ids 1 to 5, then i8 (id 6), i6 (id 7), z (id 8)
        // and i7 (id 9). Swapping i8 and i6 here would exchange fields 6 and 7.
        return new SleepClassifyEvent(i, i2, i3, i4, i5, i8, i6, z, i7);
    }

    @Override // android.os.Parcelable.Creator
    public final SleepClassifyEvent[] newArray(int i) {
        return new SleepClassifyEvent[i];
    }
}

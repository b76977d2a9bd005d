/*
 * Reads a zzce from a SafeParcel as four ints under ids 1 to 4. Each defaults to zero when absent,
 * and they are passed to the constructor in id order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.zzce;

public final class ClientRequestCreator implements Parcelable.Creator<zzce> {
    @Override // android.os.Parcelable.Creator
    public final zzce createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field ids come from the low 16 bits of the header; a header whose low half is 0 or 5
            // and above is skipped by its size.
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                i3 = SafeParcelReader.readInt(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i4 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzce(i, i2, i3, i4);
    }

    @Override // android.os.Parcelable.Creator
    public final zzce[] newArray(int i) {
        return new zzce[i];
    }
}

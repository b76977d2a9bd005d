/*
 * Reads a CurrentLocationRequest from a SafeParcel with six fields, ids 1 to 6, using a switch on
 * the low 16 bits of each header. Unlike most creators here, several fields start from non-zero
 * defaults, so an omitted field does not become zero.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.CurrentLocationRequest;

public final class CurrentLocationRequestCreator implements Parcelable.Creator<CurrentLocationRequest> {
    @Override // android.os.Parcelable.Creator
    public final CurrentLocationRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields 1 and 4 default to Long.MAX_VALUE and field 3 defaults to 102, not zero, when the
        // parcel leaves them out.
        long j = Long.MAX_VALUE;
        // Field 6 starts as a new empty WorkSource, so an omitted field gives an empty WorkSource
        // instead of null.
        WorkSource workSource = new WorkSource();
        int i = 0;
        boolean z = false;
        long j2 = Long.MAX_VALUE;
        int i2 = 102;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field id order, 1 through 6.
        return new CurrentLocationRequest(j, i, i2, j2, z, workSource);
    }

    @Override // android.os.Parcelable.Creator
    public final CurrentLocationRequest[] newArray(int i) {
        return new CurrentLocationRequest[i];
    }
}

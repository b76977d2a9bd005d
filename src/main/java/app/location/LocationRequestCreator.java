/*
 * Reads a zzl from a SafeParcel with nine fields, ids 1 to 9, using a switch on the low 16 bits of
 * each header, then passes the values to the constructor in id order. Every field starts at zero,
 * false or null, so an omitted field reaches the constructor with that value, and a repeated id
 * keeps the last value read.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.zzl;

public final class LocationRequestCreator implements Parcelable.Creator<zzl> {
    @Override // android.os.Parcelable.Creator
    public final zzl createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        boolean z = false;
        boolean z2 = false;
        long j2 = 0;
        WorkSource workSource = null;
        String str = null;
        int[] iArr = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    // The WorkSource is read with its own CREATOR; ids 4, 7 and 9 are strings and
                    // id 5 is an int array.
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    iArr = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 6:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                // The char literals '\b' and '\t' are ids 8 and 9: field 8 is a long and field 9 a
                // string.
                case '\b':
                    j2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\t':
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matches ids 1 to 9, even though z2, read from id 6, is declared after z.
        return new zzl(j, z, workSource, str, iArr, z2, str2, j2, str3);
    }

    @Override // android.os.Parcelable.Creator
    public final zzl[] newArray(int i) {
        return new zzl[i];
    }
}

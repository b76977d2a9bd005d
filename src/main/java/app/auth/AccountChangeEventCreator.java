/*
 * Rebuilds an AccountChangeEvent from a Parcel laid out as an object header followed by tagged
 * fields. The header read first gives the position where the object's fields end. The loop then
 * reads one field header at a time and dispatches on its id to the matching ParcelReader call,
 * passing that same header so the call can consume the value. Fields that never appear keep their
 * zero or null defaults.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;

import parcel.ParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int version = 0;
        String firstString = null;
        String secondString = null;
        int firstInt = 0;
        int secondInt = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which are compared as the
            // field id. Ids 1 to 6 fill the six constructor arguments, and any other id is
            // skipped.
            switch ((char) readInt) {
                case 1:
                    version = ParcelReader.readInt(readInt, parcel);
                    break;
                case 2:
                    longValue = ParcelReader.readLong(readInt, parcel);
                    break;
                case 3:
                    firstString = ParcelReader.readString(readInt, parcel);
                    break;
                case 4:
                    firstInt = ParcelReader.readInt(readInt, parcel);
                    break;
                case 5:
                    secondInt = ParcelReader.readInt(readInt, parcel);
                    break;
                case 6:
                    secondString = ParcelReader.readString(readInt, parcel);
                    break;
                default:
                    ParcelReader.skipField(readInt, parcel);
                    break;
            }
        }
        // Runs once the loop has reached end and before the event is built, so the object is only
        // constructed after every field up to end has been consumed.
        ParcelReader.ensureAtEnd(end, parcel);
        return new AccountChangeEvent(version, longValue, firstString, firstInt, secondInt, secondString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }
}

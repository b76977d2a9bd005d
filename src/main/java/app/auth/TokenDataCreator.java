/*
 * Rebuilds a TokenData from a tagged Parcel. The header gives the end position, the low 16 bits of
 * each field header select one of seven ids, and the matching ParcelReader call consumes the
 * value. Ids 1 to 7 line up with the constructor arguments in order, unknown ids are skipped, and
 * missing fields keep their defaults.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int version = 0;
        // Both flags stay false when fields 4 or 5 are absent.
        boolean firstFlag = false;
        boolean secondFlag = false;
        String firstString = null;
        // Held as a boxed Long so that an absent field 3 stays null and can be told apart from an
        // explicit 0, unlike the primitive fields.
        Long longValue = null;
        // Stays null, not empty, when field 6 is missing.
        ArrayList stringList = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    version = ParcelReader.readInt(readInt, parcel);
                    break;
                case 2:
                    firstString = ParcelReader.readString(readInt, parcel);
                    break;
                case 3:
                    longValue = ParcelReader.readLongObject(readInt, parcel);
                    break;
                case 4:
                    firstFlag = ParcelReader.readBoolean(readInt, parcel);
                    break;
                case 5:
                    secondFlag = ParcelReader.readBoolean(readInt, parcel);
                    break;
                case 6:
                    stringList = ParcelReader.readStringList(readInt, parcel);
                    break;
                case 7:
                    secondString = ParcelReader.readString(readInt, parcel);
                    break;
                default:
                    ParcelReader.skipField(readInt, parcel);
                    break;
            }
        }
        // Runs only after the loop has reached end, before the token is built.
        ParcelReader.ensureAtEnd(end, parcel);
        return new TokenData(version, firstString, longValue, firstFlag, secondFlag, stringList, secondString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenData[size];
    }
}

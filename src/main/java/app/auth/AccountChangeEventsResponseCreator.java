/*
 * Rebuilds an AccountChangeEventsResponse from a tagged Parcel that holds a version under id 1 and
 * a list of events under id 2. It reads field headers until the end position from the object
 * header, and skips any other id.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int version = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 1) {
                version = ParcelReader.readInt(readInt, parcel);
            } else if (field != 2) {
                ParcelReader.skipField(readInt, parcel);
            } else {
                // Each element is built with AccountChangeEvent.CREATOR. If field 2 never appears,
                // the list stays null, so the response receives null rather than an empty list.
                list = ParcelReader.readTypedList(parcel, readInt, AccountChangeEvent.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new AccountChangeEventsResponse(version, list);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }
}

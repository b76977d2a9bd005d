/*
 * Rebuilds an AccountChangeEventsRequest from a tagged Parcel. A header gives the end position,
 * then each field header is read and the low 16 bits of it pick how the value is read, until end
 * is reached. Ids 1 to 4 fill the version, an int, a name string and an Account. Any other id is
 * skipped, and missing fields stay 0 or null.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;

import parcel.ParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String name = null;
        int version = 0;
        int intValue = 0;
        Account account = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char field = (char) readInt;
            if (field == 1) {
                version = ParcelReader.readInt(readInt, parcel);
            } else if (field != 2) {
                if (field != 3) {
                    if (field != 4) {
                        ParcelReader.skipField(readInt, parcel);
                    } else {
                        // Field 4 is handed to Account.CREATOR to build the Account; when it is
                        // absent the request receives a null account.
                        account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                    }
                } else {
                    name = ParcelReader.readString(readInt, parcel);
                }
            } else {
                intValue = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new AccountChangeEventsRequest(version, intValue, name, account);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }
}

/*
 * Reads an ActivityTransitionResult from a SafeParcel: id 1 is a list of ActivityTransitionEvent
 * built with that type's CREATOR, id 2 is a Bundle, and every other id is skipped.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator<ActivityTransitionResult> {
    @Override // android.os.Parcelable.Creator
    public final ActivityTransitionResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null when their field is absent, and the constructor receives them as they
        // are.
        Bundle bundle = null;
        ArrayList arrayList = null;
        // The loop stops once dataPosition reaches end; fields may arrive in any order because
        // each one is identified by its own header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The list and bundle are passed in field id order.
        return new ActivityTransitionResult(arrayList, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final ActivityTransitionResult[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}

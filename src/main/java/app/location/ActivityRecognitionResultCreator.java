/*
 * Rebuilds an ActivityRecognitionResult from its SafeParcel form. The object header gives the end
 * offset, then each field header is read and dispatched by its id, and the collected values go to
 * the result's constructor. Absent fields keep their initial null or zero values, and a repeated
 * id overwrites the earlier value.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator<ActivityRecognitionResult> {
    @Override // android.os.Parcelable.Creator
    public final ActivityRecognitionResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        long j = 0;
        long j2 = 0;
        ArrayList arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which carry the field id; for example
            // a header of 0x00100003 selects field 3.
            char c = (char) header;
            if (c == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
            } else if (c == 2) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (c == 3) {
                j2 = SafeParcelReader.readLong(parcel, header);
            } else if (c == 4) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c != 5) {
                // Unknown ids are skipped by their recorded size, so parcels that carry extra
                // fields still read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityRecognitionResult(arrayList, j, j2, i, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final ActivityRecognitionResult[] newArray(int i) {
        return new ActivityRecognitionResult[i];
    }
}

// Stand-in for Play services Places' internal parcelable zzb (play-services-places), which no registry serves:
// an int pair (two ints, such as a span of a text). It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzb implements Parcelable {
    public static final Parcelable.Creator<zzb> CREATOR = new Parcelable.Creator<zzb>() {
        @Override
        public zzb createFromParcel(Parcel in) {
            ClassLoader loader = zzb.class.getClassLoader();
            return new zzb(((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)));
        }

        @Override
        public zzb[] newArray(int size) {
            return new zzb[size];
        }
    };

    public final int first;
    public final int second;

    public zzb(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(first);
        dest.writeValue(second);
    }
}

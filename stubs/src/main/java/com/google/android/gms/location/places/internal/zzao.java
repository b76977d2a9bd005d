// Stand-in for Play services Places' internal parcelable zzao (play-services-places), which no registry serves:
// an int range. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzao implements Parcelable {
    public static final Parcelable.Creator<zzao> CREATOR = new Parcelable.Creator<zzao>() {
        @Override
        public zzao createFromParcel(Parcel in) {
            ClassLoader loader = zzao.class.getClassLoader();
            return new zzao(((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)));
        }

        @Override
        public zzao[] newArray(int size) {
            return new zzao[size];
        }
    };

    public final int start;
    public final int end;

    public zzao(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(start);
        dest.writeValue(end);
    }
}

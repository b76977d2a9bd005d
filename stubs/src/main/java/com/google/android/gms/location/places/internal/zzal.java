// Stand-in for Play services Places' internal parcelable zzal (play-services-places), which no registry serves:
// the opening hours of a place. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzal implements Parcelable {
    public static final Parcelable.Creator<zzal> CREATOR = new Parcelable.Creator<zzal>() {
        @Override
        public zzal createFromParcel(Parcel in) {
            ClassLoader loader = zzal.class.getClassLoader();
            return new zzal((java.util.List<zzao>) in.readValue(loader),
                    (java.util.List<zzan>) in.readValue(loader));
        }

        @Override
        public zzal[] newArray(int size) {
            return new zzal[size];
        }
    };

    public final java.util.List<zzao> ranges;
    public final java.util.List<zzan> days;

    public zzal(java.util.List<zzao> ranges, java.util.List<zzan> days) {
        this.ranges = ranges;
        this.days = days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ranges);
        dest.writeValue(days);
    }
}

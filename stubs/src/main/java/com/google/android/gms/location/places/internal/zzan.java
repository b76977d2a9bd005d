// Stand-in for Play services Places' internal parcelable zzan (play-services-places), which no registry serves:
// the settings of a place day. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzan implements Parcelable {
    public static final Parcelable.Creator<zzan> CREATOR = new Parcelable.Creator<zzan>() {
        @Override
        public zzan createFromParcel(Parcel in) {
            ClassLoader loader = zzan.class.getClassLoader();
            return new zzan(((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    (java.util.List<zzao>) in.readValue(loader));
        }

        @Override
        public zzan[] newArray(int size) {
            return new zzan[size];
        }
    };

    public final int day;
    public final int open;
    public final int close;
    public final int openMinute;
    public final int closeMinute;
    public final int flags;
    public final java.util.List<zzao> ranges;

    public zzan(int day, int open, int close, int openMinute, int closeMinute, int flags, java.util.List<zzao> ranges) {
        this.day = day;
        this.open = open;
        this.close = close;
        this.openMinute = openMinute;
        this.closeMinute = closeMinute;
        this.flags = flags;
        this.ranges = ranges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A fixed order of writeValue calls takes the place of the library's numbered
        // SafeParcelWriter fields, so a parcel written by the library class would not read back
        // through this CREATOR.
        dest.writeValue(day);
        dest.writeValue(open);
        dest.writeValue(close);
        dest.writeValue(openMinute);
        dest.writeValue(closeMinute);
        dest.writeValue(flags);
        dest.writeValue(ranges);
    }
}

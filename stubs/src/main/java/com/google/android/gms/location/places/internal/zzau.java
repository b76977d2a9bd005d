// Stand-in for Play services Places' internal parcelable zzau (play-services-places), which no registry serves:
// the localized names of a place. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzau implements Parcelable {
    public static final Parcelable.Creator<zzau> CREATOR = new Parcelable.Creator<zzau>() {
        @Override
        public zzau createFromParcel(Parcel in) {
            ClassLoader loader = zzau.class.getClassLoader();
            return new zzau((String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    ((Integer) in.readValue(loader)),
                    ((Integer) in.readValue(loader)));
        }

        @Override
        public zzau[] newArray(int size) {
            return new zzau[size];
        }
    };

    public final String name;
    public final String address;
    public final String phoneNumber;
    public final String locale;
    public final int flags;
    public final int version;

    public zzau(String name, String address, String phoneNumber, String locale, int flags, int version) {
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.locale = locale;
        this.flags = flags;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written with its Parcel type tag in constructor order, where the library
        // class writes numbered SafeParcelWriter fields. The two formats do not mix.
        dest.writeValue(name);
        dest.writeValue(address);
        dest.writeValue(phoneNumber);
        dest.writeValue(locale);
        dest.writeValue(flags);
        dest.writeValue(version);
    }
}

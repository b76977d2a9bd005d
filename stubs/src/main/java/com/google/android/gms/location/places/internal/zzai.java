// Stand-in for Play services Places' internal parcelable zzai (play-services-places), which no registry serves:
// the extended details of a place. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzai implements Parcelable {
    public static final Parcelable.Creator<zzai> CREATOR = new Parcelable.Creator<zzai>() {
        @Override
        public zzai createFromParcel(Parcel in) {
            ClassLoader loader = zzai.class.getClassLoader();
            return new zzai((java.util.List<Integer>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (android.net.Uri) in.readValue(loader),
                    ((Float) in.readValue(loader)),
                    ((Integer) in.readValue(loader)));
        }

        @Override
        public zzai[] newArray(int size) {
            return new zzai[size];
        }
    };

    public final java.util.List<Integer> types;
    public final String phoneNumber;
    public final android.net.Uri websiteUri;
    public final float rating;
    public final int priceLevel;

    public zzai(java.util.List<Integer> types, String phoneNumber, android.net.Uri websiteUri, float rating, int priceLevel) {
        this.types = types;
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
        this.rating = rating;
        this.priceLevel = priceLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out through Parcel.writeValue in the order the CREATOR reads them, not through
        // the library's SafeParcelWriter, so library parcels of this class do not read here.
        dest.writeValue(types);
        dest.writeValue(phoneNumber);
        dest.writeValue(websiteUri);
        dest.writeValue(rating);
        dest.writeValue(priceLevel);
    }
}

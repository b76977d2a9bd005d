// Stand-in for Play services Places' internal parcelable zzak (play-services-places), which no registry serves:
// a place with a likelihood score. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzak implements Parcelable {
    public static final Parcelable.Creator<zzak> CREATOR = new Parcelable.Creator<zzak>() {
        @Override
        public zzak createFromParcel(Parcel in) {
            ClassLoader loader = zzak.class.getClassLoader();
            return new zzak((PlaceEntity) in.readValue(loader),
                    ((Float) in.readValue(loader)));
        }

        @Override
        public zzak[] newArray(int size) {
            return new zzak[size];
        }
    };

    public final PlaceEntity place;
    public final float likelihood;

    public zzak(PlaceEntity place, float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(place);
        dest.writeValue(likelihood);
    }
}

// Stand-in for Play services Places' internal parcelable PlaceEntity (play-services-places), which no registry serves:
// a place. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The library class also implements the com.google.android.gms.location.places.Place interface,
 * with getters such as getId. This stub offers only public fields.
 */
@SuppressWarnings("unchecked")
public final class PlaceEntity implements Parcelable {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new Parcelable.Creator<PlaceEntity>() {
        @Override
        public PlaceEntity createFromParcel(Parcel in) {
            ClassLoader loader = PlaceEntity.class.getClassLoader();
            return new PlaceEntity((String) in.readValue(loader),
                    (java.util.List<Integer>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (java.util.List<String>) in.readValue(loader),
                    (com.google.android.gms.maps.model.LatLng) in.readValue(loader),
                    ((Float) in.readValue(loader)),
                    (com.google.android.gms.maps.model.LatLngBounds) in.readValue(loader),
                    (String) in.readValue(loader),
                    (android.net.Uri) in.readValue(loader),
                    ((Boolean) in.readValue(loader)),
                    ((Float) in.readValue(loader)),
                    ((Integer) in.readValue(loader)),
                    (zzal) in.readValue(loader),
                    (zzai) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public PlaceEntity[] newArray(int size) {
            return new PlaceEntity[size];
        }
    };

    public final String id;
    public final java.util.List<Integer> placeTypes;
    public final String name;
    public final String address;
    public final String phoneNumber;
    public final java.util.List<String> attributions;
    public final com.google.android.gms.maps.model.LatLng latLng;
    public final float levelNumber;
    public final com.google.android.gms.maps.model.LatLngBounds viewport;
    public final String timeZoneId;
    public final android.net.Uri websiteUri;
    public final boolean permanentlyClosed;
    public final float rating;
    public final int priceLevel;
    public final zzal openingHours;
    public final zzai extendedDetails;
    public final String adrAddress;

    public PlaceEntity(String id, java.util.List<Integer> placeTypes, String name, String address, String phoneNumber, java.util.List<String> attributions, com.google.android.gms.maps.model.LatLng latLng, float levelNumber, com.google.android.gms.maps.model.LatLngBounds viewport, String timeZoneId, android.net.Uri websiteUri, boolean permanentlyClosed, float rating, int priceLevel, zzal openingHours, zzai extendedDetails, String adrAddress) {
        this.id = id;
        this.placeTypes = placeTypes;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.attributions = attributions;
        this.latLng = latLng;
        this.levelNumber = levelNumber;
        this.viewport = viewport;
        this.timeZoneId = timeZoneId;
        this.websiteUri = websiteUri;
        this.permanentlyClosed = permanentlyClosed;
        this.rating = rating;
        this.priceLevel = priceLevel;
        this.openingHours = openingHours;
        this.extendedDetails = extendedDetails;
        this.adrAddress = adrAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written with Parcel.writeValue, type tag first, in the order
        // createFromParcel reads them. The library uses SafeParcelWriter with numbered fields, so
        // neither can read the other's parcels.
        dest.writeValue(id);
        dest.writeValue(placeTypes);
        dest.writeValue(name);
        dest.writeValue(address);
        dest.writeValue(phoneNumber);
        dest.writeValue(attributions);
        dest.writeValue(latLng);
        dest.writeValue(levelNumber);
        dest.writeValue(viewport);
        dest.writeValue(timeZoneId);
        dest.writeValue(websiteUri);
        dest.writeValue(permanentlyClosed);
        dest.writeValue(rating);
        dest.writeValue(priceLevel);
        dest.writeValue(openingHours);
        dest.writeValue(extendedDetails);
        dest.writeValue(adrAddress);
    }
}

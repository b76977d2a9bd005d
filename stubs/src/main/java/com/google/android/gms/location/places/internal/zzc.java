// Stand-in for Play services Places' internal parcelable zzc (play-services-places), which no registry serves:
// the text attributes of a place. It writes its fields in order and its CREATOR reads them back.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unchecked")
public final class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new Parcelable.Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel in) {
            ClassLoader loader = zzc.class.getClassLoader();
            return new zzc((String) in.readValue(loader),
                    (java.util.List<Integer>) in.readValue(loader),
                    ((Integer) in.readValue(loader)),
                    (String) in.readValue(loader),
                    (java.util.List<zzb>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (java.util.List<zzb>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (java.util.List<zzb>) in.readValue(loader));
        }

        @Override
        public zzc[] newArray(int size) {
            return new zzc[size];
        }
    };

    public final String text;
    public final java.util.List<Integer> types;
    public final int flags;
    public final String id;
    public final java.util.List<zzb> textSpans;
    public final String secondaryText;
    public final java.util.List<zzb> secondarySpans;
    public final String fullText;
    public final java.util.List<zzb> fullSpans;

    public zzc(String text, java.util.List<Integer> types, int flags, String id, java.util.List<zzb> textSpans, String secondaryText, java.util.List<zzb> secondarySpans, String fullText, java.util.List<zzb> fullSpans) {
        this.text = text;
        this.types = types;
        this.flags = flags;
        this.id = id;
        this.textSpans = textSpans;
        this.secondaryText = secondaryText;
        this.secondarySpans = secondarySpans;
        this.fullText = fullText;
        this.fullSpans = fullSpans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The span lists go out as plain lists of Parcelables and the rest by type tag, all via
        // writeValue in the CREATOR's order. The library writes numbered SafeParcelWriter fields,
        // so its parcels don't read here.
        dest.writeValue(text);
        dest.writeValue(types);
        dest.writeValue(flags);
        dest.writeValue(id);
        dest.writeValue(textSpans);
        dest.writeValue(secondaryText);
        dest.writeValue(secondarySpans);
        dest.writeValue(fullText);
        dest.writeValue(fullSpans);
    }
}

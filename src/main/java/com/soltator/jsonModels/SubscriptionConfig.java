/*
 * Parcelable holder of one flag, read by Gson from show_subscription_checkbox and written to and
 * read from a Parcel as a single byte.
 */
package com.soltator.jsonModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionConfig implements Parcelable {
    @SerializedName("show_subscription_checkbox")
    public boolean showSubscriptionCheckBox;

    public SubscriptionConfig(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel emits only 1 or 0.
        showSubscriptionCheckBox = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showSubscriptionCheckBox ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the object from the byte written by writeToParcel.
     */
    public static final Creator<SubscriptionConfig> CREATOR = new Creator<SubscriptionConfig>() {
        @Override
        public SubscriptionConfig createFromParcel(Parcel in) {
            return new SubscriptionConfig(in);
        }

        @Override
        public SubscriptionConfig[] newArray(int size) {
            return new SubscriptionConfig[size];
        }
    };

    /**
     * Builds the config directly from a flag, without going through a Parcel.
     */
    public SubscriptionConfig(boolean showSubscriptionCheckBox) {
        this.showSubscriptionCheckBox = showSubscriptionCheckBox;
    }
}

/*
 * Per-star rating counts read by Gson from the JSON keys "1" through "5", with getters, setters
 * and a one-line text form. Because the fields are primitive ints, a missing key leaves its count
 * at 0.
 */
package com.soltator.jsonModels;

import util.SqlBuilder;

import android.support.v4.media.LogHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Backend model
 *
 */
public class Rates implements Serializable {

    /**
     * While this fixed serialVersionUID stays unchanged, Java-serialized Rates remain readable
     * after compatible edits to the class.
     */
    private static final long serialVersionUID = -7750805752605487686L;

    /**
     * Gson binds the digit keys "1" to "5" through these SerializedName values, because a Java
     * field name cannot start with a digit.
     */
    @SerializedName("1")
    private int ratingsOne;

    @SerializedName("2")
    private int ratingsTwo;

    @SerializedName("3")
    private int ratingsThree;

    @SerializedName("4")
    private int ratingsFour;

    @SerializedName("5")
    private int ratingsFive;

    public int getRatingsFive() {
        return ratingsFive;
    }

    public int getRatingsFour() {
        return ratingsFour;
    }

    public int getRatingsOne() {
        return ratingsOne;
    }

    public int getRatingsThree() {
        return ratingsThree;
    }

    public int getRatingsTwo() {
        return ratingsTwo;
    }

    public void setRatingsFive(int ratingsFive) {
        this.ratingsFive = ratingsFive;
    }

    public void setRatingsFour(int ratingsFour) {
        this.ratingsFour = ratingsFour;
    }

    public void setRatingsOne(int ratingsOne) {
        this.ratingsOne = ratingsOne;
    }

    public void setRatingsThree(int ratingsThree) {
        this.ratingsThree = ratingsThree;
    }

    public void setRatingsTwo(int ratingsTwo) {
        this.ratingsTwo = ratingsTwo;
    }

    /**
     * For counts of 1, 2, 3, 4 and 5 this produces "Rates [ratingsOne=1, ratingsTwo=2,
     * ratingsThree=3, ratingsFour=4, ratingsFive=5]".
     */
    @Override
    public String toString() {
        // LogHelper.appendAndBuild appends ratingsFive and then the closing "]" to the builder before converting it
        // to a string.
        return LogHelper.appendAndBuild(SqlBuilder.newBuilder("Rates [ratingsOne=").append(ratingsOne)
                .append(", ratingsTwo=").append(ratingsTwo)
                .append(", ratingsThree=").append(ratingsThree)
                .append(", ratingsFour=").append(ratingsFour)
                .append(", ratingsFive="), ratingsFive, "]");
    }
}

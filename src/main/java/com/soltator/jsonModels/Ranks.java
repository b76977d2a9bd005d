/*
 * Serializable holder of a description and a list of Rank entries, filled by Gson or by the
 * constructor.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend Rankings Description: Show the different ranks a wine has
 *
 */
public class Ranks implements Serializable {

    private static final long serialVersionUID = -4389512772198771070L;

    @SerializedName("description")
    private String description;

    @SerializedName("rankings")
    private List<Rank> rankings;

    public Ranks() {
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null list is replaced with a new empty ArrayList that is stored, so callers can iterate or
     * add to the list without null checks.
     */
    public List<Rank> getRankings() {
        if (rankings == null) {
            rankings = new ArrayList<Rank>();
        }

        return rankings;
    }

     /**
      * Stores the caller's list itself, so later changes to that list show through getRankings.
      */
     public Ranks(List<Rank> rankings, String description) {
        super();
        this.rankings = rankings;
        this.description = description;
    }
}

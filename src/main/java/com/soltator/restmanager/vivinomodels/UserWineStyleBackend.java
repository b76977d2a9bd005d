package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.io.Serializable;

/**
 * Object representation of different objects of the User Wine Style type.
 */
public class UserWineStyleBackend extends UserWineStyle implements Serializable
{
    /**
     * Mapped from JSON "id"; kept next to the inherited UserWineStyle fields.
     */
    @SerializedName("id")
    public long id;

    public MyRankings rankings;

    /**
     * Either ranking may be null when the response leaves it out.
     */
    public static class MyRankings implements Serializable
    {
        //The ranking in the country
        public Ranking country;

        //The ranking in the list of friends
        public Ranking friends;
    }
}

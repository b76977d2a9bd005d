/*
 * Detailed grape profile that extends Grape with Gson-mapped taste scales, descriptions, food
 * pairings, main region, related grapes, top countries, top wine types and the user's opinion.
 * Each list getter, and getUserOpinion, replaces a null field with a new empty object and stores
 * it, so none of them returns null. The int, text and region getters return fields as they are, so
 * a missing int reads as 0 and a missing string or region reads as null.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.ArrayList;

public class GrapeDeepdive extends Grape {

    /**
     * A fixed serialVersionUID keeps serialized grapes compatible with the Grape hierarchy.
     */
    private static final long serialVersionUID = 7866543807510590942L;

    /**
     * A plain int, so a response without "acidity" leaves 0, which can't be told apart from a real
     * 0.
     */
    @SerializedName("acidity")
    public int acidity;

    @SerializedName("acidity_description")
    public String acidityDescription;

    @SerializedName("aliases")
    public ArrayList<Grape> aliases;

    @SerializedName("body")
    public int body;

    @SerializedName("body_description")
    public String bodyDescription;

    @SerializedName("color")
    public int color;

    @SerializedName("description")
    public String description;

    @SerializedName("flavor_profile")
    public String flavorProfile;

    @SerializedName("food")
    public ArrayList<FoodBackend> food;

    @SerializedName("main_region")
    public RegionBackend mainRegion;

    @SerializedName("originating_grapes")
    public ArrayList<Grape> originatingGrapes;

    @SerializedName("top_countries_of_use")
    public ArrayList<TopCountriesOfUse> topCountriesOfUse;

    @SerializedName("top_types")
    public ArrayList<TopTypes> topTypes;

    @SerializedName("user_opinion")
    public UserOpinion userOpinion;

    public int getAcidity() {
        return acidity;
    }

    public String getAcidityDescription() {
        return acidityDescription;
    }

    /**
     * The new list is stored on the object, so items a caller adds to the returned list are kept.
     */
    public ArrayList<Grape> getAliases() {
        if (aliases == null) {
            aliases = new ArrayList<Grape>();
        }
        return aliases;
    }

    public int getBody() {
        return body;
    }

    public String getBodyDescription() {
        return bodyDescription;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getFlavorProfile() {
        return flavorProfile;
    }

    public ArrayList<FoodBackend> getFood() {
        if (food == null) {
            food = new ArrayList<>();
        }
        return food;
    }

    /**
     * Unlike the list getters, this can return null.
     */
    public RegionBackend getMainRegion() {
        return mainRegion;
    }

    public ArrayList<Grape> getOriginatingGrapes() {
        if (originatingGrapes == null) {
            originatingGrapes = new ArrayList<Grape>();
        }
        return originatingGrapes;
    }

    public ArrayList<TopCountriesOfUse> getTopCountriesOfUse() {
        if (topCountriesOfUse == null) {
            topCountriesOfUse = new ArrayList<TopCountriesOfUse>();
        }
        return topCountriesOfUse;
    }

    public ArrayList<TopTypes> getTopTypes() {
        if (topTypes == null) {
            topTypes = new ArrayList<TopTypes>();
        }
        return topTypes;
    }

    public UserOpinion getUserOpinion() {
        if (userOpinion == null) {
            // A default UserOpinion stands in when the JSON had no "user_opinion".
            userOpinion = new UserOpinion();
        }
        return userOpinion;
    }

}

/*
 * Gson model of a wine club as the backend returns it: its id, description and excerpt texts, an
 * image, the plan options a user can choose and a string-to-string states map.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WineClub implements Serializable {

	@SerializedName("id") public long id;
    @SerializedName("description") public String description;
	@SerializedName("excerpt") public String excerpt;
    @SerializedName("image") public WineImageBackend image;
    @SerializedName("options") public List<WineClubOptions> options;
    @SerializedName("states") public Map<String, String> states;
}

package com.soltator.models;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * An adventure band that shows the vintages of a top list, as offers or not.
 */
public class TopListBand extends ChapterContentItemBase {
    @SerializedName("top_list_id") public long topListId;
    @SerializedName("is_offer") public boolean isOffer;

    // Filled in locally once the top list is loaded.
    public List<VintageBackend> vintageBackendList = new ArrayList<>();
    public boolean callComplete;
}

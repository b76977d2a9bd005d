/*
 * Top-list ranking entry that adds the ranked vintage to the fields of
 * VintageToplistRankingBackend. The vintage field has no @SerializedName, so Gson reads it from
 * the key "vintage".
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.VintageToplistRankingBackend;

public class TopListItem extends VintageToplistRankingBackend {

    private static final long serialVersionUID = 8810027845030965617L;

    public VintageBackend vintage;

    public VintageBackend getVintage() {
        return vintage;
    }
}

/*
 * Serializable merchandising campaign. Its content fields describe a card, case, article or
 * vintage band, config carries its targeting rules, and loadedVintages and loadedMixedCase start
 * empty and are filled in by callers.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MerchandizingCampaign implements Serializable {

    public enum Type {
        ARTICLE,
        CASE,
        BAZOOKA,
        EXPLORE_BAND,
        VINTAGES_LIST_BAND,
        EDITORIAL_CARD_TAKE_UNDER,
        EDITORIAL_CARD_TAKE_OVER
    }

    public String headlineColor;

    public static class Image implements Serializable {
        public String mobile;
        public String desktop;
    }

    private Type type;

    public String cardBackgroundImage;
    public String cardForegroundImage;

    public String caseBackgroundImage;
    public Image image;

    public String headline;
    public String subheader;
    public String pitch;
    public String content;
    public String exploreQuery;
    public String actionButton;
    public String deeplink;
    public CaseParameters caseParameters;
    public List<Long> vintages;

    public String cmsCampaignType;
    public String cmsCampaignName;
    public Long cmsContentId;
    public String cmsSlug;

    /**
     * Starts as an empty MerchandizingConfig rather than null, so config itself can be read
     * without a null check.
     */
    public MerchandizingConfig config = new MerchandizingConfig();

    public List<Vintage> loadedVintages = null;

    public MixedCase loadedMixedCase;

    public Type getType() {
        return type;
    }

    /**
     * Upper-cases the name before matching, so "bazooka" gives BAZOOKA. An unknown name throws
     * IllegalArgumentException and null throws NullPointerException, both passed on to the caller.
     */
    public void setType(String type) {
        this.type = Type.valueOf(type.toUpperCase());
    }
}

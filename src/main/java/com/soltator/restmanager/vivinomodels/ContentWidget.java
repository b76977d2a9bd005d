/*
 * Holds a content campaign widget parsed by Gson, plus the logic that reads its meta name/value
 * list and its items. Meta entries control the display count, the buyable-page filter, the source
 * list and the targeting test in conditionCheck. That test compares experiment, remote-config and
 * user-segment values against the user's settings and stored preferences.
 * mapContentWidgetToMerchandizingCampaign turns the widget into a MerchandizingCampaign: it copies
 * identity and placement fields, then setItems sends each item to a campaign field by its name.
 * Meta names are kept as strings and compared with Meta.Name constant names, so an entry whose
 * name does not spell a constant exactly is ignored.
 */
package com.soltator.restmanager.vivinomodels;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.SettingsStore;
import app.util2.AppConfig;

public class ContentWidget implements Serializable {

    public static final String PAGE_PARAM_APP_LAUNCH = "app_launch";
    public static final String PAGE_PARAM_POST_RATE = "post_rate";
    public static final String PAGE_PARAM_FOR_YOU = "for_you";
    public static final String PAGE_PARAM_WINE_PAGE = "winepage";

    /**
     * buyable and non_buyable are matched against the buyable_winepage meta value; All is the
     * fallback when neither matches.
     */
    public enum WineBuyableWinePage {buyable, non_buyable, All}

    @SerializedName("id")
    public long id;

    @SerializedName("slug")
    public String slug;

    @SerializedName("priority")
    public int priority;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("page")
    public String page;

    @SerializedName("section")
    public String section;

    /**
     * Gson maps the JSON string to the constant with the same name.
     */
    @SerializedName("type")
    public CampaignType type;

    @SerializedName("title")
    public String title;

    @SerializedName("items")
    public List<Item> items;

    @SerializedName("meta")
    public List<Meta> metaList;

    public enum CampaignType {bazooka, article, editorial_card_take_under, editorial_card_take_over}

    public static class Item implements Serializable {
        @SerializedName("name")
        public Name name;
        @SerializedName("value")
        public String value;
        @SerializedName("image")
        public Image image;
        @SerializedName("type")
        public String type;

        /**
         * setItems reads headline_color, headline, url, background_image, image, action_button,
         * pitch and content; colors, body, cta_link and cta_copy are not copied by it.
         */
        public enum Name {
            headline_color,
            url,
            background_image,
            action_button,
            pitch,
            content,
            headline,
            colors,
            body,
            image,
            cta_link,
            cta_copy
        }

        public enum Media {
            mobile,
            desktop
        }

        public static class Image implements Serializable {
            @SerializedName("media")
            public Media media;
            @SerializedName("location")
            public String location;
        }
    }

    public static class Meta implements Serializable {

        /**
         * The String name field below is compared with these constants through name(), so the JSON
         * spelling must match exactly.
         */
        public enum Name {
            display_count
        ,
            buyable_winepage,
            experiment_key,
            experiment_value,
            source,
            firebase_tweak_key,
            firebase_tweak_value,
            user_segments}

        @SerializedName("name")
        public String name;

        @SerializedName("value")
        public String value;
    }

    /**
     * Fallback used when the display_count meta is missing, empty or not an integer.
     */
    public static final int DEFAULT_DISPLAY_COUNT = 3;

    /**
     * For example, "5" gives 5, "five" throws NumberFormatException and gives 3, and a missing
     * entry gives 3. Negative numbers are parsed and returned as they are.
     */
    public int getDisplayCount() {
        String displayCountString = getMetaValueFor(Meta.Name.display_count);
        if (displayCountString != null)
            try {
                return Integer.parseInt(displayCountString);
            } catch (NumberFormatException e) {
                return DEFAULT_DISPLAY_COUNT;
            }
        return DEFAULT_DISPLAY_COUNT;
    }

    /**
     * Returns the first item with a non-empty image location, whatever its name or media; null if
     * there is none.
     */
    public String getImageUrl() {
        if (items != null && !items.isEmpty())
            for (ContentWidget.Item item : items)
                if (item.image != null
                        && !TextUtils.isEmpty(item.image.location))
                    return item.image.location;
        return null;
    }

    /**
     * Finds the value for the specified Meta.Name enum.
     */
    public String getMetaValueFor(Meta.Name metaName) {
        // The first entry with a matching name and a non-empty value wins. Entries with empty
        // values are skipped, so a later duplicate can still supply the value.
        if (metaList != null)
            for (ContentWidget.Meta metaItem : metaList) {
                if (metaName.name().equals(metaItem.name)
                        && !TextUtils.isEmpty(metaItem.value))
                    return metaItem.value;
            }
        return null;
    }

    /**
     * The first buyable_winepage entry whose value is exactly "buyable" or "non_buyable" decides;
     * entries with other values are skipped. With no match the result is All.
     */
    public ContentWidget.WineBuyableWinePage getWineBuyAble() {
        if (metaList != null)
            for (ContentWidget.Meta metaItem : metaList) {
                if (ContentWidget.Meta.Name.buyable_winepage.name().equals(metaItem.name)
                        && ContentWidget.WineBuyableWinePage.buyable.name().equals(metaItem.value))
                    return ContentWidget.WineBuyableWinePage.buyable;
                else if (ContentWidget.Meta.Name.buyable_winepage.name().equals(metaItem.name)
                        && ContentWidget.WineBuyableWinePage.non_buyable.name().equals(metaItem.value))
                    return ContentWidget.WineBuyableWinePage.non_buyable;
            }
        return ContentWidget.WineBuyableWinePage.All;
    }

    /**
     * Returns null when there are no items. The type name goes both to cmsCampaignType and to
     * setType, the slug also serves as the config campaignId, and priority becomes the location
     * index.
     */
    public MerchandizingCampaign mapContentWidgetToMerchandizingCampaign() {
        if (items != null && !items.isEmpty()) {
            MerchandizingCampaign merchandizingCampaign = new MerchandizingCampaign();
            merchandizingCampaign.cmsContentId = id;
            merchandizingCampaign.cmsSlug = slug;
            merchandizingCampaign.cmsCampaignType = type.name();
            merchandizingCampaign.cmsCampaignName = title;
            merchandizingCampaign.setType(type.name());
            MerchandizingConfig merchandizingConfig = new MerchandizingConfig();
            merchandizingCampaign.config = merchandizingConfig;
            merchandizingCampaign.config.campaignId = slug;
            merchandizingCampaign.config.location = new MerchandizingConfig.Location();
            merchandizingCampaign.config.location.setSection(section);
            merchandizingCampaign.config.location.index = priority;
            // items was checked non-null above, which setItems relies on.
            setItems(merchandizingCampaign);
            return merchandizingCampaign;
        }
        return null;
    }

    /**
     * Loops over items with no null check, so items must be non-null when this is called directly.
     * Each item takes only the first branch that fits, in this order: headline_color, headline,
     * url, then any item with a mobile image and a non-empty location, then action_button, pitch
     * and content. So an action_button item carrying a mobile image goes into the image branch,
     * and its value is not copied. A later item with the same name overwrites an earlier one.
     */
    public void setItems(MerchandizingCampaign merchandizingCampaign) {
        for (ContentWidget.Item item : items) {
            if (ContentWidget.Item.Name.headline_color.equals(item.name))
                merchandizingCampaign.headlineColor = item.value;
            else if (ContentWidget.Item.Name.headline.equals(item.name))
                merchandizingCampaign.headline = item.value;
            else if (ContentWidget.Item.Name.url.equals(item.name))
                merchandizingCampaign.deeplink = item.value;
            else if (item.image != null
                    && ContentWidget.Item.Media.mobile.equals(item.image.media)
                    && !TextUtils.isEmpty(item.image.location)) {
                if (ContentWidget.Item.Name.background_image.equals(item.name))
                    merchandizingCampaign.cardBackgroundImage = item.image.location;
                else if (ContentWidget.Item.Name.image.equals(item.name)) {
                    // A new Image is made for each image item, so the last one wins.
                    merchandizingCampaign.image = new MerchandizingCampaign.Image();
                    merchandizingCampaign.image.mobile = item.image.location;
                }
            } else if (ContentWidget.Item.Name.action_button.equals(item.name))
                merchandizingCampaign.actionButton = item.value;
            else if (ContentWidget.Item.Name.pitch.equals(item.name))
                merchandizingCampaign.pitch = item.value;
            else if (ContentWidget.Item.Name.content.equals(item.name))
                merchandizingCampaign.content = item.value;
        }
    }

    /**
     * Collects every non-empty source value in list order, keeping duplicates; returns an empty
     * list when there are none.
     */
    public List<String> getCombinedSource() {
        List<String> sourceList = new ArrayList<>();
        if (metaList != null)
            for (ContentWidget.Meta metaItem : metaList)
                if (ContentWidget.Meta.Name.source.name().equals(metaItem.name)
                        && !TextUtils.isEmpty(metaItem.value))
                    sourceList.add(metaItem.value);
        return sourceList;
    }

    /**
     * Returns true when metaList is null. Otherwise it returns false as soon as a remote-config,
     * experiment or segment condition fails.
     */
    public boolean conditionCheck(SettingsStore userSettings, SharedPreferences sharedPreferences) {
        if (null != metaList) {
            String experimentKey = null;
            String experimentValue = null;
            String firebaseKey = null;
            String firebaseValue = null;
            HashSet<String> userSegments = new HashSet<>();

            // A later entry overwrites an earlier one for each key, while user_segments values
            // pile up in a set.
            for (Meta meta : metaList) {
                if (Meta.Name.firebase_tweak_key.name().equals(meta.name)) {
                    firebaseKey = meta.value;
                } else if (Meta.Name.firebase_tweak_value.name().equals(meta.name)) {
                    firebaseValue = meta.value;
                } else if (Meta.Name.experiment_key.name().equals(meta.name)) {
                    experimentKey = meta.value;
                } else if (Meta.Name.experiment_value.name().equals(meta.name)) {
                    experimentValue = meta.value;
                } else if (Meta.Name.user_segments.name().equals(meta.name)) {
                    userSegments.add(meta.value);
                }
            }
            // When the remote-config key and the experiment key are the same, only the experiment
            // value is checked, and the segment check is skipped.
            if (!TextUtils.isEmpty(firebaseKey)
                    && !TextUtils.isEmpty(experimentKey)
                    && firebaseKey.equals(experimentKey)) {
                // For example, experiment_value "B" with user setting "A" gives false; setting "B"
                // or an empty experiment_value gives true.
                return !(!TextUtils.isEmpty(experimentValue)
                        && !experimentValue.equals(userSettings.getString(experimentKey)));
            } else {
                // For example, firebase_tweak_value "on" while remote config returns "off" gives
                // false.
                if (!TextUtils.isEmpty(firebaseKey)
                        && !TextUtils.isEmpty(firebaseValue)
                        && !firebaseValue.equals(AppConfig.getInstance().getString(firebaseKey))) {
                    return false;
                }
                if (!TextUtils.isEmpty(experimentKey)
                        && !TextUtils.isEmpty(experimentValue)
                        && !experimentValue.equals(userSettings.getString(experimentKey))) {
                    return false;
                }
                // Segments are checked only when the preferences hold a "segments" entry; without
                // one the widget passes this step.
                if (!userSegments.isEmpty() && sharedPreferences.contains("segments")) {
                    Set<String> machineUserReachUserSegments = sharedPreferences.getStringSet("segments", null);
                    if (machineUserReachUserSegments != null && !machineUserReachUserSegments.isEmpty()) {
                        // One shared non-empty segment is enough. With none shared, or with a
                        // stored set that is null or empty, the result is false.
                        for (String userSegment : userSegments) {
                            for (String machineUserReachUserSegment : machineUserReachUserSegments) {
                                if (!TextUtils.isEmpty(userSegment) && !TextUtils.isEmpty(machineUserReachUserSegment) && userSegment.equals(machineUserReachUserSegment)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}

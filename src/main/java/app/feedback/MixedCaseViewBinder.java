/*
 * Binds a mixed-case card: bind resets a recycled MixedCaseViewHolder, then fills the
 * average-rating label and chip, price, style name, bottle strip and shipping note from a
 * MixedCase. The label's string resource comes from getAvgRatingForHeaderText when a rating
 * exists, otherwise from getAvgRatingMissingForHeaderText. The user's wine image reaches the chip
 * asynchronously through a ChipIconTarget kept on the holder. getBottles expands the case contents
 * into one image and placeholder pair per bottle. getObjectName and setOriginText are standalone
 * helpers that look up a preference's object name and format an origin line.
 */
package app.feedback;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.VintageListAdapter;
import app.base.MixedCaseBandAdapter;
import app.core.DatabaseHelper;
import app.network3.UserSession;

import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.TextUtils;

import app.reviews.translate.WineTypeFormatter;
import app.locale2.LocaleProvider;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

public final class MixedCaseViewBinder {
    /**
     * avgRating decides between showing the rating and showing an explanation; pref and
     * vcObjectTypeId only select which string resource the label uses.
     */
    public static void bind(MixedCaseViewHolder mixedCaseHolder, FragmentActivity activity, MixedCase mixedCase, String styleName, Float avgRating, UserWinePreferenceBackend pref, boolean showAvgRating, ObjectTypeId vcObjectTypeId) {
        // First reset some values because these views can be reused
        mixedCaseHolder.avgRatingChip.setText(null);
        mixedCaseHolder.bottlesView.setBottles(null);
        mixedCaseHolder.styleName.setText(null);
        mixedCaseHolder.priceView.reset();
        mixedCaseHolder.shippingGroup.setVisibility(View.GONE);

        // The reset above runs before this check, so a null case leaves a recycled card blank
        // instead of showing the previous item's data.
        if (mixedCase == null) return;

        // When showAvgRating is false, both the label and the chip are hidden regardless of
        // avgRating.
        if (showAvgRating) {
            mixedCaseHolder.avgRatingLabel.setVisibility(View.VISIBLE);
            if (avgRating != null) { // there is an avg rating
                mixedCaseHolder.avgRatingLabel.setText(getAvgRatingForHeaderText(pref));
                mixedCaseHolder.avgRatingChip.setTypeface(ResourcesCompat.getFont(activity, R.font.graphik_medium));
                mixedCaseHolder.avgRatingChip.setText(TextUtils.getRatingString(avgRating));
                mixedCaseHolder.avgRatingChip.setVisibility(View.VISIBLE);
                // The current user is loaded from the local database to find their wine image.
                User user = DatabaseHelper.getUserDao2().load(CoreApplication.getUserId());
                // Picasso keeps only a weak reference to a target, so the holder keeps this one
                // until the image arrives.
                ChipIconTarget target = new ChipIconTarget(mixedCaseHolder, activity);
                mixedCaseHolder.chipIconTarget = target;
                // The load is posted to the chip's message queue, so it runs after the current
                // bind finishes; without a wine image the chip shows only the rating text.
                if (user.getWineImage() != null) {
                    // Loads the user's wine image into the rating chip
                    mixedCaseHolder.avgRatingChip.post(() -> Picasso.get().load(user.getWineImage().getVariation_small_square()).into(target));
                }
            } else { // there is no avg rating
                // With no rating, the label explains why the case was suggested, and the chip is
                // hidden.
                mixedCaseHolder.avgRatingLabel.setText(getAvgRatingMissingForHeaderText(pref, vcObjectTypeId));
                mixedCaseHolder.avgRatingChip.setVisibility(View.GONE);
            }
        } else {
            mixedCaseHolder.avgRatingLabel.setVisibility(View.GONE);
            mixedCaseHolder.avgRatingChip.setVisibility(View.GONE);
        }
        // The total is rounded up to a whole unit, so 59.5 becomes 60.0. The currency comes from
        // the first content item, so contents must hold at least one entry.
        mixedCaseHolder.priceView.setPrice((float) Math.ceil(mixedCase.totalPrice), mixedCase.contents.get(0).item.price.currency);
        mixedCaseHolder.styleName.setText(styleName);
        mixedCaseHolder.bottlesView.setBottles(getBottles(mixedCase));
        if (mixedCase.qualifyFreeShipping) {
            // Only the country code "us" gets the shipping-included wording; every other country
            // gets the free-shipping string.
            mixedCaseHolder.shippingText.setText("us".equals(UserSession.getCountry4()) ? R.string.shipping_included : R.string.free_shipping);
            mixedCaseHolder.shippingGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each content adds one pair per unit of quantity, in content order, so contents with
     * quantities 2 and 1 give three pairs. Entries with a null content, item or vintage are
     * skipped.
     */
    public static ArrayList getBottles(MixedCase mixedCase) {
        ArrayList bottles = new ArrayList();
        for (MixedContent content : mixedCase.contents) {
            if (content != null && content.item != null && content.item.vintage != null) {
                VintageBackend vintage = content.item.vintage;
                for (int i = 0; i < content.quantity; i++) {
                    Uri uri = null;
                    int DEFAULT_POSITION = MixedCaseBandAdapter.DEFAULT_FLAGCASE;
                    // The placeholder bottle resource is chosen from the wine's type id, or from a
                    // null type when the vintage has no wine.
                    int placeholderRes = VintageListAdapter.getBottleResId(vintage.wine != null ? vintage.wine.getType_id() : null);
                    // The URI stays null when the large bottle image is missing or its string is
                    // not a valid URL, leaving only the placeholder to show.
                    if (vintage.image.variations.bottle_large != null && URLUtil.isValidUrl(vintage.image.variations.bottle_large.toString())) {
                        uri = vintage.image.variations.bottle_large;
                    }
                    Pair pair = new Pair(uri, Integer.valueOf(placeholderRes));
                    bottles.add(pair);
                }
            }
        }
        return bottles;
    }

    /**
     * Looks up the card's child views by id once in the constructor; chipIconTarget is the only
     * mutable field and is replaced on each bind that shows a rating.
     */
    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final TextView avgRatingLabel;
        public final Chip avgRatingChip;
        public final FancyPriceView priceView;
        public final TextView shippingText;
        public final android.view.View cardView;
        public final androidx.constraintlayout.widget.Group shippingGroup;
        public final MixedCaseBottlesView bottlesView;
        public final Button whatsInCaseButton;
        public final TextView styleName;
        public ChipIconTarget chipIconTarget;

        public MixedCaseViewHolder(android.view.View view) {
            super(view);
            whatsInCaseButton = (Button)view.findViewById(R.id.whats_in_the_case);
            styleName = (TextView)view.findViewById(R.id.style_name);
            ImageView imageView = (ImageView)view.findViewById(R.id.background);
            bottlesView = (MixedCaseBottlesView)view.findViewById(R.id.mixed_case_view);
            avgRatingLabel = (TextView)view.findViewById(R.id.avg_rating_for_this);
            avgRatingChip = (Chip)view.findViewById(R.id.avg_rating);
            priceView = (FancyPriceView)view.findViewById(R.id.price);
            shippingText = (TextView)view.findViewById(R.id.shipping_included_text);
            shippingGroup = (androidx.constraintlayout.widget.Group)view.findViewById(R.id.shipping_included_group);
            cardView = view.findViewById(R.id.clickable_card_view);
        }
    }

    /**
     * Returns 0 when pref is null; otherwise grape and region preferences get their own string,
     * and any other object type falls back to the style string.
     */
    private static int getAvgRatingForHeaderText(UserWinePreferenceBackend pref) {
        int res = 0;
        if (pref != null) {
            switch (pref.objectTypeId) {
                case GRAPE:
                    res = R.string.your_average_rating_grape;
                    break;
                case REGION:
                    res = R.string.your_average_rating_region;
                    break;
                default:
                    res = R.string.your_average_rating_style;
                    break;
            }
        }
        return res;
    }

    /**
     * Resolves the preference's object id against the local grape, region or wine-style table, and
     * pref must be non-null. A grape or region that isn't stored yields the empty string, and any
     * type other than grape or region is looked up as a wine style.
     */
    public static String getObjectName(UserWinePreferenceBackend pref) {
        String objectName = "";
        ObjectTypeId objectTypeId = pref.objectTypeId;
        long objectId = pref.objectId;
        switch (objectTypeId) {
            case GRAPE:
                Grape grape = DatabaseHelper.getGrapeDao2().load(objectId);
                if (grape != null) {
                    objectName = grape.getName();
                }
                break;
            case REGION:
                Region region = DatabaseHelper.getRegionDao2().load(objectId);
                if (region != null) {
                    objectName = region.getName();
                }
                break;
            default:
                objectName = DatabaseHelper.getWineStyleDao2().load(objectId).getName();
                break;
        }
        return objectName;
    }

    /**
     * The wording follows vcObjectTypeId, not the preference's own type; the preference only
     * chooses between the inferred "interested in" variant and the "because you like" variant. For
     * example, REGION with an inferred preference gives you_are_interested_in_this_region, while a
     * null prefs gives because_you_like_this_region. Returns 0 when vcObjectTypeId is null.
     */
    private static int getAvgRatingMissingForHeaderText(UserWinePreferenceBackend prefs, ObjectTypeId vcObjectTypeId) {
        int res = 0;
        if (vcObjectTypeId != null) {
            boolean isInferred = prefs != null && TypeOf.INFERRED.equals(prefs.typeOf);
            switch (vcObjectTypeId) {
                case GRAPE:
                    res = isInferred ? R.string.you_are_interested_in_this_grape : R.string.because_you_like_this_grape;
                    break;
                case REGION:
                    res = isInferred ? R.string.you_are_interested_in_this_region : R.string.because_you_like_this_region;
                    break;
                default: // style
                    res = isInferred ? R.string.you_are_interested_in_this_style : R.string.because_you_like_this_style;
                    break;
            }
        }
        return res;
    }

    /**
     * Picks a format from which of country code, region and a known wine type are present. The
     * branches are ordered so that later ones rely on earlier ones having failed: for instance,
     * the country-and-region branch is reached only with an UNKNOWN type. With an empty country
     * code and an UNKNOWN type, no branch matches and the view keeps its current text.
     */
    public static void setOriginText(TextView textView,
                                     String countryCode,
                                     String region,
                                     WineType wineType) {
        Context context = textView.getContext();

        // Each country branch passes the code itself plus a country name built from a country-only
        // Locale and shown in the app locale, so "dk" becomes "Denmark" under an English locale.
        if (!android.text.TextUtils.isEmpty(countryCode) && !android.text.TextUtils.isEmpty(region) && !wineType.equals(WineType.UNKNOWN)) {
            //Flag, vinstil, region og land
            textView.setText(context.getResources().getString(R.string.flag_type_region_country,
                    countryCode,
                    WineTypeFormatter.getWineTypeName(wineType, context),
                    region,
                    new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale())));

        } else if (!android.text.TextUtils.isEmpty(countryCode) && android.text.TextUtils.isEmpty(region) && !wineType.equals(WineType.UNKNOWN)) {
            //Flag, vinstil og land
            textView.setText(context.getResources().getString(R.string.flag_type_country,
                    countryCode,
                    WineTypeFormatter.getWineTypeName(wineType, context),
                    new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale())));

        } else if (!android.text.TextUtils.isEmpty(countryCode) && android.text.TextUtils.isEmpty(region)) {
            //Flag og land kun
            textView.setText(context.getResources().getString(R.string.flag_country,
                    countryCode,
                    new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale())));

        } else if (!android.text.TextUtils.isEmpty(countryCode) && !android.text.TextUtils.isEmpty(region)) {
            //Flag, region og land
            textView.setText(context.getResources().getString(R.string.flag_region_country,
                    countryCode,
                    region,
                    new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale())));

        } else if (!wineType.equals(WineType.UNKNOWN)) {
            //Kun vinstil
            textView.setText(WineTypeFormatter.getWineTypeName(wineType, context));
        }
    }
}

/*
 * Super card band for the user's favourite regional style, with a fixed title and a subtitle built
 * from the first item's wine style name.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.Card;
import com.soltator.marketsection.R;

import adapter.EnumBinderAdapter;
import app.cards.HomeCardType;
import app.util2.FeatureFlag;

public final class FavoriteRegionalStyleBand extends SuperCardAdapter {
    public FavoriteRegionalStyleBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity, boolean z) {
        super(enumBinderAdapter, fragmentActivity, z);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_FAVORITE_REGIONAL_STYLE;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.supercard_title_favourite_regional_style);
    }

    @Override
    public final String getSubtitle() {
        // Reads item 0 only; missing metadata or a missing wine style gives an empty subtitle.
        // When the feature flag is in test mode, a hardcoded English string is used in place of
        // the localized resource.
        SuperCardItem superCardItem = (SuperCardItem) getItem(0);
        Card.Metadata metadata = superCardItem.metadata;
        if (metadata == null || metadata.wine_style == null) {
            return "";
        }
        if (SuperCardAdapter.isTestMode(FeatureFlag.favorite_regional_style)) {
            return String.format("More of what you like\nTop rated %s", superCardItem.metadata.wine_style.getName());
        }
        return this.activity.getString(R.string.supercard_headline_favourite_regional_style, superCardItem.metadata.wine_style.getName());
    }
}

/*
 * Super card for the best-from-wish-list category. Its title always comes from a string resource,
 * while its subtitle is a fixed two-line English text in test mode for the wish-list feature flag
 * and a resource string otherwise.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import adapter.EnumBinderAdapter;
import app.cards.HomeCardType;
import app.util2.FeatureFlag;

public final class WishListBestCard extends SuperCardAdapter {
    public WishListBestCard(EnumBinderAdapter adapter, FragmentActivity activity, boolean likedPage) {
        super(adapter, activity, likedPage);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_BEST_FROM_YOUR_WISH_LIST;
    }

    @Override
    public final String getSubtitle() {
        // The fixed text is not localized and its newline splits it into two lines; outside test
        // mode the localized resource is used.
        if (isTestMode(FeatureFlag.best_from_your_wish_list)) {
            return "From your wishlist\nBuy now while it's in stock";
        } else {
            return activity.getString(R.string.supercard_headline_best_from_your_wish_list);
        }
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.supercard_title_best_from_your_wish_list);
    }
}

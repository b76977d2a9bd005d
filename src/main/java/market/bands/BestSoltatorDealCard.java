/*
 * Super card for the best-deal category: it gives its category and reads its title and subtitle
 * from string resources, and takes all other behaviour from SuperCardAdapter.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import adapter.EnumBinderAdapter;
import app.cards.HomeCardType;

public final class BestSoltatorDealCard extends SuperCardAdapter {
    public BestSoltatorDealCard(EnumBinderAdapter adapter, FragmentActivity activity, boolean likedPage) {
        super(adapter, activity, likedPage);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_BEST_SOLTATOR_DEAL;
    }

    /**
     * The text is looked up from the activity on every call, not cached.
     */
    @Override
    public final String getSubtitle() {
        return activity.getString(R.string.supercard_headline_best_soltator_deal);
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.supercard_title_best_soltator_deal);
    }
}

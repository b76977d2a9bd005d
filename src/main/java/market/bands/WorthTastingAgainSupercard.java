/*
 * Supercard for wines worth tasting again. Its category and title are fixed, and its subtitle
 * changes when the worth_tasting_again feature flag is in test mode.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import androidx.fragment.app.FragmentActivity;

import app.cards.HomeCardType;
import app.util2.FeatureFlag;

import com.soltator.marketsection.R;

public final class WorthTastingAgainSupercard extends SuperCardAdapter {
    public WorthTastingAgainSupercard(EnumBinderAdapter<HomeCardType> enumBinderAdapter, FragmentActivity fragmentActivity, boolean z) {
        super(enumBinderAdapter, fragmentActivity, z);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN;
    }

    @Override
    public String getSubtitle() {
        // In test mode the subtitle is a fixed two-line English text; otherwise it comes from the
        // localized string resource.
        return isTestMode(FeatureFlag.worth_tasting_again) ? "Your highest-rated wines\nReady to buy again" : this.activity.getString(R.string.supercard_headline_worth_tasting_again);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.supercard_title_worth_tasting_again);
    }
}

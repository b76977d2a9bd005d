/*
 * Supercard for ML recommendations whose category, title and subtitle come from fixed enum values
 * and string resources; everything else comes from SuperCardAdapter.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import androidx.fragment.app.FragmentActivity;

import app.cards.HomeCardType;

import com.soltator.marketsection.R;

public final class MlRecommendationSupercard extends SuperCardAdapter {

    public MlRecommendationSupercard(EnumBinderAdapter<HomeCardType> enumBinderAdapter, FragmentActivity activity, boolean z) {
        super(enumBinderAdapter, activity, z);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_ML_RECOMMENDATION;
    }

    @Override
    public String getSubtitle() {
        // The headline resource is used as the subtitle and the title resource as the title.
        return this.activity.getString(R.string.supercard_headline_ml_recommendation);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.supercard_title_ml_recommendation);
    }

}

/*
 * Builds the critics section. It merges the reviews and awards lists into one list of critic
 * items, all reviews followed by all awards, and hands that list to a CriticsItemsAdapter, which
 * serves as the section's presenter.
 */
package app.reviews2;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterGroup;
import app.reviews2.CriticsItemsAdapter.CriticItem;
import soltator.web.app.R;

public final class CriticsAdapter extends BaseReviewsAdapter {
    public List<WineCriticReview> reviews;
    public List<Award> awards;
    public final FragmentActivity activity;
    public CriticsItemsAdapter itemsAdapter;

    public CriticsAdapter(FragmentActivity activity, AdapterGroup manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final CappedSectionAdapter createPresenter(AdapterGroup manager) {
        // Both reviews and awards must be set before this runs, because buildItems iterates them
        // and a null list throws NullPointerException. The base class calls this only while no
        // presenter exists, so later changes to either list are not picked up.
        this.itemsAdapter = new CriticsItemsAdapter(manager, this.activity, buildItems());
        return this.itemsAdapter;
    }

    /**
     * This order is not final, because CriticsItemsAdapter sorts the list in its constructor.
     */
    public final ArrayList buildItems() {
        ArrayList<CriticItem> items = new ArrayList<>();
        for (WineCriticReview review : this.reviews) {
            items.add(new CriticReviewItem(review));
        }
        for (Award award : this.awards) {
            items.add(new AwardItem(award));
        }
        return items;
    }

    @Override
    public final int getTitleRes(Integer archived) {
        return R.string.critics_title;
    }
}

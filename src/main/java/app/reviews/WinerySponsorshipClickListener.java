/*
 * Opens the winery sponsorship screen when a sponsorship card is clicked. It passes the adapter's
 * sponsorship as an intent extra and shares the sponsorship and winery images as scene-transition
 * elements. The open is then tracked with the winery id and vintage id.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.WinerySponsorshipActivity;

import app.analytics.AnalyticsTracker;

import soltator.web.app.R;

public final class WinerySponsorshipClickListener extends SingleClickListener {
    public final SponsorshipAdapter adapter;
    public final SponsorshipAdapter.SponsorshipViewHolder viewHolder;

    public WinerySponsorshipClickListener(final SponsorshipAdapter sponsorshipAdapter, final SponsorshipAdapter.SponsorshipViewHolder sponsorshipViewHolder) {
        super();
        this.adapter = sponsorshipAdapter;
        this.viewHolder = sponsorshipViewHolder;
    }

    @Override
    public void onSingleClick(final View view) {
        final Intent intent = new Intent(adapter.activity, WinerySponsorshipActivity.class);
        intent.putExtra("ARG_WINERY_SPONSORSHIP_BACKEND", adapter.sponsorship);
        // The transition names come from string resources. The target activity's views need the
        // same names for the two images to animate between the screens.
        final androidx.core.util.Pair sponsorshipImage = new androidx.core.util.Pair<>(this.viewHolder.sponsorshipImage,
                adapter.activity.getString(R.string.shared_element_sponsorship_card));

        final androidx.core.util.Pair wineImage = new androidx.core.util.Pair<>(this.viewHolder.wineryImage,
                adapter.activity.getString(R.string.shared_element_winery_image));

        final androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                adapter.activity, sponsorshipImage, wineImage);

        // The options bundle carries the two shared-element pairs built above; without it the
        // screen opens with no shared transition.
        adapter.activity.startActivity(intent, options.toBundle());

        // Tracked after startActivity, with winery_id and vintage_id passed as key-value pairs.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_MEET_WINERY_OPEN,
                "winery_id", this.adapter.sponsorship.wineryId,
                "vintage_id", this.adapter.vintageId);
    }
}

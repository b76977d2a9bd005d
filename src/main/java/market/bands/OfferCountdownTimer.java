/*
 * Countdown timer that refreshes a wine card's offer timer text once a second until the given
 * duration has passed. Each tick formats the time left from the item's offer end date, not from
 * the remaining milliseconds passed to the tick.
 */
package market.bands;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.market.holders.WineCardViewHolder;

public final class OfferCountdownTimer extends CountDownTimer {
    public final SuperCardAdapter band;
    public final WineCardViewHolder view;
    public final SuperCardAdapter.SuperCardItem item;

    @Override
    public final void onFinish() {
    }

    public OfferCountdownTimer(SuperCardAdapter superCardAdapter, long j, WineCardViewHolder wineCardViewHolder, SuperCardAdapter.SuperCardItem superCardItem) {
        // j is the total run time in milliseconds, and 1000 ms is the tick interval.
        super(j, 1000L);
        this.band = superCardAdapter;
        this.view = wineCardViewHolder;
        this.item = superCardItem;
    }

    @Override
    public final void onTick(long j) {
        TextView textView = this.view.offerTimer;
        Resources resources = textView.getResources();
        // Follows the whole metadata chain down to the offer end date on every tick, so each link
        // in it has to be non-null for as long as the timer runs.
        textView.setText(SuperCardAdapter.formatCountdown(resources, this.item.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
        this.view.offerTimer.invalidate();
    }
}

/*
 * A Runnable holding one of two UI actions, chosen by which constructor built it. Kind 0 opens an
 * order summary for an activity. Kind 1 updates a band's results list after a signal about a
 * vintage. The fields are fixed at construction. run() switches on kind and casts target and
 * payload back to the types that constructor stored.
 */
package app.browse;

import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.MixedCaseActivity;

import app.checkout.PaymentMethod2;
import app.checkout2.IcePackActions;
import app.events.SignalHolder;
import app.market.band.SupercardBand;
import app.adapters.ExploreResultsAdapter;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long itemId;
    public final Object payload;

    @Override
    public final void run() {
        // Only the two constructors set kind, to 0 or 1, so the default branch is the kind 1 band
        // update.
        switch (this.kind) {
            case 0: {
                IcePackActions.openOrderSummary((MixedCaseActivity) target, itemId, (PaymentMethod2) payload);
                return;
            }
            default: {
                SignalHolder holder = (SignalHolder) target;
                SupercardBand band = (SupercardBand) payload;
                // A UWP_WINE_POS signal only redraws the vintage's row. Any other signal removes
                // the row, unless the adapter holds one item or none; then the band stops loading
                // and drops its item at position 0.
                if (SignalType.Name.UWP_WINE_POS.equals(holder.name)) {
                    band.resultsAdapter.notifyItemChanged(band.indexOfVintage(itemId));
                } else if (band.resultsAdapter.getItemCount() > 1) {
                    ExploreResultsAdapter adapter = band.resultsAdapter;
                    int position = band.indexOfVintage(itemId);
                    // The vintage leaves the backing list before notifyItemRemoved. For example,
                    // with 3 items and the vintage at index 1, the adapter reports 2 items when it
                    // handles the removal at 1.
                    adapter.vintages.remove(position);
                    adapter.notifyItemRemoved(position);
                } else {
                    band.loading = false;
                    band.notifyItemRemovedAt(0);
                }
                return;
            }
        }
    }

    public BackgroundTask(MixedCaseActivity activity, long itemId, PaymentMethod2 payload) {
        this.kind = 0;
        this.target = activity;
        this.itemId = itemId;
        this.payload = payload;
    }

    /**
     * Note the swap against the kind 0 layout: target holds the signal holder and payload holds
     * the band.
     */
    public BackgroundTask(SignalHolder holder, SupercardBand band, long itemId) {
        this.kind = 1;
        this.target = holder;
        this.payload = band;
        this.itemId = itemId;
    }
}

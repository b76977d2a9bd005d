/*
 * Parses a vintage id from a signal's text and finds the first supercard band in the adapter that
 * contains that vintage. It then posts a background task for that band to the recycler view,
 * delayed by the system long animation time.
 */
package app.feedback;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import app.adapters.MixedIdAdapter;
import app.browse.BackgroundTask;
import app.events.SignalHolder;
import app.market.band.SupercardBand;

/**
 * Helper that finds the supercard band holding the vintage named in a signal
 * and schedules the task that highlights it.
 */
public final class VintageHighlighter {

    public static void highlightVintage(final SignalHolder signal, MixedIdAdapter adapter, final RecyclerView recyclerView) {
        final String text = signal.text;
        int startAt = text.indexOf("vintageId");
        // Adds the 9 characters of the marker, so text ending "vintageId123" gives "123".
        // Everything after the marker must be digits, or parseLong throws.
        startAt += 9;
        String vintageIdString = text.substring(startAt);

        final long vintageId = Long.parseLong(vintageIdString);

        SupercardBand supercardBand = null;
        try {
            for (DataBinder dataBinder : adapter.binders) {
                if (dataBinder instanceof SupercardBand) {
                    SupercardBand supercardBand4 = (SupercardBand)dataBinder;
                    boolean vintageIdFound = supercardBand4.indexOfVintage(vintageId) != -1;

                    if (vintageIdFound) {
                        supercardBand = (SupercardBand)dataBinder;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // a failure while scanning leaves no band to highlight
        }

        // When no band holds the vintage, nothing is posted.
        if (supercardBand != null) {
            recyclerView.postDelayed(new BackgroundTask(signal, supercardBand, vintageId), recyclerView.getContext().getResources().getInteger(android.R.integer.config_longAnimTime));
        }
    }
}

/*
 * Handles a tap on a whole recent-scan row. It reads the row position at click time and logs a
 * band action through the band's tracker. It then opens the vintage details screen when the scan
 * has a vintage id, and otherwise the label scan screen. Both paths pass the row's wine image
 * along.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.navigation.ActivityNavigator;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

public final class RecentScanClickListener extends SingleClickListener
{
	public final RecentlyScannedBand.RecentScansAdapter.ScanViewHolder holder;
	public final RecentlyScannedBand.RecentScansAdapter scanAdapter;

	public RecentScanClickListener(RecentlyScannedBand.RecentScansAdapter scanAdapter, RecentlyScannedBand.RecentScansAdapter.ScanViewHolder holder)
	{
		this.scanAdapter = scanAdapter;
		this.holder = holder;
	}

	@Override
	public void onSingleClick(View v)
	{
		int adapterPosition = holder.getBindingAdapterPosition();
		// getBindingAdapterPosition gives -1 when the holder is unbound or its item was removed,
		// so such taps are dropped before any tracking.
		if (adapterPosition >= 0)
		{
			scanAdapter.getBand().tracker.track(AnalyticsEvent.PROFILE_BAND_ACTION,
					"Band type", "Recently scanned",
					"Action", "Open wine");

			// The position matches the adapter's own items list, so this is the item the row
			// currently shows.
			UserVintage userVintage = scanAdapter.items.get(adapterPosition);
			FragmentActivity activity = scanAdapter.getBand().activity;
			ImageView wineImage = holder.wineImage;
			AnalyticsSource source = AnalyticsSource.PROFILE_RECENT_SCANS;

			if (userVintage.getVintage_id() != null)
			{
				VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
				// openVintage in RecentlyScannedBand sets no shared view, while this path hands
				// over the row image.
				builder.sharedView = wineImage;
				builder.setUserVintage(userVintage);
				builder.fromScreen = source;
				builder.start();
			}
			else
			{
				// The wine image is the fourth argument here, where openVintage passes null.
				ActivityNavigator.openLabelScan(activity, userVintage.getLabelScan(), userVintage, wineImage, null);
			}
		}
	}
}

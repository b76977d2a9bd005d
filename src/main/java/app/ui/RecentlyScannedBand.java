/*
 * Adds one section row of recently scanned wines to a StableIdAdapter, shown only while the inner
 * RecentScansAdapter has items. The constructor decides compact mode from the screen width.
 * createViewHolder builds the section and attaches the shared scanAdapter. That adapter binds one
 * UserVintage per row, observes its label through LoadLiveData, and shows either the user's rating
 * or a rate-it-now button. Taps go through rateNow, openVintage or RecentScanClickListener, which
 * log a band action on tracker before opening the review, vintage or label scan screen.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

import adapter.DataBinder;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.feedback.MarketSectionBinder.MarketSectionViewHolder;
import app.labels.Labels;
import app.navigation.ActivityNavigator;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import net.ellazo.EventTracker;
import soltator.web.app.R;

public final class RecentlyScannedBand extends DataBinder
{
	/**
	 * One inner adapter is shared by every section holder this band creates.
	 */
	public final RecentScansAdapter scanAdapter = new RecentScansAdapter();
	public final FragmentActivity activity;
	public final EventTracker tracker;
	public final float bandWidth;
	public boolean compact;

	public RecentlyScannedBand(StableIdAdapter parent, FragmentActivity activity, EventTracker tracker)
	{
		super(parent);
		this.activity = activity;
		this.tracker = tracker;

		final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		final float minWidth = activity.getResources().getDimension(R.dimen.perfect_bottle_item_width);
		// 55% of the screen width in pixels; e.g. a 1080 px screen gives 594 px.
		bandWidth = 0.55f * dm.widthPixels;
		// Compact mode makes every scan item bandWidth wide; e.g. 594 px against a 640 px
		// dimension turns it on.
		if (bandWidth < minWidth)
			compact = true;
	}

	/**
	 * Logs the band action, then opens the decimal review for the scan's local vintage. It is
	 * prefilled with the existing rating, or null when there is no local review.
	 */
	public static void rateNow(RecentlyScannedBand band, UserVintage userVintage)
	{
		band.tracker.track(AnalyticsEvent.PROFILE_BAND_ACTION,
				"Band type", "Recently scanned",
				"Action", "Rate it now");

		Review review = userVintage.getLocal_review();
		ActivityNavigator.openDecimalReview(band.activity,
				userVintage, userVintage.getLocal_vintage(),
				review != null ? review.getRating() : null,
				null, null, false);
	}

	/**
	 * Opens a scanned wine: its vintage page when the scan has a vintage, otherwise the label scan
	 * screen.
	 */
	public static void openVintage(RecentlyScannedBand band, UserVintage userVintage)
	{
		band.tracker.track(AnalyticsEvent.PROFILE_BAND_ACTION,
				"Band type", "Recently scanned",
				"Action", "Open wine");

		if (userVintage.getVintage_id() != null)
		{
			VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(band.activity);
			builder.setUserVintage(userVintage);
			builder.fromScreen = AnalyticsSource.PROFILE_RECENT_SCANS;
			builder.start();
		}
		else
		{
			// No shared view is passed, unlike the row tap in RecentScanClickListener.
			ActivityNavigator.openLabelScan(band.activity, userVintage.getLabelScan(), userVintage, null, null);
		}
	}

	@Override
	public int getCount()
	{
		// The whole band is a single row that vanishes without scans; e.g. 0 scans give 0 rows and
		// 7 scans give 1.
		return scanAdapter.getItemCount() > 0 ? 1 : 0;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder baseHolder, int position)
	{
		// Nothing is set per position, because the title, bubbles and inner adapter were set in
		// createViewHolder. The cast throws if the holder is another type.
		MarketSectionViewHolder holder = (MarketSectionViewHolder)baseHolder;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		MarketSectionViewHolder holder = new MarketSectionViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.market_band_base_layout, parent, false));
		holder.title.setText(R.string.recent_scans);

		holder.bubbles.setScheme(BubblesTextureView.Scheme.BARREL);
		// The same bottom margin goes to bubbles and bubbleMask, so both end at the same offset.
		int marginBottom = (int)ViewUtils.dipToPixelNew(activity, 180);
		ViewGroup.LayoutParams layoutParams = holder.bubbles.getLayoutParams();
		// The instanceof checks skip views whose layout params carry no margins. setLayoutParams
		// is called again so the new margin takes effect.
		if (layoutParams instanceof ViewGroup.MarginLayoutParams)
		{
			((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = marginBottom;
			holder.bubbles.setLayoutParams(layoutParams);
		}

		layoutParams = holder.bubbleMask.getLayoutParams();
		if (layoutParams instanceof ViewGroup.MarginLayoutParams)
		{
			((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = marginBottom;
			holder.bubbleMask.setLayoutParams(layoutParams);
		}

		// Every section holder gets this same adapter instance rather than a new one.
		holder.recyclerView.setAdapter(scanAdapter);

		return holder;
	}


	public final class RecentScansAdapter extends RecyclerView.Adapter
	{
		public final ArrayList<UserVintage> items = new ArrayList<>(20);
		public final RecentlyScannedBand outer = RecentlyScannedBand.this;


		@Override
		public int getItemCount()
		{
			// The size is read while holding this adapter's monitor.
			synchronized (this) 
			{
				return items.size();
			}
		}

		public RecentlyScannedBand getBand()
		{
			return RecentlyScannedBand.this;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			ScanViewHolder holder = new ScanViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.recently_scanned_wine_item, parent, false));

			if (compact)
			{
				final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				// Overrides the layout's own width only in compact mode.
				lp.width = (int)bandWidth;
				holder.itemView.setLayoutParams(lp);
			}

			// Position is read at click time, not bind time, so inserts and removals after binding
			// don't pick a stale item; a click on an unbound holder (-1) is ignored.
			holder.rateItNowButton.setOnClickListener(v -> { int pos = holder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) rateNow(RecentlyScannedBand.this, items.get(pos)); });
			holder.ratedClickArea.setOnClickListener(v -> { int pos = holder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) rateNow(RecentlyScannedBand.this, items.get(pos)); });
			// Whole-row taps use RecentScanClickListener, which reads the position with
			// getBindingAdapterPosition.
			holder.itemView.setOnClickListener(new RecentScanClickListener(this, holder));

			return holder;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder hld, int position)
		{
			ScanViewHolder holder = (ScanViewHolder)hld;
			UserVintage userVintage = items.get(position);

			// Observed with the activity as lifecycle owner, so updates stop once the activity is
			// destroyed. The observer receives both the scan and this holder.
			Labels.store.new LoadLiveData(userVintage.getLocal_label_id())
					.observe(activity, new com.stripe.android.paymentsheet.ScreenObserver(2, userVintage, holder));

			Review review = userVintage.getLocal_review();
			// A rating of 0 counts as unrated. Both branches set the group and the button, because
			// holders are reused for other scans.
			if (review != null && review.getRating() > 0)
			{
				holder.yourRatingGroup.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the button's space in the layout, whereas the unrated branch
				// removes the rating group with GONE.
				holder.rateItNowButton.setVisibility(View.INVISIBLE);
				ReviewViewHelper.setRatingTextAndIcon(holder.yourRatingChip, review.getRating());
			}
			else
			{
				holder.yourRatingGroup.setVisibility(View.GONE);
				holder.rateItNowButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(activity));
				holder.rateItNowButton.setVisibility(View.VISIBLE);
			}
		}

		public final class ScanViewHolder extends RecyclerView.ViewHolder
		{
			public final ImageView wineImage;
			public final TextView wineryName;
			public final TextView wineName;
			public final MaterialButton rateItNowButton;
			public final Chip yourRatingChip;
			public final Group yourRatingGroup;
			public final View ratedClickArea;

			public ScanViewHolder(View itemView)
			{
				super(itemView);
				wineImage = itemView.findViewById(R.id.wine_image);
				wineryName = itemView.findViewById(R.id.winery_name);
				wineName = itemView.findViewById(R.id.wine_name);
				rateItNowButton = itemView.findViewById(R.id.rate_it_now);
				yourRatingChip = itemView.findViewById(R.id.your_rating);
				yourRatingGroup = itemView.findViewById(R.id.your_rating_group);
				ratedClickArea = itemView.findViewById(R.id.rated_click_area);
			}
		}
	}
}

/*
 * Shows a winery header: a background video or image, the name, the region line and, when a
 * sponsorship is passed, a read-more link to the sponsorship screen. The layout is inflated
 * through the Fragment constructor, and onViewCreated loads the winery by the id in the arguments
 * and fills the views, stopping early when the arguments or the winery are missing. A MediaPlayer
 * is made per view and released when the fragment is destroyed.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.util2.CountryQueries;
import app.util2.VideoHelper;
import app.util2.VintageUtils;

import com.soltator.SingleClickListener;
import com.soltator.activities.WinerySponsorshipActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class WineryImageDetailsFragment extends Fragment {
	public static final int NO_REQUEST = 0;
	/**
	 * Owned by this fragment: made in onViewCreated, released there before a replacement and again
	 * in onDestroy.
	 */
	public MediaPlayer mediaPlayer;

	public WineryImageDetailsFragment() {
		super(R.layout.fragment_winery_image_details);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when onViewCreated returned early or never ran, or after an earlier release.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() == null) return;
		// getLong yields 0 when "object_id" is absent.
		long wineryId = getArguments().getLong("object_id");
		WinerySponsorshipBackend sponsorshipBackend = null;
		if (getArguments().containsKey("ARG_WINERY_SPONSORSHIP_BACKEND")) {
			sponsorshipBackend = (WinerySponsorshipBackend) getArguments().getSerializable("ARG_WINERY_SPONSORSHIP_BACKEND");
		}

		Winery winery = DatabaseHelper.getWineryDao2().load(wineryId);
		if (winery == null) return;

		ImageView background = view.findViewById(R.id.winery_image);
		TextureView videoBackground = view.findViewById(R.id.parallax_video);
		TextView name = view.findViewById(R.id.winery_name);
		TextView readMore = view.findViewById(R.id.read_more);
		TextView region = view.findViewById(R.id.region_flag_country);

		WineImage backgroundImage = winery.getBackgroundImage();
		Uri backgroundVideo = winery.getBackgroundVideo();

		// The view can be made again for the same fragment, so the previous player is released
		// before it is replaced.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// Made even when there is no video, so onDestroy always has a player to stop once the view
		// got this far.
		mediaPlayer = new MediaPlayer();
		if (backgroundVideo != null) {
			VideoHelper.setupVideoPreview(mediaPlayer, getActivity().getBaseContext(), backgroundVideo.toString(), videoBackground, background);
		} else {
			// Used only when the winery has no video; the placeholder shows while loading and on
			// failure, and fit waits for the view's size before scaling inside its bounds.
			RequestCreator imageRequest = Picasso.get().load(VintageUtils.getDensityImageUri(backgroundImage));
			imageRequest.noFade();
			imageRequest.placeholder(R.drawable.red_bubbles_placeholder);
			imageRequest.error(R.drawable.red_bubbles_placeholder);
			imageRequest.fit();
			imageRequest.centerInside();
			imageRequest.into(background, null);
		}

		name.setText(winery.getName());

		Region localRegion = winery.getLocal_region();
		// The region line shows only for a local region; its string takes the region name, the
		// country code and the country name.
		if (localRegion != null) {
			region.setText(getString(R.string.region_flag_country, localRegion.getName(), localRegion.getCountry(), CountryQueries.getCountryNameByCode(localRegion.getCountry())));
			region.setVisibility(View.VISIBLE);
		}

		// Effectively final copy so the anonymous listener below can capture it.
		final WinerySponsorshipBackend sponsorship = sponsorshipBackend;

		if (sponsorship != null) {
			readMore.setOnClickListener(new SingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					Intent detailsIntent = new Intent(getContext(), WinerySponsorshipActivity.class);
					detailsIntent.putExtra("ARG_WINERY_SPONSORSHIP_BACKEND", sponsorship);
					getActivity().startActivity(detailsIntent);
					// Tracked after the screen is started, once for each click the listener
					// accepts.
					AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_MEET_WINERY_OPEN);
				}
			});
		} else
			readMore.setVisibility(View.GONE);
	}
}

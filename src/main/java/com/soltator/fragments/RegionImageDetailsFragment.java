/*
 * Shows the image and country line of the region whose id arrives in the "object_id" argument; the
 * region is loaded from the database in onViewCreated. The image loads through Picasso with the
 * same placeholder for loading and for errors. Tapping the text opens RegionPageDetailActivity for
 * that region and records an analytics event.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.views.ViewUtils;

import app.analytics.AnalyticsTracker;

import app.core.DatabaseHelper;
import app.util2.CountryQueries;
import app.util2.VintageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class RegionImageDetailsFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public RegionImageDetailsFragment() {
        super(R.layout.fragment_region_image_details);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        long objectId = getArguments().getLong("object_id");
        Region region = DatabaseHelper.getRegionDao2().load(objectId);
        // An unknown id leaves the inflated layout unbound; getLong gives 0 when the key is
        // absent, and 0 is looked up like any other id.
        if (region == null) {
            return;
        }

        ImageView image = view.findViewById(R.id.region_image);
        TextView textInfo = view.findViewById(R.id.region_info);
        WineImage wineImage = region.getWineImage();
        RequestCreator request = Picasso.get().load(VintageUtils.getDensityImageUri(wineImage));
        request.noFade();
        request.placeholder(R.drawable.red_bubbles_placeholder);
        request.error(R.drawable.red_bubbles_placeholder);
        // fit() defers the load until the image view has a size, and centerInside scales the whole
        // picture to fit inside it.
        request.fit();
        request.centerInside();
        request.into(image, null);

        textInfo.setText(getString(R.string.region_country, region.getName(), CountryQueries.getCountryNameByCode(
                region.getCountry())));
        textInfo.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(getContext(), region.getCountry()), null, null, null);

        // The intent passes the region id under the same "object_id" key this fragment reads.
        textInfo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getContext(), RegionPageDetailActivity.class);
                intent.putExtra("object_id", region.getId());
                startActivity(intent);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Open region page");
            }
        });
    }
}

/*
 * Hosts a Google map in a fragment with a transparent overlay and a preloaded marker bitmap.
 * onCreate renders a vector drawable into bitmap. onCreateView wraps the map view with a
 * transparent FrameLayout, clears SurfaceView backgrounds and initialises the maps library. Each
 * onResume requests the map asynchronously through a MapReadyCallback that is given this fragment,
 * so that callback can reach bitmap and place.
 */
package com.soltator.fragmentactivities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.views.IndicatorRatingBar;

import androidx.appcompat.content.res.AppCompatResources;

import soltator.web.app.R;

import com.google.android.gms.maps.MapsInitializer;

import mapview.MapReadyCallback;

public class GoogleMapFragment extends SupportMapFragment {

    /**
     * Filled once in onCreate from the winery vector icon; place is not assigned anywhere in this
     * class.
     */
    public Bitmap bitmap;
    public Place place;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here, which holds for an attached fragment during
        // onCreate.
        bitmap = IndicatorRatingBar.getBitmapFromVectorDrawable(
                AppCompatResources.getDrawable(getActivity(), R.drawable.ic_winery_32dp));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The map is requested on every resume, so the ready callback can run more than once over
        // the fragment's life.
        getMapAsync(new MapReadyCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // A full-size transparent FrameLayout added as the last child sits on top of the map
        // surface.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) view).addView(frameLayout, new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after the overlay is added and walks the whole tree; the empty overlay FrameLayout
        // adds nothing to the walk.
        makeSurfaceViewsTransparent((ViewGroup) view);
        // The maps library is initialised with the attached activity's application context; any
        // failure there is logged and the map view is still returned.
        if (isAdded()) {
            try {
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                Log.e(GoogleMapFragment.class.getSimpleName(), "Exception: ", e);
            }
        }
        return view;
    }

    /**
     * Depth-first walk: nested ViewGroups are searched recursively, and each SurfaceView found
     * gets background colour 0, which is fully transparent ARGB; other views are left unchanged.
     */
    public static void makeSurfaceViewsTransparent(ViewGroup view) {
        int childCount = view.getChildCount();
        int i = 0;
        for (; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                makeSurfaceViewsTransparent((ViewGroup) childAt);
            } else if (childAt instanceof SurfaceView) {
                childAt.setBackgroundColor(0);
            }
        }
    }
}

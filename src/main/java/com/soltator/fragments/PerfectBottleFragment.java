package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import nl.t_2;
import nl.x_2;

import soltator.web.app.R;

/**
 * Shows the bottle shot passed in the arguments.
 */
public class PerfectBottleFragment extends VintageBaseFragment {
    public static final int DEFAULT_COUNT;

    static {
        DEFAULT_COUNT = 0;
    }

    public PerfectBottleFragment() {
        super(R.layout.fragment_perfect_bottle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            Uri uri = (Uri) getArguments().getParcelable("bottle_shot_image");
            // No uri leaves the layout's default image.
            if (uri != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.perfect_bottle);
                x_2 request = t_2.d().f(uri);
                request.c = true;
                // The same placeholder serves while loading and on error.
                request.m(R.drawable.bottle_placeholder);
                request.d(R.drawable.bottle_placeholder);
                request.d = true;
                request.b();
                request.i(imageView, null);
            }
        }
    }
}

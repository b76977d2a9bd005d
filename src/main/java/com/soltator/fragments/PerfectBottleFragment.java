/*
 * Shows a bottle image passed as a Uri under "bottle_shot_image"; without arguments or a Uri the
 * layout stays as inflated. Picasso loads the image without a fade, uses the placeholder both
 * while loading and on failure, and scales it to fit inside the ImageView.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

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
            if (uri != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.perfect_bottle);
                RequestCreator request = Picasso.get().load(uri);
                request.noFade();
                request.placeholder(R.drawable.bottle_placeholder);
                request.error(R.drawable.bottle_placeholder);
                // fit waits until the ImageView has been measured, and centerInside then keeps the
                // whole image visible within it.
                request.fit();
                request.centerInside();
                // With a null callback, nothing is notified on success or on failure.
                request.into(imageView, null);
            }
        }
    }
}

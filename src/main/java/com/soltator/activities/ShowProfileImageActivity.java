/*
 * Shows a profile picture enlarged in a card with rounded corners, loading it with Picasso from a
 * local file path or a remote URL taken from the intent extras. The card carries a shared-element
 * transition name, and the enter transition is postponed until the image load reports back,
 * whether it succeeds or fails, so the animation starts with the picture in place. Taps on the
 * card are consumed by a no-op listener, while taps on the surrounding layout close the screen the
 * same way Back does.
 */
package com.soltator.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.soltator.views.R;
import com.soltator.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

public class ShowProfileImageActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.show_profile_image);

        ImageView imageView = findViewById(R.id.imageview);

        View cardView = findViewById(R.id.cardview);
        // The shared-element animation pairs views by transition name, so this must be the same
        // name the launching screen gave its image view.
        ViewCompat.setTransitionName(cardView, "EXTRA_IMAGE");

        // The transition is held here and released by whichever load callback runs, in both the
        // success and the error path.
        supportPostponeEnterTransition();

        String url = getIntent().getStringExtra("image_url");
        final String localImagePath = getIntent().getStringExtra("local_image_path");

        // A 10-pixel corner radius with oval turned off gives a rounded rectangle rather than a
        // circle, and the same transformation is used for both sources.
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.cornerRadius(10f);
        builder.oval(false);
        final com.squareup.picasso.Transformation transformation = builder.build();

        // A local image path takes precedence over the remote URL
        if (!TextUtils.isEmpty(localImagePath)) {
            RequestCreator imageRequest = Picasso.get().load(localImagePath);
            imageRequest.transform(transformation);
            imageRequest.noFade();
            imageRequest.fit();
            imageRequest.into(imageView, new Callback() {
                @Override
                public void onError(Exception e) {
                    Bitmap bitmapFromPath = BitmapFromFile.getBitmapFromPath(localImagePath);
                    if (bitmapFromPath != null) {
                        imageView.setImageBitmap(bitmapFromPath);
                    }
                    supportStartPostponedEnterTransition();
                }

                @Override
                public void onSuccess() {
                    supportStartPostponedEnterTransition();
                }
            });
        }
        else if (url != null) {
            RequestCreator imageRequest = Picasso.get().load(url);
            imageRequest.noFade();
            imageRequest.fit();
            imageRequest.transform(transformation);
            imageRequest.into(imageView, new Callback() {
                @Override
                public void onError(Exception e) {
                    supportStartPostponedEnterTransition();
                }

                @Override
                public void onSuccess() {
                    supportStartPostponedEnterTransition();
                }
            });
        }

        // Giving the card a click listener makes it clickable, so taps on the picture are consumed
        // there and do not fall through to the main layout, whose listener closes the screen.
        findViewById(R.id.cardview).setOnClickListener(new ImageClickListener());
        findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProfileImageActivity.this.onBackPressed();
            }
        });

    }

}

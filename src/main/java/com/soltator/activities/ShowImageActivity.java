/*
 * Shows one image as the target of a shared-element zoom transition, with an optional wishlist
 * toggle and checkout price for the wine in the ImageDetails passed as "model". The enter
 * transition is postponed until Picasso reports success or failure, so the zoom starts once the
 * image or a local-file fallback is in place. The toggle reads the vintage and user vintage rows
 * from the local database by id. Both the toggle and the price view are hidden when the model
 * lacks the ids or price data they need.
 */
package com.soltator.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.helpers.BitmapFromFile;

import androidx.core.view.ViewCompat;

import java.io.Serializable;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import app.core.DatabaseHelper;

import app.util2.AnalyticsSource;
import app.util2.UserVintageHelper;

import app.listeners.WishlistToggleListener;

import app.ui.clicks.ClickDispatcher;

public class ShowImageActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image);
        getWindow().getDecorView().setSystemUiVisibility(1280);

        final ImageView imageView = findViewById(R.id.imageview);
        // The launching screen's shared view must carry the same name, "EXTRA_IMAGE", for the zoom
        // to match it.
        ViewCompat.setTransitionName(findViewById(R.id.imageview), "EXTRA_IMAGE");

        // Both Picasso callbacks below restart the transition, so it waits only until loading ends
        // either way.
        supportPostponeEnterTransition();
        Transition inflateTransition = TransitionInflater.from(this).inflateTransition(R.transition.thumbnail_overshoot_zoom);
        getWindow().setSharedElementEnterTransition(inflateTransition);

        final String imageUrl = getIntent().getStringExtra("image_url");
        // Defaults to true. When false, NO_STORE keeps this image out of Picasso's memory cache.
        boolean isCached = getIntent().getBooleanExtra("cached", true);
        final boolean isLocalImage = getIntent().getBooleanExtra("local_image", false);
        final ImageDetails model = (ImageDetails) getIntent().getSerializableExtra("model");
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        // The corners are rounded by 10dp, and oval(false) keeps the image rectangular.
        builder.cornerRadiusDp(10.0f);
        builder.oval(false);
        final com.squareup.picasso.Transformation cornerTransformation = builder.build();
        final RequestCreator request = Picasso.get().load(imageUrl);
        if (!isCached) {
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
        }
        request.transform(cornerTransformation);
        request.fit();
        request.centerInside();
        request.into(imageView, new Callback() {
            @Override
            public final void onError(Exception e) {
                // Falls back to reading a local image file from the same path
                if (isLocalImage) {
                    // If the file cannot be read, the view stays empty, but the transition below
                    // still starts.
                    Bitmap b = BitmapFromFile.getBitmapFromPath(imageUrl);
                    if (b != null) {
                        imageView.setImageBitmap(b);
                    }
                }
                ShowImageActivity.this.supportStartPostponedEnterTransition();
            }

            @Override
            public final void onSuccess() {
                ShowImageActivity.this.supportStartPostponedEnterTransition();
            }
        });

        findViewById(R.id.imageview).setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 13));

        final ToggleButton wishlist = (ToggleButton) findViewById(R.id.wish_list);
        // Without a model or vintage id there is nothing to add to the wishlist.
        if (model == null || model.vintageId == null) {
            wishlist.setVisibility(View.GONE);
        } else {
            // Both rows are loaded from the local database by id; a missing vintage row hides
            // the toggle.
            final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(model.userVintageId);
            final Vintage vintage = DatabaseHelper.getVintageDao2().load(model.vintageId);
            if (vintage == null) {
                wishlist.setVisibility(View.GONE);
            } else {
                // The checked state comes from the user vintage found by this vintage's id, not
                // from the row loaded by userVintageId above.
                boolean isWishlisted = UserVintageHelper.isWishlisted(UserVintageHelper.findByVintageId(vintage.getId()), vintage);
                wishlist.setVisibility(View.VISIBLE);
                wishlist.setChecked(isWishlisted);
                wishlist.setOnCheckedChangeListener(new WishlistToggleListener(vintage, model, userVintage));
            }
        }

        FancyPriceView checkout = (FancyPriceView) findViewById(R.id.checkout);
        // The price shows only when every part is present and the price type is vc or xdo. The
        // return ends onCreate here.
        if (model == null || model.checkoutPrice == null || model.vintageId == null || model.priceAvailability == null || model.priceAvailability.price == null || (
                !PriceAvailabilityType.vc.equals(model.priceAvailability.price.type) && !PriceAvailabilityType.xdo.equals(model.priceAvailability.price.type))) {
            checkout.setVisibility(View.GONE);
            return;
        }
        checkout.setPrice(model.checkoutPrice);
        checkout.setVisibility(View.VISIBLE);
        checkout.setOnClickListener(new ClickDispatcher(3, this, model));
    }

    /**
     * Serializable so it can travel as the "model" intent extra. Every field is final and set once
     * by the constructor, which takes wineInfo last. Any field may be null, and onCreate checks
     * the ones it uses before use.
     */
    public static final class ImageDetails implements Serializable {
        public final AnalyticsSource wineInfo;
        public final PriceAvailabilityBackend priceAvailability;
        public final Long vintageId;
        public final Long userVintageId;
        public final CheckoutPriceBackend checkoutPrice;
        public final Long userId;
        public final Long wineId;
        public final String vintageName;
        public final Long origin;
        public final String vintageLabel;

        public ImageDetails(PriceAvailabilityBackend priceAvailabilityBackend, Long vintageId, Long userVintageId, CheckoutPriceBackend checkoutPriceBackend, Long userId, Long wineId, String vintageName, Long origin, String vintageLabel, AnalyticsSource wineInfo) {
            this.priceAvailability = priceAvailabilityBackend;
            this.vintageId = vintageId;
            this.userVintageId = userVintageId;
            this.checkoutPrice = checkoutPriceBackend;
            this.userId = userId;
            this.wineId = wineId;
            this.vintageName = vintageName;
            this.origin = origin;
            this.vintageLabel = vintageLabel;
            this.wineInfo = wineInfo;
        }
    }

}

/*
 * Base for fragments showing a vintage image: onViewCreated reads an ImageDetails from the "model"
 * argument into imageModel, then binds a wishlist toggle and a checkout price view from it.
 * Subclasses call super.onViewCreated first and then use imageModel. onResume re-syncs the
 * wishlist toggle from the database so that changes made elsewhere show when the user returns.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.FancyPriceView;

import app.core.DatabaseHelper;
import app.dialog.listeners.ClickDispatcher;
import app.listeners.WishlistToggleListener;
import app.util2.UserVintageHelper;

import soltator.web.app.R;

public abstract class VintageBaseFragment  extends Fragment
{

    public static final int DEFAULT_VALUE = 0;
    public ShowImageActivity.ImageDetails imageModel;
    public ToggleButton wishListToggle;

    public VintageBaseFragment()
    {

    }

    public VintageBaseFragment(int layout)
    {
        super(layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reads getArguments() without a null check, so this path expects arguments to be set.
        // When "model" is absent, wishListToggle stays null and the checkout view keeps its layout
        // visibility.
        imageModel = (ShowImageActivity.ImageDetails) getArguments().getSerializable("model");
        if (imageModel == null)
            return;

        wishListToggle = (ToggleButton) view.findViewById(R.id.wish_list);
        updateWishListToggle();

        FancyPriceView checkout = (FancyPriceView) view.findViewById(R.id.checkout);
        // The checkout view shows only when the price, vintage id and availability price are all
        // present and the price type is vc or xdo; any other case hides it.
        if (imageModel != null && imageModel.checkoutPrice != null && imageModel.vintageId != null && imageModel.priceAvailability != null && imageModel.priceAvailability.price != null &&
            (PriceAvailabilityType.vc.equals(imageModel.priceAvailability.price.type) || PriceAvailabilityType.xdo.equals(imageModel.priceAvailability.price.type)))
        {

            checkout.setPrice(imageModel.checkoutPrice);
            checkout.setVisibility(View.VISIBLE);
            checkout.setOnClickListener(new ClickDispatcher(VintageBaseFragment.this, 5));


        } else
        {
            checkout.setVisibility(View.GONE);
        }

    }

    /**
     * With a vintage id, it loads the vintage and the user's UserVintage and shows the toggle
     * checked when UserVintageHelper reports the vintage as wishlisted. Without a vintage id the
     * toggle is hidden.
     */
    public final void updateWishListToggle()
    {
        if (imageModel != null && imageModel.vintageId != null)
        {
            UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(imageModel.userVintageId);
            Vintage vintage = DatabaseHelper.getVintageDao2().load(imageModel.vintageId);
            wishListToggle.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked and attached again afterwards, so the
            // programmatic state change does not reach WishlistToggleListener as a user toggle.
            wishListToggle.setOnCheckedChangeListener(null);
            wishListToggle.setChecked(UserVintageHelper.isWishlisted(UserVintageHelper.findByVintageId(vintage.getId()), vintage));
            wishListToggle.setOnCheckedChangeListener(new WishlistToggleListener(this, vintage, userVintage));
        } else
        {
            wishListToggle.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // wishListToggle is set only when onViewCreated found a model, so both checks are needed
        // before refreshing.
        if (imageModel != null && wishListToggle != null)
        {
            updateWishListToggle();
        }
    }
}

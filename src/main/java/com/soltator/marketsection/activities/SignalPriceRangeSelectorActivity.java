/*
 * Lets the user pick a usual price per bottle on a two-thumb slider inside a bottom sheet.
 * onCreate sets the slider's bounds from the stored price range, places the thumbs at its defaults
 * and writes both prices into the header. Later slider moves and the done button are handled by
 * listeners given this activity. getMinPrice and getMaxPrice convert thumb positions back into
 * prices through SessionManager2.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.callbacks.CallbackDispatcher2;
import app.profile.SharedClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import app.search3.FilterBuilder;

import io.apptik.widget.MultiSlider;

import app.locale2.LocaleProvider;

import app.pricing.SessionManager2;

public class SignalPriceRangeSelectorActivity extends BaseActivity {

    public TextView header;

    public MultiSlider priceRangeSlider;

    public PriceRange priceRange;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_price_range_selector);

        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        View contentView = findViewById(R.id.container);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(contentView);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so hiding the sheet closes the activity.
                if (newState == 5) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        header = findViewById(R.id.header);
        priceRangeSlider = findViewById(R.id.price_range_seek_bar);

        priceRange = FilterBuilder.getStoredPriceRange(false);

        // Without a stored range, the slider keeps its layout defaults and this method never sets
        // the header text.
        if (priceRange != null) {
            Range defaultPrice = priceRange.defaults;
            float from = (float) defaultPrice.minimum;
            float to = (float) defaultPrice.maximum;

            // The bounds are truncated to int, so a maximum of 99.9 becomes 99.
            priceRangeSlider.setMin((int) priceRange.price_range.minimum, true, true);
            priceRangeSlider.setMax((int) priceRange.price_range.maximum, true, true);
            // Thumb 0 holds the lower price and thumb 1 the upper; the defaults go through
            // priceToSliderValue because thumb values are slider positions, not prices.
            priceRangeSlider.getThumb(0).setValue(SessionManager2.priceToSliderValue(priceRange, from));
            priceRangeSlider.getThumb(1).setValue(SessionManager2.priceToSliderValue(priceRange, to));

            // The header reads prices back from the thumbs instead of using from and to, so it
            // shows what the slider holds after conversion, rounded to whole units.
            String min = SessionManager2.formatPrice(Math.round(getMinPrice()),
                    priceRange.currency,
                    LocaleProvider.getInstance().getLocale(),
                    priceRange);

            String max = SessionManager2.formatPrice(Math.round(getMaxPrice()),
                    priceRange.currency,
                    LocaleProvider.getInstance().getLocale(),
                    priceRange);

            showPriceSummary(min, max);
        }

        priceRangeSlider.setOnThumbValueChangeListener(new CallbackDispatcher2(this, 18));

        View done = findViewById(R.id.done);
        done.setOnClickListener(new SharedClickListener(this, 16));
    }

    public final float getMinPrice() {
        return SessionManager2.priceAt(priceRange, priceRangeSlider.getThumb(0).getValue());
    }

    public final float getMaxPrice() {
        return SessionManager2.priceAt(priceRange, priceRangeSlider.getThumb(1).getValue());
    }

    public final void showPriceSummary(String minPrice, String maxPrice) {
        header.setText(getString(R.string.i_usually_spend_x_to_y_per_bottle, minPrice, maxPrice));
    }
}

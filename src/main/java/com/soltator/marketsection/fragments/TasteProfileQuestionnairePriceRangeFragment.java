/*
 * Shows the price-range step of the taste-profile questionnaire. onCreateView checks that eight
 * required child views exist and throws naming the first missing one; the binding keeps only the
 * root and the confirm button. onViewCreated wraps the whole view in a WineTypeFilterView, binds
 * it with null, and gives the confirm button a click handler holding that same instance. The host
 * receives min, max and currency through PriceRangeListener when it implements that interface.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.views.binding.SimpleRowBinding;
import app.market.clicks.MarketClickHandler;

import com.soltator.marketsection.R;

import io.apptik.widget.MultiSlider;

import java.util.Currency;

import garvodex.discover.WineTypeFilterView;

public class TasteProfileQuestionnairePriceRangeFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onAttach only when the host implements PriceRangeListener; otherwise null.
     */
    public PriceRangeListener listener;
    /**
     * Null until onCreateView finishes; onViewCreated reads binding.button without a check.
     */
    public SimpleRowBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PriceRangeListener) {
            listener = (PriceRangeListener) context;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_price_range, container, false);
        // id follows the lookup in progress, so the exception at the end names the first view that
        // was not found.
        int id = R.id.bottle_usage;
        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.confirm;
            Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = R.id.message;
                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.price_range_dash;
                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.price_range_max_value;
                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.price_range_min_value;
                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.price_range_seek_bar;
                                // The slider is only checked for existence here; it is not kept in
                                // the binding.
                                if ((MultiSlider) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.price_seek_background;
                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                        // Only the root and the confirm button go into the
                                        // binding; the other views were looked up just to fail
                                        // early if the layout lacks them.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new SimpleRowBinding(root, confirmButton);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup returns null, with id still set to that view's resource
        // ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new filter view is built on every view creation, over the freshly inflated hierarchy.
        WineTypeFilterView wineTypeFilterView = new WineTypeFilterView(view);

        wineTypeFilterView.bind(null);

        // The handler receives the same WineTypeFilterView instance that was bound above, so the
        // confirm click works with that bound state.
        binding.button.setOnClickListener(new MarketClickHandler(1, this, wineTypeFilterView));
    }

    public interface PriceRangeListener {
        /**
         * Reports the chosen bounds together with the currency they are expressed in.
         */
        void onPriceRangeChanged(int minPrice, int maxPrice, Currency priceRangeCurrency);
    }
}

/*
 * Shows the empty-cart screen. The browse link logs an analytics event and then opens the main
 * tab. The image, info text and link views are then handed to
 * OrderHistoryHelper.checkOrderHistory.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.feedback.OrderHistoryHelper;
import app.util2.CartManager;

public class ShoppingCartEmptyFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart_empty, container, false);

        ImageView emptyCartImageView = view.findViewById(R.id.empty_cart_image);
        TextView infoTextView = view.findViewById(R.id.info_text_view);
        TextView goToTextView = view.findViewById(R.id.go_to_text_view);
        goToTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                CartManager.openMainTab(getContext());
            }
        });

        // Passes the image view and true, where the carts overview passes null and false.
        OrderHistoryHelper.checkOrderHistory(getContext(), emptyCartImageView, infoTextView, goToTextView, true);

        return view;
    }
}

/*
 * Shows a single wine-club FAQ entry. newInstance stores the FaqItem in the arguments, and
 * onViewCreated reads it back under the same key to fill the header and sub-header texts.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;

import faq.FaqItem;

public class WineClubFAQDetailFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Passing the layout ID lets Fragment's default onCreateView inflate it. The public
     * no-argument constructor also lets the fragment manager recreate the fragment.
     */
    public WineClubFAQDetailFragment() {
        super(R.layout.fragment_wine_club_faq_detail);
    }

    public static WineClubFAQDetailFragment newInstance(FaqItem faqItem) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onViewCreated.
        bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faqItem);
        WineClubFAQDetailFragment fragment = new WineClubFAQDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the texts keep their layout defaults.
        if (getArguments() == null) return;

        FaqItem faqItem = (FaqItem) getArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");

        TextView header = view.findViewById(R.id.header);
        TextView subHeader = view.findViewById(R.id.sub_header);

        header.setText(faqItem.header);
        subHeader.setText(faqItem.subHeader);

    }
}

/*
 * Shows the empty order history screen, whose browse button opens MainActivity with a show_tab
 * extra of 1.
 */
package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class OrderHistoryEmptyFragment extends Fragment {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_empty, container, false);
        view.findViewById(R.id.browse_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent marketIntent = new Intent();
                // The activity is named by a string, so a rename breaks this only at run time;
                // getActivity must be non-null when the click arrives.
                marketIntent.setClassName(OrderHistoryEmptyFragment.this.getActivity(), "com.soltator.activities.MainActivity");
                marketIntent.putExtra("show_tab", 1);
                OrderHistoryEmptyFragment.this.getActivity().startActivity(marketIntent);
            }
        });
        return view;
    }
}

/*
 * Lists search results for the user's own wines and clears any long-press selection as soon as the
 * list is scrolled. The host activity, captured in onAttach as LongPressHost, owns the selected
 * items. The scroll listener asks the host for them and tells it to reset them when any exist.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class SearchMyWineFragment extends BaseSearchFragment {

    public LongPressHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement LongPressHost, or this cast throws ClassCastException; it is
        // set before onCreateView, so the scroll listener can rely on it.
        host = (LongPressHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_my_wines_or_soltator_layout1, container, false);
        RecyclerView listView = rootView.findViewById(R.id.listView);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.searchWine_flipper);

        TextView notfound = (TextView) rootView.findViewById(R.id.no_wine_match_TextView);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                List longPressedItems = host.getLongPressedItems();
                // With a null or empty selection there is nothing to clear, so the host is not
                // asked to reset.
                if (longPressedItems == null || longPressedItems.size() <= 0) {
                    return;
                }
                // Passes null because no particular view triggered the reset.
                host.resetLongPressedItems(null);
            }
        });
        return rootView;
    }

    /**
     * Implemented by the activity that owns the long-press selection.
     */
    public interface LongPressHost {
        ArrayList getLongPressedItems();

        void resetLongPressedItems(View view);
    }
}

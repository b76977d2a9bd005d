/*
 * Shows a list of countries of one CountryType (popular or all) in a RecyclerView, with selection
 * state supplied by the hosting activity through CountrySelectionListener. onCreate builds the
 * adapter from the activity's selected countries, and onCreateView attaches it. Between onStart
 * and onStop the fragment is registered on the default EventBus and handles two events on the main
 * thread. A RefreshEvent swaps in a freshly built adapter. A CountryChangedEvent redraws the one
 * row whose code matches.
 */
package com.soltator.garvodex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import app.adapter.CountryAdapter;
import app.adapter.CountryAdapter.CountrySelectionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountryFragment extends Fragment {
    public CountryAdapter adapter;
    public RecyclerView recyclerView;
    public CountryType countryType;
    public CountrySelectionListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement CountrySelectionListener, or this cast throws
        // ClassCastException.
        listener = (CountrySelectionListener) getActivity();
        // The arguments must carry a CountryType under this key; if no arguments were set,
        // getArguments() returns null and this call throws.
        countryType = (CountryType) getArguments().getSerializable("BUNDLE_KEY_TYPE");
        adapter = new CountryAdapter(listener.getSelectedCountries(countryType), listener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // recyclerView stays null until onCreateView has run, so events that arrive before then
        // are ignored.
        if (recyclerView != null) {
            recyclerView.setAdapter(new CountryAdapter(listener.getSelectedCountries(countryType), listener));
        }
    }

    public static final class RefreshEvent {
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so events posted while it is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountryChangedEvent changedEvent) {
        if (recyclerView != null) {
            // The adapter is read from the view and not from the field, because a RefreshEvent may
            // have replaced it.
            CountryAdapter adapter = (CountryAdapter) recyclerView.getAdapter();
            String countryCode = changedEvent.countryCode;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A linear scan stops at the first row whose code equals the event's code; if
                // nothing matches, nothing is redrawn.
                if (adapter.countries.get(i).getCode().equals(countryCode)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public static final class CountryChangedEvent {
        public final String countryCode;

        public CountryChangedEvent(String countryCode) {
            this.countryCode = countryCode;
        }
    }

    public enum CountryType {
        POPULAR, ALL
    }
}

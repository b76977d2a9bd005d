/*
 * Records whether the country or state preference has changed since the view was created. Each
 * onViewCreated registers a listener on the wine-list preferences. That listener sets the public
 * countryChanged flag when "pref_key_country" or "pref_key_state" changes. Nothing here clears the
 * flag.
 */
package com.soltator.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;

public class BaseFragment extends Fragment {

    private final BaseFragment.CountryChangedListener
            countryChangedListener = new BaseFragment.CountryChangedListener();

    public boolean countryChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same listener instance is registered each time; SharedPreferences holds listeners
        // weakly, so this field is what keeps it alive for the fragment's lifetime.
        CoreApplication.instance.getWineListPreferences()
                .registerOnSharedPreferenceChangeListener(countryChangedListener);
    }

    public final class CountryChangedListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Other keys are ignored; a change to either key sets the flag, and a repeated change
            // leaves it true.
            if ("pref_key_country".equals(key) || "pref_key_state".equals(key)) {
                countryChanged = true;
            }
        }
    }
}

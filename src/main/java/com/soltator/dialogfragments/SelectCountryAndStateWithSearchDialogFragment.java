package com.soltator.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveDataObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.models.Country;
import com.soltator.models.ListItem;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.viewmodels.SelectCountryViewModel;
import com.soltator.views.databinding.SelectCountryStateWithSearchDialogFragmentBinding;

import java.util.ArrayList;

import app.countries.FetchCountriesContinuation;
import app.dialog.listeners.ClickListener;
import app.dialog.listeners.CountryStateSearchListener;
import app.ui.CountryListAdapter;

import soltator.web.app.R;

/**
 * Full-screen picker for the sign-up country or US state, with a search field over the list.
 * A picked country goes to the sign-in view model's selectedCountry; a picked state goes to the
 * parent fragment when it listens for list selections. The dialog closes after a pick.
 */
public class SelectCountryAndStateWithSearchDialogFragment extends DialogFragment implements CountryListAdapter.ItemSelectionListener {
    public static final String COUNTRY_KEY = "COUNTRY_KEY";
    public static final String SELECTION_TYPE_KEY = "SELECTION_TYPE_KEY";

    public enum SelectionType {
        COUNTRY,
        STATE
    }

    public SelectCountryStateWithSearchDialogFragmentBinding binding;
    public SelectCountryViewModel viewModel;
    public CountryListAdapter countryOrStateAdapter;
    /**
     * Every row of the picker, headers included. The adapter shows this list until a search
     * replaces it with the matching rows.
     */
    public final ArrayList<ListItem> cities = new ArrayList<>();
    public SelectionType selectionType;

    public static SelectCountryAndStateWithSearchDialogFragment newInstance(String countryCode, SelectionType selectionType) {
        SelectCountryAndStateWithSearchDialogFragment fragment = new SelectCountryAndStateWithSearchDialogFragment();
        Bundle args = new Bundle();
        args.putString(COUNTRY_KEY, countryCode);
        args.putSerializable(SELECTION_TYPE_KEY, selectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SelectCountryStateWithSearchDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectionType = (SelectionType) requireArguments().getSerializable(SELECTION_TYPE_KEY);

        binding.tvToolbarTitle.setText(selectionType == SelectionType.STATE ? R.string.state : R.string.country);
        binding.ivToolbarButton.setOnClickListener(new ClickListener(this, 1));

        countryOrStateAdapter = new CountryListAdapter(cities);
        countryOrStateAdapter.setListener(this);
        binding.rvCountriesOrStates.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvCountriesOrStates.setAdapter(countryOrStateAdapter);
        binding.search.setOnQueryTextListener(new CountryStateSearchListener(this));

        if (selectionType == SelectionType.STATE) {
            // US states come from the bundled names and codes, in the same order.
            String[] names = getResources().getStringArray(R.array.us_states);
            String[] codes = getResources().getStringArray(R.array.us_state_codes);
            ArrayList<ListItem> states = new ArrayList<>();
            for (int i = 0; i < names.length && i < codes.length; i++) {
                states.add(new ListItem(false, names[i], codes[i]));
            }
            cities.addAll(SelectCountryViewModel.Companion.addSectionHeaders(states));
            countryOrStateAdapter.notifyDataSetChanged();
        } else {
            // This dialog is not a Hilt fragment, so its factory builds the view model with the REST
            // interface the app component would hand it.
            viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @Override
                @SuppressWarnings("unchecked")
                public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                    return (T) new SelectCountryViewModel(app.network3.UserSession.getRestInterface());
                }
            }).get(SelectCountryViewModel.class);
            // The observer fills cities (with the current country first) each time the list loads.
            viewModel.getCountries().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 19));
            final SelectCountryViewModel countryViewModel = viewModel;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new FetchCountriesContinuation(countryViewModel).fetchCountries();
                    } catch (Exception e) {
                        // Offline, the countries already stored are shown.
                        countryViewModel.getCountries().postValue(SelectCountryViewModel.Companion.loadCountries());
                    }
                }
            }).start();
        }
    }

    @Override
    public void onItemSelected(String code, String title) {
        if (selectionType == SelectionType.STATE) {
            if (getParentFragment() instanceof CountryListAdapter.ItemSelectionListener) {
                ((CountryListAdapter.ItemSelectionListener) getParentFragment()).onItemSelected(code, title);
            }
        } else if (code != null) {
            SiSuViewModel sisuViewModel = new ViewModelProvider(requireActivity()).get(SiSuViewModel.class);
            sisuViewModel.getSelectedCountry().setValue(new Country(title, code, null));
        }
        dismiss();
    }
}

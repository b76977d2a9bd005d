/*
 * Country picker dialog whose list is filled in one of two ways. For wine, it shows a header, the
 * popular countries, a second header and then the niche countries, and each row is given the
 * arg_country value. Otherwise it lists all stored countries sorted by name under single-letter
 * headers. When the chosen source is empty, it starts PopulateCountryListTask or SyncCountriesTask
 * with this fragment, and onDestroy cancels that task. A tap passes the chosen Country to the host
 * activity as a CountryChangeListener.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;

import app.dialog.listeners.SyncCountriesTask;
import app.dialog.listeners.PopulateCountryListTask;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.CountryQueries;

import app.ui.ListItemAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.listitems.CountryListItem;
import app.ui.listitems.SeparatorItem;

import app.contracts.CountryChangeListener;

import app.core.DatabaseHelper;

import soltator.web.app.R;

public class SelectCountryDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  public static final int DEFAULT_CODE = 0;

  public ListItemAdapter adapter;
  public AsyncTask<Void, Void, Void> loadTask;

  public SelectCountryDialogFragment() { }

  public static SelectCountryDialogFragment newInstance(String value, boolean isForWine) {
    SelectCountryDialogFragment fragment = new SelectCountryDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("arg_is_for_wine", isForWine);
    arguments.putString("arg_country", value);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    FirebaseCrashlytics.getInstance().log("SelectCountryDialogFragment");

    // Created empty; on the load-task paths the dialog is shown with no rows until the adapter is
    // filled.
    adapter = new ListItemAdapter(getActivity(), new ArrayList());
    if(getArguments().getBoolean("arg_is_for_wine")){
      ArrayList<Country> topCountries = CountryQueries.getPopularCountries();
      if (topCountries.isEmpty()) {
        loadTask = new PopulateCountryListTask(this);
        loadTask.execute();
      }
      else {
        ArrayList data = new ArrayList();
        // Upper-cased with Locale.ENGLISH so that header case does not follow device-locale rules
        // such as the Turkish dotted i.
        data.add(new SeparatorItem(getActivity(), getString(R.string.top_wine_producing_countries).toUpperCase(Locale.ENGLISH)));
        for (Country item : topCountries) {
          data.add(new CountryListItem(getActivity(), item , getArguments().getString("arg_country")));
        }

        List<Country> nicheCountries = CountryQueries.getNicheCountries();
        data.add(new SeparatorItem(getActivity(), getResources().getString(R.string.all_countries).toUpperCase(Locale.ENGLISH)));

        for (Country item : nicheCountries) {
          data.add(new CountryListItem(getActivity(), item , getArguments().getString("arg_country")));
        }
        // clear followed by addAll replaces all existing rows with the new list.
        adapter.clear();
        adapter.addAll(data);
      }
    }else {
      QueryBuilder<Country> query = DatabaseHelper.getCountryDao().queryBuilder();

      // ascending by name
      query.orderAsc(CountryDao.Properties.Name);

      // Name order matters: addCountriesWithHeaders adds a header only the first time each initial
      // appears.
      final List<Country> allCountries = query.list();
      if (allCountries.isEmpty()) {
        loadTask = new SyncCountriesTask(this);
        loadTask.execute();
      }
      else {
        addCountriesWithHeaders(allCountries);
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.please_select_country);
    builder.setAdapter(adapter, this);
    builder.setNegativeButton(R.string.cancel, this);

    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new FastScrollOnShowListener(dialog));

    return dialog;
  }

  /**
   * Walks the list and inserts a SeparatorItem before the first country with each new first
   * character. For example, Albania, Algeria and Belgium give the rows A, Albania, Algeria, B,
   * Belgium. Headers compare exact characters, so "a" and "A" would get separate headers. With
   * unsorted input, a later country would sit under another letter's header. Every name needs at
   * least one character for charAt(0), and an empty list leaves the adapter empty.
   */
  public final void addCountriesWithHeaders(List<Country> allCountries) {
    ArrayList data = new ArrayList();
    ArrayList<String> separators = new ArrayList<>();
    for (int i=0; i < allCountries.size(); i++){
      Country c = allCountries.get(i);

      String separatorName = ""+c.getName().charAt(0);
      if (!separators.contains(separatorName)) { //First country with this starting char gets a header.
        separators.add(separatorName);
        SeparatorItem listItem = new SeparatorItem(getActivity(), separatorName);
        data.add(listItem);
      }

      CountryListItem regionListItem = new CountryListItem(getActivity(), c);
      data.add(regionListItem);
    }

    adapter.clear();
    adapter.addAll(data);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dismiss();
    if(which != Dialog.BUTTON_NEGATIVE) {
      // which is the adapter position, with header rows counted, so getItem returns the tapped
      // row; the cast expects that row to be a CountryListItem.
      CountryListItem countryListItem = (CountryListItem)(adapter.getItem(which));
      Country country = countryListItem.country;
      ((CountryChangeListener) getActivity()).onCountryChanged(country);
      if(adapter != null) adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (loadTask!=null) {
      // cancel(true) also interrupts the task's thread if it is still running.
      loadTask.cancel(true);
    }
  }
}

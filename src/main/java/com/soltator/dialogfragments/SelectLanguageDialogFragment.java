/*
 * Language picker that lists each entry of LanguageCatalog's LANGUAGES map by display name through
 * a VintageSpinnerAdapter marked with the current choice. A choice is written to the wine-list
 * preferences under localeCode only when it differs from the current one. languageNames and
 * languageCodes are filled in the same loop, so index i in both refers to the same language and
 * matches the tapped row.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.CoreApplication;
import com.soltator.LanguageCatalog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.ui.VintageSpinnerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class SelectLanguageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  public final ArrayList<String> languageNames = new ArrayList<>();
  public final ArrayList<String> languageCodes = new ArrayList<>();
  public VintageSpinnerAdapter adapter;
  public String currentLocale;

  public SelectLanguageDialogFragment() { }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dismiss();
    if(which != Dialog.BUTTON_NEGATIVE) {
      // which is the row index, valid here because the adapter was built from these same parallel
      // lists.
      final String selectedCode = languageCodes.get(which);
      //If selected code and current are the same dont do anything
      if (!TextUtils.equals(selectedCode, currentLocale)) {
        //Set the selected locale on the adapter.
        adapter.selected = selectedCode;
        // Moves the selection marker in the adapter before the new code is saved.
        adapter.notifyDataSetChanged();

        //Save it in the shared preferences
        CoreApplication.instance.getWineListPreferences().edit().putString("localeCode", selectedCode).apply();
      }
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    FirebaseCrashlytics.getInstance().log("SelectLanguageDialogFragment");

    // Prepare names and codes
    for(Map.Entry entry : (Set<? extends Map.Entry>) LanguageCatalog.INSTANCE.getLANGUAGES().entrySet()) {
      // Names and codes are appended as a pair, in the map's iteration order.
      languageNames.add(LanguageCatalog.getLanguageName(getContext(), (String) entry.getKey()));
      languageCodes.add((String) entry.getKey());
    }

    // Prepare selection
    currentLocale = CoreApplication.instance.getWineListPreferences().getString("localeCode", "en");
    // A stored code missing from the catalog falls back to English; for example, a saved "xx"
    // shows "en" as selected.
    if (!LanguageCatalog.INSTANCE.getLANGUAGES().containsKey(currentLocale))
      currentLocale = "en";

    // Prepare adapter
    adapter = new VintageSpinnerAdapter(getActivity(), currentLocale, languageNames, languageCodes);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.select_language);
    builder.setAdapter(adapter, this);
    builder.setNegativeButton(R.string.cancel, this);
    return builder.create();
  }
}

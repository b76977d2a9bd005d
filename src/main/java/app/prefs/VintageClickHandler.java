/*
 * One class serves several callback roles over a single untyped target. As a search or list
 * binder, it casts the target to VintageLoader and loads vintage details. As a preference click
 * listener, it casts the target to SettingsFragment2 and opens the ranking help page. Each role
 * works only when the target has the matching type; otherwise the cast throws ClassCastException.
 */
package app.prefs;

import androidx.preference.Preference;

import com.soltator.CoreApplication;
import com.soltator.retrofit.TopListInclude;
import com.soltator.settings.SettingsFragment2;
import com.soltator.views.AnimationUtils;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import result.SearchResultItem;
import app.vintage.VintageDetailsCallback;
import app.vintage.VintageLoader;
import app.vintages.VintageList;
import wine.search.WineSearch.ResultBinder;

public final class VintageClickHandler implements Preference.OnPreferenceClickListener, ResultBinder, VintageList.Binder {
    public final Object target;

    public VintageClickHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void bindVintage(SearchResultItem.ItemActions itemActions, Long id, boolean isInitial) {
        VintageLoader target = (VintageLoader) this.target;
        // A vintage already in the local database needs no request, so onResult(false) is reported
        // at once. Otherwise a network fetch is started, and VintageDetailsCallback receives its
        // result.
        if (DatabaseHelper.getVintageDao().load(id) == null) {
            // Progress is shown before the request is queued. The two request forms differ only in
            // a trailing true argument, added when isInitial is set. Both pass the id as a string
            // and the stored pref_key_state value, which is null if it was never set.
            AnimationUtils.showView(target.binding.progress);
            // Not stored locally: fetch the vintage details from the server
            (isInitial ? androidx.recyclerview.widget.f_2.restInterface()
                    .getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null,
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), true)
                    : androidx.recyclerview.widget.f_2.restInterface()
                    .getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null,
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null)))
                    .enqueue(new VintageDetailsCallback(target, itemActions));
        } else {
            itemActions.onResult(false);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment2 settingsFragment2 = (SettingsFragment2) this.target;
        settingsFragment2.showHelpPage("https://www.wineapp.example/ranking?country=" + UserSession.getCountry4());
        // Returning true marks the click as handled.
        return true;
    }
}

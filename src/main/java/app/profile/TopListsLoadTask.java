/*
 * Loads the list of top lists for TopListsFragment in the background. doInBackground calls the
 * REST getTopLists for the current user with the country and state preferences, where country
 * falls back to "us" and state to null. It saves each returned list through TopListSync, sorts the
 * result into fragment.topLists and returns it. onPostExecute then refreshes the fragment's views
 * or shows its error page. Both methods write fragment.topLists, and the task clears
 * fragment.loadTask when it finishes.
 */
package app.profile;

import android.os.AsyncTask;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.fragments.TopListsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.comparators.PriceComparator;
import app.network3.UserSession;
import app.util.CompatUtils;
import app.util2.TopListSync;

import soltator.web.app.R;

public final class TopListsLoadTask extends AsyncTask<Void, Void, List<TopListBackend>> {
    public static final int PROGRESS_STEP = 0;

    public final TopListsFragment fragment;

    public TopListsLoadTask(TopListsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<TopListBackend> doInBackground(Void... voids) {
        List<TopListBackend> result = null;
        try {
            CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
            UserSession.getInstance();
            retrofit2.Response response =
                    UserSession
                            .getRestInterface()
                            .getTopLists(CoreApplication.getUserId(),
                                    "computational",
                                    CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"),
                                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                                    false)
                            .execute();
            // An unsuccessful response, a null body or an IOException leaves result null, which
            // onPostExecute turns into the error page.
            if (response.isSuccessful()) {
                List<TopListBackend> fetchedTopLists = (List<TopListBackend>) response.body();
                // An empty list still counts as data. Nothing is saved, but the list is stored,
                // sorted and returned, so the normal views are shown instead of the error page.
                if (fetchedTopLists != null) {
                    if (!fetchedTopLists.isEmpty()) {
                        for (TopListBackend topList : fetchedTopLists) {
                            TopListSync.saveTopList(topList);
                        }
                    }
                    fragment.topLists = fetchedTopLists;
                    // The sort runs in place on the same list object that is returned below, so
                    // both see the sorted order.
                    Collections.sort(fragment.topLists, new PriceComparator(4));
                    fragment.topLists.size();
                    result = fetchedTopLists;
                }
            }
        } catch (IOException exception) {
            android.support.v4.media.LogHelper.logError("IOException: ", exception, "TopListsFragment");
        }
        return result;
    }

    @Override
    public final void onPostExecute(List<TopListBackend> result) {
        // case there is data
        if (result != null) {
            // setViews works on a fresh ArrayList copy rather than on the list built in the
            // background.
            ArrayList<TopListBackend> topListCopy = new ArrayList<>();
            for (TopListBackend book : fragment.topLists) {
                topListCopy.add(book);
            }
            fragment.topLists = topListCopy;
            fragment.setViews();
        } else {
            // case there is no data
            try {
                // The error page is shown only while the fragment is added; any exception in this
                // block is logged and swallowed.
                if (fragment.isAdded()) {
                    fragment.flipper.setDisplayedChild(2);
                    // When the device is online, the request itself failed, so the connectivity
                    // texts are shown. When offline, the no-internet texts are shown.
                    if (CompatUtils.isNetworkConnected()) {
                        fragment.errorMessageView.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
                        fragment.tryAgainView.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
                    } else {
                        fragment.errorMessageView.setText(fragment.getResources().getString(R.string.no_internet_connection));
                        fragment.tryAgainView.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
                    }
                }
            } catch (Exception e) {
                Log.e("TopListsFragment", "Exception: " + e);
            }
        }
        // Cleared on both paths, so loadTask never keeps pointing at a finished task.
        fragment.loadTask = null;
    }
}

/*
 * Picks a grape from the user's interested preferences to drive a preference band. From the list
 * PreferenceBand.run passes in, it takes the first grape entry found in the local database. It
 * then fetches that grape's deepdive over the network and sets the grape filter, the grape id list
 * and the band title, which the parent then uses for its explore query and colour scheme.
 */
package app.market.band;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MixedIdAdapter;
import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.util2.AnalyticsSource;

import retrofit2.Response;

public final class GrapeBand extends PreferenceBand {
    public GrapeBand(MixedIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager, long profileId, AnalyticsSource marketSection) {
        super(adapter, activity, fragmentManager, profileId, marketSection);
    }

    @Override
    public final void applyPreferences(@Nullable List<UserWinePreferenceBackend> prefList) {
        if (prefList != null) {
            // The loop stops at the first grape preference with a local record; preferences of
            // other types or unknown ids are skipped, so with no match every field keeps its
            // previous value.
            for (UserWinePreferenceBackend preference : prefList) {
                if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                    Grape grape = DatabaseHelper.getGrapeDao2().load(preference.objectId);
                    if (grape != null) {
                        Response<GrapeDeepdive> response = null;
                        try {
                            // A blocking Retrofit call run on the caller's thread.
                            response = UserSession.getRestInterface().getGrape(grape.getId()).execute();
                        } catch (IOException e) {
                            // a failed lookup leaves the deepdive unset
                        }
                        // An unsuccessful HTTP response still reaches here; Retrofit's body() is
                        // null then, so grapeDeepdive ends up null and getScheme returns null.
                        if (response != null) {
                            grapeDeepdive = response.body();
                        }
                        grapeFilter = GrapeFilter.VARIETAL;
                        // Replacing the list, rather than adding to it, leaves exactly one grape
                        // id for the explore query.
                        grapeIds = new ArrayList<>();
                        grapeIds.add(grape.getId());
                        // Rating-based or declared preferences get the "because you like" wording;
                        // every other preference gets the "interested" wording.
                        if (Source.RATINGS.equals(preference.source) || TypeOf.DECLARED.equals(preference.typeOf)) {
                            title = activity.getString(R.string.because_you_like_x, new Object[]{grape.getName()});
                        } else {
                            title = activity.getString(R.string.taste_preference_interested, new Object[]{grape.getName()});
                        }
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Picks a region from the user's interested preferences to drive a preference band. It takes the
 * first region entry with a local database record, sets a one-element region id list, chooses the
 * title wording from the preference's source and type, and uses the region's wine image as the
 * band background when there is one.
 */
package app.market.band;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MixedIdAdapter;
import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;

public final class RegionBand extends PreferenceBand {
    public RegionBand(MixedIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager, long profileId, AnalyticsSource marketSection) {
        super(adapter, activity, fragmentManager, profileId, marketSection);
    }

    @Override
    public final void applyPreferences(@Nullable List<UserWinePreferenceBackend> prefList) {
        if (prefList != null) {
            // The first region preference that loads locally is the one used; other types and
            // unknown ids are skipped, and with no match nothing is set, so run reports an error.
            for (UserWinePreferenceBackend preference : prefList) {
                if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                    Region region = DatabaseHelper.getRegionDao2().load(preference.objectId);
                    if (region != null) {
                        // A new list replaces any earlier one, so the explore query filters on
                        // this single region.
                        regionIds = new ArrayList<>();
                        regionIds.add(region.getId());
                        // Rating-based or declared preferences get the "because you like" wording;
                        // every other preference gets the "interested" wording.
                        if (Source.RATINGS.equals(preference.source) || TypeOf.DECLARED.equals(preference.typeOf)) {
                            title = this.activity.getString(R.string.because_you_like_x, new Object[]{region.getName()});
                        } else {
                            title = this.activity.getString(R.string.taste_preference_interested, new Object[]{region.getName()});
                        }
                        // With no wine image the image URL is left unset, and
                        // getBackgroundImageUri returns null for it.
                        if (region.getWineImage() != null) {
                            imageUrl = region.getWineImage().getLocation();
                        }
                        return;
                    }
                }
            }
        }
    }
}

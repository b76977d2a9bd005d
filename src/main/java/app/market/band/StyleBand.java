/*
 * Picks a wine style from the user's interested preferences to drive a preference band. It takes
 * the first style entry found in the local database, sets a one-element style id list and a title
 * whose wording depends on the preference's source and type. It then picks a background image,
 * using the style's own background first and its local region's wine image after that.
 */
package app.market.band;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MixedIdAdapter;
import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;

public final class StyleBand extends PreferenceBand {
    public StyleBand(MixedIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager, long profileId, AnalyticsSource marketSection) {
        super(adapter, activity, fragmentManager, profileId, marketSection);
    }

    @Override
    public final void applyPreferences(@Nullable List<UserWinePreferenceBackend> prefList) {
        if (prefList != null) {
            // The loop stops at the first style preference with a local record; with no match no
            // field is set, and run then reports an error.
            for (UserWinePreferenceBackend preference : prefList) {
                if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                    WineStyle style = DatabaseHelper.getWineStyleDao2().load(preference.objectId);
                    if (style != null) {
                        // A new list replaces any earlier one, so the explore query filters on
                        // this single style.
                        styleIds = new ArrayList<>();
                        styleIds.add(style.getId());
                        // Rating-based or declared preferences get the "because you like" wording;
                        // every other preference gets the "interested" wording.
                        if (Source.RATINGS.equals(preference.source) || TypeOf.DECLARED.equals(preference.typeOf)) {
                            title = activity.getString(R.string.because_you_like_x, new Object[]{style.getName()});
                        } else {
                            title = activity.getString(R.string.taste_preference_interested, new Object[]{style.getName()});
                        }
                        // The style's own background is used only when both it and its location
                        // exist; otherwise the local region's wine image is tried, and if neither
                        // exists imageUrl stays unset.
                        if (style.getBackgroundImage() != null && style.getBackgroundImage().getLocation() != null) {
                            imageUrl = style.getBackgroundImage().getLocation();
                        } else if (style.getLocal_region() != null && style.getLocal_region().getWineImage() != null) {
                            imageUrl = style.getLocal_region().getWineImage().getLocation();
                        }
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Base band that recommends wines for one liked style, grape or region. loadContent fetches the
 * user's preference profile, stores it locally, randomly picks one interested preference of this
 * band's type, asks the subclass for its name, and queries the explore endpoint filtered by that
 * one id. A VintageListAdapter reaches the listener only when more than one vintage comes back;
 * every other path ends in onError. itemId, itemName, fromRatings and grapeDeepdive are state
 * written by loadContent and read by subclasses and getTitle.
 */
package market.bands;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.UserWinePreferenceSync;
import app.util2.VintageUtils;

import adapter.EnumBinderAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public abstract class TastePreferenceBand extends AbstractMarketBand<VintageListAdapter> {
    public final FragmentActivity activity;
    /**
     * The type selects the band category, the label, the object type used to filter preferences,
     * and which explore argument carries the id.
     */
    public final ProfileType type;

    /**
     * Written by loadContent. getTitle reads itemName and fromRatings, so the title is meaningful
     * only after a load has picked a preference.
     */
    public String itemName;
    public long itemId;
    public boolean fromRatings;
    /**
     * Fetched only for GRAPE bands and assigned only on a successful response. It is not cleared
     * between loads, so a failed fetch leaves any earlier value in place.
     */
    public GrapeDeepdive grapeDeepdive;

    public TastePreferenceBand(EnumBinderAdapter adapter, FragmentActivity activity, ProfileType type) {
        super(adapter);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final String getBandType() {
        // For example, a GRAPE band gives "Best of the grape you like".
        return "Best of the " + type.label + " you like";
    }

    @Override
    public final HomeCardType getBandCategory() {
        // STYLE and any other value both map to STYLE_TASTE_PREFERENCE.
        switch (type) {
            case REGION:
                return HomeCardType.REGION_TASTE_PREFERENCE;
            case GRAPE:
                return HomeCardType.GRAPE_TASTE_PREFERENCE;
            case STYLE:
            default:
                return HomeCardType.STYLE_TASTE_PREFERENCE;
        }
    }

    @Override
    public final synchronized void loadContent(ResultListener listener) throws IOException {
        Response apiResponse = UserSession.getServiceClient().getRestInterface().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
        if (apiResponse.isSuccessful()) {
            final WinePreferenceProfileBackend preferenceProfile = (WinePreferenceProfileBackend) apiResponse.body();
            try {
                // The profile is saved locally before filtering, so it is stored even when no
                // preference of this type exists.
                UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), (WinePreferenceProfileBackend) apiResponse.body());

                if (preferenceProfile.interested != null &&
                        !preferenceProfile.interested.isEmpty()) {
                    // filter ones with correct type id
                    List<UserWinePreferenceBackend> filtPreferences = new ArrayList<>();
                    for (UserWinePreferenceBackend uwp : preferenceProfile.interested) {
                        // A preference with a null objectTypeId simply does not match.
                        if (type.objectType.equals(uwp.objectTypeId)) {
                            filtPreferences.add(uwp);
                        }
                    }

                    if (!filtPreferences.isEmpty()) {
                        // Shuffling and then taking the first element gives a random pick. With
                        // three matching grape preferences, each is equally likely.
                        Collections.shuffle(filtPreferences);

                        UserWinePreferenceBackend pickedPreference = filtPreferences.get(0);
                        itemId = pickedPreference.objectId;
                        if (ProfileType.GRAPE.equals(type)) {
                            // A failed grape response is not fatal. Loading continues, and
                            // getScheme falls back to its default.
                            Response grapeResponse = UserSession.getServiceClient().getRestInterface().getGrape(itemId).execute();
                            if (grapeResponse.isSuccessful()) {
                                grapeDeepdive = (GrapeDeepdive) grapeResponse.body();
                            }
                        }
                        // itemId must already be set, because the subclasses load the local row by
                        // itemId.
                        itemName = getItemName();

                        // A preference from ratings, or one declared by the user, switches the
                        // title to the "because you like" string.
                        fromRatings = Source.RATINGS.equals(pickedPreference.source) ||
                                TypeOf.DECLARED.equals(pickedPreference.typeOf);

                        // Only the argument matching this band's type carries
                        // singletonList(itemId), and the VARIETAL grape filter is sent only for
                        // grape bands. Currency and the stored state preference localise the
                        // results; the remaining positional arguments are fixed.
                        Response explorerResponse = UserSession.getServiceClient().getRestInterface().exploreUWPP(
                                ProfileType.STYLE.equals(type) ? Collections.singletonList(itemId) : null,
                                null,
                                null,
                                ProfileType.GRAPE.equals(type) ? Collections.singletonList(itemId) : null,
                                null,
                                ProfileType.REGION.equals(type) ? Collections.singletonList(itemId) : null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                CurrencyResolver.resolveCurrency(),
                                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                null,
                                null,
                                ProfileType.GRAPE.equals(type) ? GrapeFilter.VARIETAL : null,
                                Boolean.FALSE,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                true,
                                null).execute();

                        if (explorerResponse.isSuccessful()) {
                            ExploreResult exploreResult = (ExploreResult) explorerResponse.body();
                            if (exploreResult != null) {
                                ArrayList vintages = VintageUtils.saveVintages(
                                        PriceAvailabilityHelper.buildExploreResults(exploreResult, true).vintages);
                                // At least two vintages are required. Zero or one vintage falls
                                // through to onError.
                                if (vintages.size() > 1) {
                                    vintageListAdapter = new VintageListAdapter(activity,
                                            AnalyticsSource.MARKET_TASTE_PREFERENCE,
                                            false,
                                            getBandCategory());
                                    vintageListAdapter.addVintages(vintages);
                                    vintageListAdapter.vintagesAreVintages = true;
                                    vintageListAdapter.selectedPosition = getPosition();
                                    vintageListAdapter.title = getBandType();
                                    ReviewUtils.cacheBestReviews(vintages);

                                    listener.onResult(vintageListAdapter);
                                    // Returning here skips the final onError. If onResult itself
                                    // throws, the catch below logs the exception and onError is
                                    // still called.
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is logged under tag "p0" and swallowed, so the caller sees only
                // onError.
                Log.e("p0", "Exception", e);
            }
        }
        listener.onError();
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        // The show event is logged each time a holder is created, not on each bind.
        MarketSectionBinder.MarketSectionViewHolder viewHolder = super.createViewHolder(parent);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", getBandType(),
                "Position of the band", getPosition(),
                "Layout", "Perfect Bottles");
        return viewHolder;
    }

    public abstract String getItemName();

    @Override
    public final String getTitle() {
        // The stored flag chooses the string resource, and the picked name fills it in.
        if (fromRatings) {
            return activity.getString(R.string.because_you_like_wine, itemName);
        } else {
            return activity.getString(R.string.taste_preference_interested, itemName);
        }
    }

    /**
     * Each value pairs the label used in getBandType with the object type id used to filter
     * profile preferences.
     */
    public enum ProfileType {
        STYLE("style", ObjectTypeId.STYLE),
        GRAPE("grape", ObjectTypeId.GRAPE),
        REGION("region", ObjectTypeId.REGION);

        public final String label;
        public final ObjectTypeId objectType;

        ProfileType(String label, ObjectTypeId objectType) {
            this.label = label;
            this.objectType = objectType;
        }
    }
}

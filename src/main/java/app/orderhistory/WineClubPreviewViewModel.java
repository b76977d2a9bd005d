/*
 * Drives a wine club preview screen from two inputs, a query string and the chosen club options.
 * Each input is switch-mapped to a result: a query becomes a club lookup through
 * WineClubLookupFunction, and options become a mixed-case preview through PreviewContentsFunction.
 * Each result has its own status LiveData. The callbacks write back into state shared here: status
 * values, the preview cache, and lastPreviewContents. updateQuery fills lastPreviewContents on a
 * forced refresh so the next preview response can be compared with it. The club id and analytics
 * action are read from saved state at construction.
 */
package app.orderhistory;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.cache.ExpiringLruCache;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import featured.LoadStatus;

import app.network3.UserSession;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class WineClubPreviewViewModel extends ViewModel {
    public final AnalyticsTracker.AnalyticsEvent trackingAction;

    /**
     * Filled by PreviewContentsCallback; constructed with 20 and one day in milliseconds, which is
     * 86,400,000.
     */
    public ExpiringLruCache<PreviewCacheKey, MixedCaseWithCosts> previewCache =
            new ExpiringLruCache<>(20, TimeUnit.DAYS.toMillis(1L));

    public final long clubId;

    /**
     * Snapshot of the preview taken on a forced query update; PreviewContentsCallback compares it
     * with the next response and then clears it.
     */
    public MixedCase lastPreviewContents;

    public final MutableLiveData<LoadStatus> statusLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> queryLiveData = new MutableLiveData();

    public final MediatorLiveData<WineClub> queryResultLiveData;

    public final MutableLiveData<LoadStatus> previewStatusLiveData = new MutableLiveData();

    public final MutableLiveData<WineClubOptions> optionsLiveData = new MutableLiveData();

    public final MediatorLiveData<MixedCase> optionsResultLiveData;

    public WineClubPreviewViewModel(SavedStateHandle savedstatehandle) {
        WineClubLookupFunction wineClubLookupFunction = new WineClubLookupFunction(this);
        queryResultLiveData = (MediatorLiveData) Transformations.switchMap(queryLiveData, wineClubLookupFunction);

        optionsResultLiveData = (MediatorLiveData) Transformations.switchMap(optionsLiveData, new PreviewContentsFunction(this));

        // The club id must be present in saved state, or the unboxing throws.
        clubId = (Long) savedstatehandle.get("wine_club_id");
        trackingAction = (AnalyticsTracker.AnalyticsEvent) savedstatehandle
                .get("TRACKING_EVENT_ACTION");
    }

    /**
     * Any other action, including a null one, yields an empty page name, because equals on a
     * constant never matches null.
     */
    public final String getPageName() {
        if (AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION.equals(trackingAction)) {
            return "Signup";
        }
        if (AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION.equals(trackingAction)) {
            return "Subscription management";
        }
        return "";
    }

    public final void updateQuery(String query, boolean force) {
        // A new query is posted if the update is forced, if the country is not the US, or if the
        // query is non-null and differs from the current one. For example, in the US a repeated
        // "CA" with force false is dropped, while outside the US every call posts.
        if (force || !"us".equals(UserSession.getCountry4()) || (query != null && !query.equals(queryLiveData.getValue()))) {
            if (force) {
                // The current preview is captured before the query changes, so the next preview
                // response can be checked for identical contents.
                lastPreviewContents = optionsResultLiveData.getValue();
            }
            queryLiveData.postValue(query);
        }
    }

    /**
     * Cache key for previews; equality and hashing both depend on the current country, so keys
     * compare differently inside and outside the US.
     */
    public static final class PreviewCacheKey {
        public final long clubId;
        public final int position;
        public final String query;

        public PreviewCacheKey(String query, int position, long clubId) {
            this.clubId = clubId;
            this.position = position;
            this.query = query;
        }

        public final boolean equals(Object obj) {
            if (this == obj) { 
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (PreviewCacheKey.class != obj.getClass()) {
                return false;
            }
            PreviewCacheKey other = (PreviewCacheKey) obj;
            if (clubId != other.clubId || position != other.position) {
                return false;
            }
            // The query only distinguishes keys in the US
            if (!"us".equals(UserSession.getCountry4()) || query.equals(other.query)) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            Object[] objArr = new Object[3];
            objArr[0] = Long.valueOf(this.clubId);
            objArr[1] = Integer.valueOf(this.position);
            // The query feeds the hash only in the US, matching equals. Outside the US, keys
            // ("CA", 1, 5) and ("NY", 1, 5) are equal and hash alike.
            objArr[2] = "us".equals(UserSession.getCountry4()) ? this.query : null;
            return Objects.hash(objArr);
        }
    }
}

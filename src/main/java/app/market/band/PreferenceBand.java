package app.market.band;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BaseMarketBand;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.UrlUtils;
import app.util2.UserWinePreferenceSync;
import app.util2.VintageUtils;

import retrofit2.Response;

/**
 * Base for market bands built from the user's wine preferences. run fetches the preference
 * profile, stores it locally and shuffles its interested list. It then asks the subclass, through
 * applyPreferences, to fill the style, grape or region ids, filter, title and image. If anything
 * was chosen, it runs an explore query and starts the deals carousel from the matches. The getters
 * read the fields that applyPreferences set, so their results depend on that call having run
 * first.
 */
public abstract class PreferenceBand extends BaseMarketBand {

    /**
     * Sent as the single-element profile list in the explore query and stored as the deals
     * adapter's wineId.
     */
    public final long profileId;

    @Nullable public String imageUrl;
    @Nullable public String title;
    @Nullable public GrapeDeepdive grapeDeepdive;
    /**
     * These id lists start empty; subclasses replace one of them with a one-element list, and run
     * sends all three to the explore query.
     */
    public ArrayList<Long> styleIds = new ArrayList<>();
    @Nullable public GrapeFilter grapeFilter;
    public ArrayList<Long> grapeIds = new ArrayList<>();
    public ArrayList<Long> regionIds = new ArrayList<>();
    public AnalyticsSource marketSection;

    public PreferenceBand(MixedIdAdapter adapter2, FragmentActivity activity2, FragmentManager fragmentManager2, long profileId2, AnalyticsSource marketSection) {
        super(adapter2);
        this.activity = activity2;
        this.fragmentManager = fragmentManager2;
        this.profileId = profileId2;
        this.marketSection = marketSection;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        // The base class builds the holder; its recycler view then gets this band's scroll
        // listener.
        MarketSectionBinder.MarketSectionViewHolder holder = super.createViewHolder(parent);
        addScrollListener(holder.recyclerView);

        // A deals adapter exists only if one was already set up, so price availability is
        // requested with start 0 and count 3 only in that case.
        if (this.dealsAdapter != null) {
            loadPriceAvailability(0, 3, null);
        }

        return holder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketSectionBinder.MarketSectionViewHolder holder2 = (MarketSectionBinder.MarketSectionViewHolder) holder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        // Worked mapping: color 1 and any unlisted value give GOLDEN, 2 gives CASH, 3 and 4 break
        // out to RUBY, and 5 gives CASETTA. With no deepdive the result is null, which is always
        // the case for bands that never set grapeDeepdive, such as StyleBand and RegionBand.
        if (grapeDeepdive != null) {
            switch (this.grapeDeepdive.color) {
                case 1:
                    return BubblesTextureView.Scheme.GOLDEN;
                case 2:
                    return BubblesTextureView.Scheme.CASH;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    return BubblesTextureView.Scheme.CASETTA;
                default:
                    return BubblesTextureView.Scheme.GOLDEN;
            }
        } else {
            return null;
        }
        return BubblesTextureView.Scheme.RUBY;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final Uri getBackgroundImageUri() {
        // The stored location is run through UrlUtils.httpsUrl before parsing; with no image
        // chosen the result is null.
        if (this.imageUrl != null) {
            return Uri.parse(UrlUtils.httpsUrl(this.imageUrl));
        }
        return null;
    }

    @Override
    public final void run(@NonNull SimpleCallback listener) throws IOException {
        setListener(listener);
        // Both network calls are blocking Retrofit execute calls, and an IOException from either
        // is thrown to the caller instead of being reported through notifyError.
        Response<WinePreferenceProfileBackend> profileResponse = UserSession.getRestInterface().getWinePreferenceProfile(CoreApplication.getUserId()).execute();
        if (profileResponse.isSuccessful()) {
            WinePreferenceProfileBackend profile = profileResponse.body();
            // The fetched profile is stored locally before a band is chosen, whether or not
            // anything below matches.
            UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), profile);
            if (profile.interested != null && !profile.interested.isEmpty()) {
                // Shuffling changes which matching preference a subclass meets first, and so which
                // one it uses on this run.
                Collections.shuffle(profile.interested);
                applyPreferences(profile.interested);
                // The lists start empty and subclasses only replace them with new lists, so
                // empty lists and no grape filter mean that no preference matched.
                if (!(this.styleIds.isEmpty() && this.grapeIds.isEmpty() && this.regionIds.isEmpty() && this.grapeFilter == null)) {
                    // The chosen ids, the profile id, the resolved currency, the stored
                    // "pref_key_state" value and the grape filter are the only inputs; every other
                    // slot is left null, false or 0.
                    Response<ExploreResult> exploreResponse = UserSession.getRestInterface().exploreUWPP(this.styleIds, null, null, this.grapeIds, null, this.regionIds, Collections.singletonList(Long.valueOf(this.profileId)), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, this.grapeFilter, null, null, null, false, null, null, null, false, false, null).execute();
                    if (exploreResponse.isSuccessful()) {
                        ExploreResult exploreResult = exploreResponse.body();
                        // At least two matches are required, so a result with exactly one match
                        // falls through to notifyError just as a failed request does.
                        if (exploreResult != null && exploreResult.market != null && exploreResult.market.currency != null && exploreResult.matches != null && exploreResult.matches.size() > 1) {
                            PriceAvailabilityHelper.ExploreMatches exploreMatches = PriceAvailabilityHelper.buildExploreResults(exploreResult, true);
                            startDeals(VintageUtils.saveVintages(exploreMatches.vintages), this.activity, this.fragmentManager, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, this.marketSection);
                            // The adapter set up by startDeals is then tied to this profile and
                            // given the explore matches as its price formatter.
                            this.dealsAdapter.wineId = this.profileId;
                            this.dealsAdapter.loadCountryManager();
                            this.dealsAdapter.hasFilter = true;
                            this.dealsAdapter.priceFormatter = exploreMatches;
                            // Logs the band as "Because you like", with its layout name taken from
                            // the deals adapter.
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "Because you like", "Layout", VintageBinderBase.titleFor(this.dealsAdapter));
                            notifySuccess();
                            return;
                        }
                    }
                    notifyError();
                    return;
                }
            }
        }
        // Reached when the profile request fails or the interested list is null or empty.
        notifyError();
    }

    /**
     * Receives the shuffled interested list and should set the fields that describe the band;
     * leaving every id list empty and the grape filter null makes run report an error.
     */
    public abstract void applyPreferences(@Nullable List<UserWinePreferenceBackend> list);
}

/*
 * Builds the friends' favourites band: loadContent reads the accounts the user follows, gathers
 * rating activities from up to five mutual, non-featured friends, and keeps vintages they rated
 * 4.0 or higher. It then trims these to priced vintages, saves each one to the local database, and
 * picks one review per vintage. The result reaches the listener as a FriendsFavoritesData, and
 * bindViewHolder later copies it into the section's VintageListAdapter. loadContent makes blocking
 * Retrofit execute() calls and database writes in sequence, so it runs on the caller's thread
 * until the listener is told.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import androidx.collection.LongSparseArray;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FriendsFavoritesCard extends AbstractMarketBand {

    /**
     * Used to build the list adapter, to reach its fragment manager and to resolve the band title
     * string.
     */
    public final FragmentActivity activity;

    /**
     * Carries the output of loadContent to bindViewHolder: the vintages to show and one chosen
     * review per vintage id.
     */
    public static final class FriendsFavoritesData {
        public final List<Vintage> vintages;
        public final LongSparseArray<ReviewBackend> reviewsByVintage;

        /**
         * Both arguments are stored by reference, so later changes to the caller's list or map
         * show through.
         */
        public FriendsFavoritesData(ArrayList<Vintage> vintage, LongSparseArray<ReviewBackend> reviewMap) {
            reviewsByVintage = reviewMap;
            vintages = vintage;
        }
    }

    public FriendsFavoritesCard(EnumBinderAdapter<HomeCardType> aadapter, FragmentActivity fragmentactivity) {
        super(aadapter);
        activity = fragmentactivity;
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.FRIENDS_FAVORITES;
    }

    @Override
    public String getBandType() {
        return "Friends Favourites";
    }

    @Override
    public synchronized void loadContent(ResultListener resultlistener) throws IOException {
        ArrayList<Vintage> vintageList = new ArrayList<Vintage>();
        // May hold the same id more than once when several friends rated one vintage; the two maps
        // below are keyed by id, so duplicates collapse there.
        ArrayList<Long> vintageIdsList = new ArrayList<Long>();
        LongSparseArray<VintageBackend> vintageMap = new LongSparseArray<VintageBackend>();
        // Collects every qualifying review per vintage id; one is chosen from each list further
        // down.
        LongSparseArray<List<ReviewBackend>> reviewMap = new LongSparseArray<List<ReviewBackend>>();
        Response followingResponse1 = UserSession.getRestInterface().getFollowing(
                CoreApplication.getUserId(), 0, 200, true).execute();

        // A failed or empty following response skips every fetch, leaves the maps empty, and so
        // ends in onError below.
        if (followingResponse1 != null && followingResponse1.isSuccessful()) {
            List<UserBackend> followingResponse = (List<UserBackend>) followingResponse1.body();
            if (followingResponse != null && !followingResponse.isEmpty()) {
                // Counts the mutual friends whose ratings were fetched; stops after five
                int h = 1;
                for (UserBackend r : followingResponse) {
                    // Only mutual follows count: the user follows them, they follow the user, and
                    // they are not featured.
                    if (!r.getIs_featured() && r.relationship != null && r.relationship.getIs_followed_by_me()
                            && r.relationship.getIs_following_me()) {
                        Response response = UserSession.getRestInterface().getRatingActivities(
                                Long.toString(r.getId().longValue()), 0, 50, null).execute();
                        if (response != null && response.isSuccessful()) {
                            List<ActivityItem> response2 = (List<ActivityItem>) response.body();
                            if (response2 != null && !response2.isEmpty()) {
                                for (ActivityItem activityitem : response2) {
                                    // Skips anything that is not a "reviewed" activity on a user
                                    // vintage whose object really is a UserVintageBackend, so the
                                    // cast below cannot fail.
                                    if (activityitem == null || !ActivityVerb.reviewed.equals(activityitem.verb)
                                            || !ActivityObjectType.user_vintage.equals(activityitem.object_type)
                                            || !(activityitem.getObject() instanceof UserVintageBackend)) {
                                        continue;
                                    }
                                    UserVintageBackend uservintagebackend = (UserVintageBackend) activityitem.getObject();

                                    // The negated comparison also drops a NaN rating; for example
                                    // 3.5 is skipped and 4.0 is kept.
                                    if (uservintagebackend.vintage == null
                                            || uservintagebackend.review == null
                                            || !(uservintagebackend.review.getRating() >= 4.0f))
                                        continue;

                                    vintageIdsList.add(Long.valueOf(uservintagebackend.vintage.getId()));
                                    vintageMap.put(uservintagebackend.vintage.getId(), uservintagebackend.vintage);
                                    // Creates the review list the first time a vintage id is seen,
                                    // so the add below always has a list.
                                    if (reviewMap.get(uservintagebackend.vintage.getId(), null) == null) {
                                        reviewMap.put(uservintagebackend.vintage.getId(), new ArrayList<ReviewBackend>());
                                    }
                                    // Attaches the friend and the activity to the review, so the
                                    // review picked later still carries its author and source
                                    // activity.
                                    uservintagebackend.review.user = r;
                                    uservintagebackend.review.activity = activityitem;
                                    reviewMap.get(uservintagebackend.vintage.getId(), null).add(uservintagebackend.review);
                                }
                            }
                        }
                        // Counts every mutual friend, even one whose request failed or returned no
                        // ratings.
                        h++;
                    }
                    if (h > 5)
                        break;
                }

                // Asks for prices for every collected id, duplicates included.
                PriceAvailabilityResponse r = PriceAvailabilityHelper.fetchPriceAvailability(vintageIdsList);
                if (r != null && r.vintages != null && !r.vintages.isEmpty()) {
                    // Keeps the first nine vintages that have a price and drops the others
                    int j = 1;
                    for (Long l : r.vintages.keySet()) {
                        PriceAvailabilityBackend priceavailabilitybackend1 = r.vintages.get(l);
                        // For example, with twelve priced vintages the first nine raise j from 1
                        // to 10, and the last three fail j < 10 and are removed. A vintage with a
                        // null entry or a price of zero is removed no matter where it appears.
                        if (j < 10 && priceavailabilitybackend1 != null
                                && PriceAvailabilityHelper.getBackendPriceAmount(priceavailabilitybackend1) > 0.0f) {
                            j++;
                            continue;
                        }
                        // Removing from both maps keeps vintages and review lists in step.
                        vintageMap.remove(l);
                        reviewMap.remove(l);
                    }
                }
            }
        }

        Vintage vintage;
        // LongSparseArray keeps its keys in ascending order, so vintageList ends up sorted by
        // vintage id, not by rating or price.
        for (int h = 0, count = vintageMap.size(); h < count; h++) {
            VintageBackend vintagebackend = vintageMap.get(vintageMap.keyAt(h), null);
            // Saves the backend vintage first and then loads it back, so the list holds database
            // entities rather than network models.
            VintageUtils.saveVintage(vintagebackend, false);
            vintage = DatabaseHelper.getVintageDao2().load(Long.valueOf(vintagebackend.getId()));
            vintageList.add(vintage);
        }
        // At least four vintages are needed; with three or fewer the listener gets onError and no
        // adapter is built.
        if(vintageList.size() <= 3)
        {
            resultlistener.onError();

            return;
        }

        // Picks one review per vintage. Reviews that have a note and share the top rating win; if
        // no review has a note, any review sharing the top rating is used. A tie is broken by a
        // random shuffle.
        LongSparseArray<ReviewBackend> newReviewMap = new LongSparseArray<ReviewBackend>();
        int i = 0;
        for (int l = reviewMap.size(); i < l; i++) {

                long vintageId = reviewMap.keyAt(i);
                List<ReviewBackend> reviewList = (List) reviewMap.get(vintageId, null);
                if (reviewList != null && !reviewList.isEmpty()) {
                    ArrayList<ReviewBackend> reviewsWithNotes = new ArrayList<>();
                    ArrayList<ReviewBackend> reviewsWithRatings = new ArrayList<>();
                    ReviewBackend reviewbackend;
                    Iterator<ReviewBackend> iterator4 = reviewList.iterator();
                    while (iterator4.hasNext()) {
                        reviewbackend = iterator4.next();
                        // The list's first element always holds the highest rating seen so far,
                        // because the list is cleared whenever a higher rating arrives. For
                        // example, 4.5 with no note, then 4.0 with a note, then 4.0 with a note
                        // leave both 4.0 reviews here and the 4.5 review in the rating list, so
                        // one 4.0 review is chosen.
                        if (!TextUtils.isEmpty(reviewbackend.getNote())
                                && (reviewsWithNotes.isEmpty() || reviewbackend.getRating() >= reviewsWithNotes.get(0).getRating()))
                        {
                            if(!reviewsWithNotes.isEmpty() && reviewbackend.getRating() > reviewsWithNotes.get(0).getRating())
                            {
                                reviewsWithNotes.clear();
                            }
                            reviewsWithNotes.add(reviewbackend);
                        }
                        if(reviewsWithRatings.isEmpty() || reviewbackend.getRating() >= reviewsWithRatings.get(0).getRating())
                        {
                            if(!reviewsWithRatings.isEmpty() && reviewbackend.getRating() > reviewsWithRatings.get(0).getRating())
                            {
                                reviewsWithRatings.clear();
                            }
                            reviewsWithRatings.add(reviewbackend);
                        }
                    }
                    if(!reviewsWithNotes.isEmpty())
                    {
                        Collections.shuffle(reviewsWithNotes);
                        newReviewMap.put(vintageId, reviewsWithNotes.get(0));
                    }
                    else
                    {
                        Collections.shuffle(reviewsWithRatings);
                        newReviewMap.put(vintageId, reviewsWithRatings.get(0));
                    }
                }

        }

        // A new adapter is built on every successful load and tagged with the band's title and
        // current position before the results are delivered.
        vintageListAdapter = new VintageListAdapter(activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, AnalyticsSource.MARKET_FRIENDS_FAVOURITES, activity.getSupportFragmentManager(), HomeCardType.FRIENDS_FAVORITES);
        vintageListAdapter.title = "Friends Favourites";
        vintageListAdapter.selectedPosition = getPosition();
        resultlistener.onResult(new FriendsFavoritesData(vintageList, newReviewMap));
    }


    @Override
    public BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.RUBY;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.your_friends_favorites);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int _pos;
        MarketSectionBinder.MarketSectionViewHolder vh = ((MarketSectionBinder.MarketSectionViewHolder)viewHolder);
        FriendsFavoritesData data = (FriendsFavoritesData) this.getItem(i);
        VintageListAdapter adapter = (VintageListAdapter) vh.recyclerView.getAdapter();
        if(adapter != null) {
            if(adapter.vintages != null) {
                adapter.vintages.clear();
            }
            adapter.addVintages(data.vintages);
            adapter.reviews = data.reviewsByVintage;
            adapter.hasFilter = true;
        }
        _pos = getPosition();
        super.trackBandShown(_pos, "Layout", "Perfect Bottles");
    }
}

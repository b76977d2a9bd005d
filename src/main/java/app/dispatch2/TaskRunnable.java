/*
 * Runs one deferred task picked by an integer type code, with a target and two argument slots
 * whose meaning depends on that code. Each branch casts the three slots to the types it expects,
 * so a mismatched combination throws ClassCastException. The tasks are: updating a sold-out view,
 * swapping in the shopping cart fragment, merging new sections into the explore adapter, caching a
 * first review, syncing winery reviews behind a latch, and, by default, fetching and storing an
 * explore query. The sold-out and explore branches hand their follow-up work to a
 * DispatchRunnable, delayed or posted to a view, rather than finishing it here.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.adapters.ExploreResultsAdapter;
import app.browse.CartOverviewActivity;
import app.browse.CartShippingCallback;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.jobs.WineryReviewsSyncJob;
import app.util2.AppConfig;
import app.util2.PriceAvailabilityHelper;
import app.util2.ShopAlternativesController;
import app.util2.SmartOrderTracker;
import app.util2.VintageUtils;

import adventure.binders.ExploreBinder;
import adventure.binders.ListBinderAdapter;

import market.bands.FeaturedMixedCaseBand;
import market.bands.ReferralBannerBand;
import market.bands.WineClubBannerBand;

import androidx.collection.LongSparseArray;
import codes.FieldTypeCodes;
import adventure2.VintageExploreLoader;
import retrofit2.Response;
import net.ellazo.ApiClient;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BaseShopAlternative;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import soltator.web.app.R;

public final class TaskRunnable implements Runnable
{
    // Runnable type and target
    public final int _type;
    /**
     * Object the branch acts on; its type depends on _type, e.g. ShopAlternativesController for 4
     * or ExploreBinder for the default branch.
     */
    public final Object _target;
    /**
     * First argument; cast per branch, e.g. a Vintage for 7 and 8 or the Explore query for the
     * default branch.
     */
    public final Object _first;
    /**
     * Second argument; cast per branch, e.g. the review list for 7 or the view holder for the
     * default branch.
     */
    public final Object _second;

    /**
     * Only stores the four values; nothing is checked until run() casts them.
     */
    public TaskRunnable(int type, Object target, Object first, Object second)
    {
        _type = type;
        _target = target;
        _first = first;
        _second = second;
    }

    @Override
    public final void run()
    {
        // Codes 4 to 8 have their own branches; every other value, including 0 or negatives, falls
        // into the default explore branch.
        switch (_type)
        {
            case 4:
            {
                final ShopAlternativesController controller = (ShopAlternativesController) _target;
                final BaseShopAlternative.ViewType viewType = (BaseShopAlternative.ViewType) _first;
                final BaseShopAlternative.ViewState viewState = (BaseShopAlternative.ViewState) _second;

                // Shows the spinner and hides the sold-out image (View.INVISIBLE, so it keeps its
                // layout space) while similar wines are looked up.
                controller.binding.soldOutView.soldOutProgress.setVisibility(View.VISIBLE);
                controller.binding.soldOutView.soldOutImage.setVisibility(View.INVISIBLE);
                controller.binding.soldOutView.soldOutText.setText(R.string.finding_similar_wines);
                // The follow-up runs two seconds later as DispatchRunnable type 8, and its
                // argument order differs from this task's: view type first, then the controller,
                // then the view state.
                controller.scheduler.schedule(new com.facebook.bolts.DispatchRunnable(8, viewType, controller, viewState), 2000L);
                break;
            }
            case 5:
            {
                final CartShippingCallback callback = (CartShippingCallback) _target;
                final CartBackend cart = (CartBackend) _first;
                final ShipTo shipTo = (ShipTo) _second;
                // Skips all fragment work when the manager's state is saved; loading then stays on
                // and no voucher reminder is shown.
                if (!callback.cartActivity.getSupportFragmentManager().isStateSaved())
                {
                    // Calling commit() after the manager has saved its state throws
                    // IllegalStateException, which the check above avoids.
                    callback.cartActivity.setLoading(false);
                    final FragmentManager fragmentManager = callback.cartActivity.getSupportFragmentManager();
                    final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    final int containerId = com.soltator.marketsection.R.id.fragment_container;
                    final long cartId = cart.id;
                    // The unavailable vintages come from this activity's launch intent and are
                    // passed on unchanged; if the extra is absent, null is stored in the bundle.
                    final ArrayList unavailableVintages = (ArrayList) callback.cartActivity.getIntent().getSerializableExtra("unavailable_vintages");
                    final Bundle arguments = new Bundle();
                    arguments.putLong("ARG_SHOPPING_CART_ID", cartId);
                    arguments.putSerializable("unavailable_vintages", unavailableVintages);
                    arguments.putSerializable("ARG_SHIP_TO", shipTo);
                    final Fragment fragment = new ShoppingCartFragment();
                    fragment.setArguments(arguments);
                    // replace() removes whatever fragment is in the container, so repeated runs
                    // leave one cart fragment, not a stack.
                    transaction.replace(containerId, fragment, null);
                    // The voucher reminder is shown only after the fragment transaction has been issued.
                    transaction.commit();
                    CartOverviewActivity activity = callback.cartActivity;
                    activity.loader.showReminder(activity);
                }
                break;
            }
            case 6:
            {
                final ExploreAdapter.SyncCallback callback = (ExploreAdapter.SyncCallback) _target;
                final HomeCardType cardType = (HomeCardType) _first;
                Object[] sections = (Object[]) _second;
                final ExploreAdapter adapter = callback.adapter;

                // Assumes the loading row is the last item; with 10 items it removes position 9.
                final int loadingPosition = adapter.getItemCount() - 1;

                //remove loading view
                synchronized (adapter)
                {
                    try
                    {
                        // Any exception from the removal, e.g. an index of -1 on an empty list, is
                        // swallowed, so the branch still goes on.
                        adapter.items.remove(loadingPosition);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                adapter.notifyItemRemoved(loadingPosition);

                //place pending top campaigns once the shop title arrives
                if (HomeCardType.SHOP_TITLE.equals(cardType))
                {
                    ArrayList<MerchandizingCampaign> pending = adapter.pendingCampaigns;
                    synchronized (adapter)
                    {
                        if (!pending.isEmpty())
                        {
                            final Iterator<MerchandizingCampaign> it = pending.iterator();
                            while (it.hasNext())
                            {
                                final MerchandizingCampaign campaign = it.next();
                                // A campaign without a location is left in the pending list.
                                final MerchandizingConfig.Location location = campaign.config.location;
                                if (location != null &&
                                        (MerchandizingConfig.Section.TOP.equals(location.getSection()) ||
                                        MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(campaign.config.location.getSection())))
                                {
                                    // The min caps the slot at the current item count, so a
                                    // loading index past the end turns into an append.
                                    final int position = Math.min(adapter.findLoadingIndex(), adapter.getItemCount());
                                    adapter.insertCampaign(position, campaign);
                                    // Removing through the iterator keeps the loop valid while it
                                    // shrinks the pending list, so a placed campaign is not
                                    // inserted twice.
                                    it.remove();
                                }
                            }
                        }
                    }
                }

                // A single ArrayList in the first slot is unwrapped into its elements; the array
                // must hold at least one element, or sections[0] throws.
                if (sections[0] instanceof ArrayList)
                {
                    sections = ((ArrayList<?>) sections[0]).toArray();
                }

                // Read after the loading row is removed and top campaigns are inserted; e.g. 10
                // items, minus the loading row, plus one campaign gives 10, and three sections
                // then fill 10 to 12.
                final int insertStart = adapter.getItemCount();
                synchronized (adapter)
                {
                    for (Object section : sections)
                    {
                        // Java monitors are reentrant, so the inner lock on the same adapter only
                        // re-enters the one already held.
                        synchronized (adapter)
                        {
                            adapter.addSection(adapter.getItemCount(), cardType, section);
                        }
                    }
                }
                // The start index is read before the sections were added, so it is the first
                // inserted position.
                adapter.notifyItemRangeInserted(insertStart, sections.length);

                // Runs after the range notification, so campaigns that address positions inside
                // the new sections can find them.
                adapter.placeCampaigns(adapter.pendingCampaigns);
                // Banner refreshes are scheduled only when the shop setting matches code 1.
                final boolean showBanners = FieldTypeCodes.matches(1, SmartOrderTracker.readOnShopSetting(adapter.settings));
                if (showBanners)
                {
                    synchronized (adapter)
                    {
                        final WineClubBannerBand wineClub = adapter.wineClubBanner;
                        // Falls back to position 0 when the setting has no wine_club_position
                        // value.
                        final int wineClubPosition = adapter.settings.getIntOr(0, "wine_club_position");
                        adapter.scheduleRefresh(wineClub.checked, wineClub, wineClubPosition);

                        final ReferralBannerBand referral = adapter.referralBanner;
                        final boolean referralEnabled = referral.fetched;
                        final AppConfig referralConfig = AppConfig.getInstance();
                        // The long config value is narrowed to int, so values outside the int
                        // range wrap.
                        adapter.scheduleRefresh(referralEnabled, referral, (int) referralConfig.getLong("referral_program"));

                        final FeaturedMixedCaseBand mixedCases = adapter.mixedCases;
                        final boolean mixedCasesEnabled = mixedCases.loaded;
                        final AppConfig mixedCasesConfig = AppConfig.getInstance();
                        adapter.scheduleRefresh(mixedCasesEnabled, mixedCases, (int) mixedCasesConfig.getLong("mixed_cases_shop_position"));
                    }
                }

                // Sections still waiting in sectionOrder get a fresh loading row at the end, which
                // the next run of this branch removes as its last item.
                if (!adapter.sectionOrder.isEmpty())
                {
                    final HomeCardType loading = HomeCardType.LOADING;
                    synchronized (adapter)
                    {
                        adapter.addSection(adapter.getItemCount(), loading, null);
                    }
                }
                else
                {
                    final ArrayList<MerchandizingCampaign> pending = adapter.pendingCampaigns;
                    // With no sections left, the remaining campaigns are inserted directly instead
                    // of waiting for another SHOP_TITLE.
                    adapter.insertPendingCampaigns(pending);
                }
                break;
            }
            case 7:
            {
                final ExploreResultsAdapter adapter = (ExploreResultsAdapter) _target;
                final Vintage vintage = (Vintage) _first;
                final List<ReviewBackend> reviews = (List<ReviewBackend>) _second;
                // Caches only the first review per vintage id; the list needs at least one entry,
                // or get(0) throws IndexOutOfBoundsException.
                adapter.reviewsByVintage.put(vintage.getId(), reviews.get(0));
                // A full refresh is used because the rows showing this vintage are not located.
                adapter.notifyDataSetChanged();
                break;
            }
            case 8:
            {
                final VintageDetailsViewModel viewModel = (VintageDetailsViewModel) _target;
                final Vintage vintage = (Vintage) _first;
                final Wine wine = (Wine) _second;

                final long vintageId = vintage.getId();
                final long wineId = wine.getId();
                final Number wineryId = wine.getWinery_id();
                final long wineryIdValue = wineryId.longValue();
                try
                {
                    // onRun() does the sync on the calling thread, so this branch blocks until it
                    // returns or throws.
                    new WineryReviewsSyncJob(wineId, vintageId, wineryIdValue).onRun();
                }
                catch (Throwable e)
                {
                    // Any Throwable from the sync is logged and dropped, so the latch below is
                    // released on success and on failure alike.
                    Log.e("VintageDetailsViewModel", "Throwable", e);
                }
                // Lets any thread waiting on loadLatch go on once the winery reviews sync has
                // ended.
                viewModel.loadLatch.countDown();
                break;
            }
            default:
            {
                final ListBinderAdapter binder = (ExploreBinder) _target;
                final Explore explore = (Explore) _first;
                final RecyclerView.ViewHolder holder = (ExploreBinder.ExploreViewHolder) _second;

                // The url is rebuilt from the query on every run and stored on the Explore, so the
                // show details below carry the same url.
                explore.url = VintageExploreLoader.buildExploreUrl(explore.exploreQuery);

                // Queries the explore api with the built url
                Response response = null;
                try
                {
                    ApiClient.getInstance();
                    // execute() is a blocking Retrofit call, so this branch must run off the main
                    // thread.
                    response = ApiClient.getService().explore(explore.url, explore.numberOfWines).execute();
                }
                catch (IOException ignored)
                {
                }
                // Marked complete even when the call failed, so callers can tell the request has
                // finished whatever its outcome.
                explore.callComplete = true;

                if (response != null && response.isSuccessful())
                {
                    final ExploreResult result = (ExploreResult) response.body();
                    // A body with zero matched records leaves the Explore's earlier vintages,
                    // prices and counts untouched.
                    if (result != null && result.records_matched > 0)
                    {
                        final ArrayList<Vintage> loaded = new ArrayList<>();
                        // All vintages are saved in one database transaction; it is marked
                        // successful only if the loop finishes, and endTransaction in finally
                        // rolls back otherwise.
                        DatabaseHelper.beginTransaction();
                        try
                        {
                            for (MatchBackend match : result.matches)
                            {
                                VintageUtils.saveVintage(match.vintage, false);
                                // Each vintage is read back through the DAO after saving, so the
                                // list holds the stored entities, not the response objects.
                                loaded.add(DatabaseHelper.getVintageDao().load(Long.valueOf(match.vintage.getId())));
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        }
                        finally
                        {
                            DatabaseHelper.endTransaction();
                        }

                        final MarketBackend market = result.market;
                        explore.recordsMatched = result.records_matched;
                        explore.vintages = loaded;
                        final List<MatchBackend> matches = result.matches;
                        // Prices are keyed by vintage id; matches without a vintage or price get
                        // no entry.
                        final LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>();
                        if (matches != null)
                        {
                            for (MatchBackend match : matches)
                            {
                                final Vintage vintage = match.vintage;
                                if (vintage != null && match.price != null)
                                {
                                    prices.put(vintage.getId(), match.price);
                                    final PriceAvailabilityBackend availability = new PriceAvailabilityBackend();
                                    availability.vintage = new PriceAvailabilityBackend.MyVintage();
                                    availability.vintage.id = match.vintage.getId();
                                    availability.vintage.year = match.vintage.getYear();
                                    availability.price = match.price;
                                    // Each priced vintage is also stored with the response's
                                    // market, which may be null.
                                    PriceAvailabilityHelper.storePriceAvailability(match.vintage.getId(), availability, market);
                                }
                            }
                        }
                        explore.priceMap = prices;
                        if (market != null)
                        {
                            // Without a market the Explore keeps its previous currency.
                            explore.currency = market.currency;
                        }
                    }
                }

                // Built from explore.vintages even after a failed request, so earlier results are
                // shown again; if vintages is null the list stays empty.
                final ArrayList<ExploreShowDetail> details = new ArrayList<>();
                final List<Vintage> vintages = explore.vintages;
                if (vintages != null)
                {
                    for (Vintage vintage : vintages)
                    {
                        final ExploreShowDetail detail = new ExploreShowDetail();
                        detail.type = Adventure.ItemType.EXPLORE_SHOW_DETAIL;
                        detail.vintage = vintage;
                        // All details share the same price map, review map and failed-review set,
                        // so later changes to them show in every detail.
                        detail.priceMap = explore.priceMap;
                        detail.currency = explore.currency;
                        detail.url = explore.url;
                        detail.recordsMatched = explore.recordsMatched;
                        detail.reviewMap = binder.reviewMap;
                        detail.failedReviews = binder.selectedIds;
                        details.add(detail);
                    }
                    if (!details.isEmpty())
                    {
                        // Only the last detail carries the showAll flag, e.g. with three vintages
                        // only the third gets it.
                        details.get(details.size() - 1).showAll = explore.showAll;
                    }
                }

                // View.post runs DispatchRunnable type 11 on the view's UI thread, handing it the
                // binder, the query and the built details.
                holder.itemView.post(new com.facebook.bolts.DispatchRunnable(11, binder, explore, details));
                break;
            }
        }
    }
}

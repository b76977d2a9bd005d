/*
 * Loads one top list in the background, stores it, and builds the recommendations list for the
 * fragment. doInBackground fetches the list by its id when the fragment already has one, and
 * otherwise the first list for the fragment's wine style. It saves the list and every vintage,
 * fills the fragment's per-vintage wishlist and cellar maps, and requests price availability.
 * onPostExecute then either shows the list, records analytics, replaces the stored rankings and
 * asks for best reviews of the vintages through BestReviewsCallback, or shows an error panel. The
 * flipper shows child 0 while the task runs, child 1 on success and child 2 on failure.
 */
package app.profile;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.ui.TopListAdapter;
import app.util.CompatUtils;
import app.util2.PriceAvailabilityHelper;
import app.util2.TopListSync;
import app.util2.VintageUtils;
import vintage.FragmentHost;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Response;

import soltator.web.app.R;

public final class TopListLoadTask extends AsyncTask<Void, Void, TopListBackend> {

	public final RecommendationsListFragment fragment;
	public TopListLoadTask(RecommendationsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPreExecute() {
		fragment.flipper.setDisplayedChild(0);
	}

	@Override
	public final TopListBackend doInBackground(Void... params) {
		// Being offline, an unsuccessful response, an IOException, an empty style result, or
		// having neither a list nor a style id all end with null, which onPostExecute shows as the
		// error panel.
		if (CompatUtils.isNetworkConnected()) {
			try {
				TopListBackend topListBackend = null;
				if(fragment.topList != null) {
					Response<TopListBackend> topListResponse = fragment.restInterface.getTopList(fragment.topList.getId().toString()).execute();
					if(topListResponse.isSuccessful()) {
						topListBackend = topListResponse.body();
						TopListSync.saveTopLists(Collections.singletonList(topListBackend));
					}
				} else if(fragment.styleId != 0) {
					Response<List<TopListBackend>> topListResponse = fragment.restInterface.getTopListForWineStyle(fragment.loadedAt, fragment.styleId, true).execute();
					if(topListResponse.isSuccessful()) {
						List<TopListBackend> list = topListResponse.body();
						if(list != null && !list.isEmpty()) {
							TopListSync.saveTopLists(list);
							if (!list.isEmpty()) topListBackend = list.get(0);
						}
					}
				}
				if(topListBackend != null) {
					final List<VintageBackend> items = new ArrayList<>();
					// All vintages are saved in one transaction; the finally ends it even if a
					// save throws, and it is marked successful only after the whole loop.
					DatabaseHelper.beginNonExclusiveTransaction();
					try {
						VintageBackend backend;
						for (final TopListItem item : topListBackend.items) {
							backend = item.getVintage();
							VintageUtils.saveVintage(backend, false);
							items.add(backend);
						}

						DatabaseHelper.setTransactionSuccessful();
					} finally {
						DatabaseHelper.endTransaction();
					}
					// eventFlags gets whether the current user wishlisted each vintage and
					// pendingFlags its cellar count; vintages without a user row get false and 0.
					for(Vintage vintage : items) {
						final QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
						userVintageQuery.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
								new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintage.getId())});
						userVintageQuery.limit(1);
						final UserVintage userVintage = (UserVintage) userVintageQuery.unique();
						if(userVintage != null) {
							fragment.eventFlags.put(vintage.getId(), userVintage.getWishlisted_at() != null);
							fragment.pendingFlags.put(vintage.getId(), userVintage.getCellar_count());
						} else {
							fragment.eventFlags.put(vintage.getId(), false);
							fragment.pendingFlags.put(vintage.getId(), 0);
						}
					}
					if (!items.isEmpty()) {
						final List<Vintage> vintageList = new ArrayList<>();
						for(VintageBackend v : items) {
							vintageList.add(v);
						}
						// A new FragmentHost from the current activity and fragment manager is
						// stored as pendingSelection and later passed to TopListAdapter.
						fragment.pendingSelection =  new FragmentHost(fragment.getActivity(), fragment.getFragmentManager());
						int size = vintageList.size();
						// price availability is requested in chunks of 20 vintage ids
						if(size > 20) {
							for (int i = 0; i < size; i += 20) {
								final List<Vintage> chunk = vintageList.subList(i, Math.min(size, i + 20));
								final ArrayList<Long> pChunk = new ArrayList<>(chunk.size());
								for (Vintage v : chunk) {
									pChunk.add(v.getId());
								}
								PriceAvailabilityHelper.fetchPriceAvailability(pChunk);
							}
						} else {
							final ArrayList<Long> pChunk = new ArrayList<>(vintageList.size());
							for (Vintage v : vintageList) {
								pChunk.add(v.getId());
							}
							PriceAvailabilityHelper.fetchPriceAvailability(pChunk);
						}

					}
				}
				return topListBackend;
			} catch (IOException ignored) {
			}
		}
		return null;
	}

	@Override
	public final void onPostExecute(TopListBackend topListBackend) {
		if (fragment.isAdded()) {
			if (topListBackend != null) {
				// The fetched list replaces fragment.topList, so a later run fetches by id.
				fragment.topList = topListBackend;
				final List<TopListItem> list = topListBackend.items;
				fragment.flipper.setDisplayedChild(1);
				if(fragment.topList != null && fragment.getActivity() != null) {
					fragment.adapter = new TopListAdapter((ArrayList<TopListItem>) list, fragment.getActivity(), fragment, fragment. pendingSelection, fragment.eventFlags, fragment.pendingFlags, fragment.dataProvider);
					fragment.tipsList.setAdapter(fragment. adapter);
					// autoLoad is cleared before tracking, so the screen-show event is sent only
					// for the first successful load while it is set.
					if(fragment.autoLoad) {
						fragment.autoLoad = false;
						if(fragment.topList != null) {
							final String title = fragment.topList.getName();
							String sourceName = "";
							// fromScreen maps to a parent label: the top lists screen to
							// "top_lists", a redirect to "link", analyzing to "winepage", and
							// anything else or empty to "".
							if(!TextUtils.isEmpty(fragment.fromScreen)) {
								if("TopListsFragment".equalsIgnoreCase(fragment.fromScreen)) {
									sourceName = "top_lists";
								} else if("RedirectActivity".equalsIgnoreCase(fragment.fromScreen)) {
									sourceName = "link";
								} else if("AnalyzingActivity".equalsIgnoreCase(fragment.fromScreen)) {
									sourceName = "winepage";
								}
							}
							final Integer occurrences = AnalyticsTracker.getInstance().incrementOccurrences(AnalyticsTracker.AnalyticsEvent.TOP_LIST_SCREEN_SHOW);
							User usr = null;
							try {
								usr = fragment.topList.getLocalAuthor();
							} catch (Exception e) {
								Log.e("TopListsDetailsFragment", "error", e);
							}
							// The occurrence counter is bumped before sending. Level 0 lists are
							// tracked as editorial with the author's alias, or "" when the author
							// lookup failed; other levels are tracked as computational with no
							// author.
							if(fragment.topList.getLevel() == 0) {
								fragment.dataProvider.trackEvent(AnalyticsTracker.AnalyticsEvent.TOP_LIST_SCREEN_SHOW,
									"top_list_name", title,
									"top_list_type", "editorial",
									"author", usr != null ? usr.getAlias() : "",
									"parent", sourceName,
									"Event occurences", occurrences);
							} else {
								fragment.dataProvider.trackEvent(AnalyticsTracker.AnalyticsEvent.TOP_LIST_SCREEN_SHOW,
									"top_list_name", title,
									"top_list_type", "computational",
									"parent", sourceName,
									"Event occurences", occurrences);
							}
						}
					}
					// With change animations turned off below, notifyItemChanged from
					// BestReviewsCallback redraws rows without a cross-fade.
					fragment.tipsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
					fragment.tipsList.setHasFixedSize(true);
					((androidx.recyclerview.widget.SimpleItemAnimator) fragment.tipsList.getItemAnimator()).setSupportsChangeAnimations(false);
				}

				if(fragment.topList != null) {
					fragment.indexTopList(fragment.topList);
				}

				StringBuilder sb = new StringBuilder();
				final List<TopListItem> items = topListBackend.items;
				if(!items.isEmpty()) {
					final List<TopListItem> rankings = items;
					final Long topListId = fragment.topList.getId();

					// Existing rankings for this list id are deleted, and each item is written as
					// a ranking row tagged with that id, all in one transaction, so the stored
					// rankings match the fresh list.
					DatabaseHelper.beginNonExclusiveTransaction();
					try {
						final AbstractDao topListRankingBaseDatabase = DatabaseHelper.getDaoSession().getVintageTopListRankingDao();
						final QueryBuilder rankingQuery = topListRankingBaseDatabase.queryBuilder();
						rankingQuery.where(VintageTopListRankingDao.Properties.TopListId.eq(topListId), new WhereCondition[0]);
						final List currentRankings = rankingQuery.list();
						topListRankingBaseDatabase.deleteInTx(currentRankings);
						if (rankings != null && !rankings.isEmpty()) {
							for (VintageTopListRanking ranking : rankings) {
								ranking.setTopListId(topListId);
								topListRankingBaseDatabase.insertOrReplace(ranking);
							}
						}
						DatabaseHelper.setTransactionSuccessful();

					} finally {
						DatabaseHelper.endTransaction();
					}

					for(TopListItem item : items) {
						final Vintage v = item.getVintage();
						if(v != null) {
							sb.append(v.getId()).append(",");
						}
					}
				}
				// Ids are joined with commas, so 11 and 22 give "11,22,", and the substring drops
				// the last comma to send "11,22"; when no item has a vintage, no request is made.
				if(sb.length() != 0) {
					fragment.restInterface.getBestReviewsForVintages(sb.substring(0, sb.length()-1), 3).enqueue(new BestReviewsCallback(fragment));
				}
			} else {
				try {
					if (fragment.getActivity() != null && fragment.isAdded()) {
						fragment.flipper.setDisplayedChild(2);
						// While connected, the networkconnectivity texts are shown; offline, the
						// no-internet texts are shown.
						if (CompatUtils.isNetworkConnected()) {
							fragment.errorMessage.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
							fragment.tryAgainText.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
						} else {
							fragment.errorMessage.setText(fragment.getResources().getString(R.string.no_internet_connection));
							fragment.tryAgainText.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
						}
					}
				} catch (Exception e) {
					Log.e("TopListsDetailsFragment", "Exception: " + e);
				}
			}
			// loadTask is cleared only when the fragment is still added.
			fragment.loadTask = null;
		}
	}
}

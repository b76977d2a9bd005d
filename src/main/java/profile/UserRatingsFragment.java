/*
 * Shows a user's rated vintages as a paged RecyclerView list. onCreate reads the user from the
 * arguments and registers for preference changes. onViewCreated builds the views, the paging
 * helper and the adapter, then either shows a private-profile message or loads page 0. Later pages
 * are requested through loadNextPage by PagingScrollHelper. Each page runs on an AsyncTask that
 * fetches 20 activity items, turns the vintage ratings into list rows, stores each vintage and
 * adds prices, then appends the rows or shows the empty state on the main thread. loadTask is the
 * state shared between these steps, and onDestroy cancels it and unregisters the listener.
 */
package profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import app.core.DatabaseHelper;

import app.ui.UserVintageListAdapter;

import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class UserRatingsFragment
  extends Fragment
  implements PagingScrollHelper.Callbacks, SharedPreferences.OnSharedPreferenceChangeListener
{
  public static final int DEFAULT_PAGE = 0;
  public View emptyLayout;
  public TextView emptyText;
  public UserVintageListAdapter adapter;
  public SoltatorGoRestInterface apiService;
  /**
   * Comes from arg_user_id and defaults to 0 when the argument is absent; it is compared with
   * CoreApplication.getUserId() to tell the user's own profile from someone else's.
   */
  public long userId;
  public String userSeo;
  public RecyclerView recyclerView;
  public View progressBar;
  public PagingScrollHelper pagingScrollHelper;
  /**
   * Non-null only while a page request is in flight; it is the only guard against overlapping
   * loads.
   */
  public AsyncTask<Void, Void, List<UserVintageUnifiedBackend>> loadTask;
  
  /**
   * This and the next two methods are overridable hooks that subclasses use to change the action
   * type, the paging helper and the analytics source.
   */
  public UserVintageUnified.ActionType getRatingActionType()
  {
    return UserVintageUnified.ActionType.WAS_RATED;
  }
  
  public PagingScrollHelper createPagingScrollHelper(Bundle savedInstanceState)
  {
    return new PagingScrollHelper(this, savedInstanceState);
  }
  
  public AnalyticsSource getAnalyticsSource()
  {
    // Viewing your own profile reports MYPROFILE_TOPRATED; any other user reports
    // PROFILE_TOPRATED.
    return CoreApplication.getUserId() == this.userId ? AnalyticsSource.MYPROFILE_TOPRATED : AnalyticsSource.PROFILE_TOPRATED;
  }
  
  @Override
  public void loadNextPage(final long page)
  {
    // A request made while another page is loading is dropped, not queued, so the helper must ask
    // again after loadTask is cleared.
    if (this.loadTask != null) {
      return;
    }
    this.loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>()
    {
      @Override
      public final List<UserVintageUnifiedBackend> doInBackground(Void... voids)
      {
        List<UserVintageUnifiedBackend> result = null;
        try
        {
          // The SEO name is used when it is non-empty; otherwise the numeric id is used, so a null
          // or empty userSeo falls back to the id.
          String user = !TextUtils.isEmpty(UserRatingsFragment.this.userSeo) ? UserRatingsFragment.this.userSeo
              : Long.toString(UserRatingsFragment.this.userId);
          // Offset is page × 20 with a limit of 20, so page 2 asks for items 40 to 59. The page is
          // cast to int before the multiplication. Only IOException is caught; any other exception
          // escapes the task.
          List<ActivityItem> items = UserRatingsFragment.this.apiService.getRatingActivities(user, (int) page * 20, 20, null).execute().body();
          ArrayList<UserVintageUnifiedBackend> loaded = new ArrayList<>();
          if ((items != null) && (!items.isEmpty()))
          {
            ArrayList<Long> vintageIds = new ArrayList<>(items.size());
            for (ActivityItem item : items)
            {
              // Other object types are skipped, so one page can give fewer than 20 rows even when
              // the server returned 20 items.
              if (item.object_type == ActivityObjectType.user_vintage)
              {
                UserVintageUnifiedBackend backend = UserVintageHelper.toUnifiedBackend((UserVintageBackend) item.getObject());
                backend.activityId = item.id;
                backend.userBackend = item.subject;
                backend.statistics = item.statistics;
                backend.userContext = item.user_context;
                loaded.add(backend);
                VintageBackend vintage = backend.vintage;
                VintageUtils.saveVintage(vintage, false);
                vintageIds.add(Long.valueOf(vintage.getId()));
              }
            }
            // Prices are fetched in one call for all vintage ids collected on this page, and this
            // still happens when the id list is empty.
            PriceAvailabilityResponse response = PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
            if (response != null)
            {
              MarketBackend market = response.market;
              // Prices are attached only when the response has both a market currency and a
              // vintages map; otherwise the rows keep no price.
              if ((market != null) && (market.currency != null) && (response.vintages != null))
              {
                for (UserVintageUnifiedBackend backend : loaded)
                {
                  Vintage vintage = backend.vintage;
                  if (response.vintages.containsKey(vintage.getId()))
                  {
                    backend.priceAvailabilityBackend = response.vintages.get(vintage.getId());
                    backend.currency = response.market.currency;
                  }
                }
              }
            }
          }
          // Runs on the background thread and reports how many rows were built, which can be 0
          // when items is null. The IOException path skips this call.
          UserRatingsFragment.this.pagingScrollHelper.setAdded(loaded.size());
          result = loaded;
        }
        catch (IOException e) {}
        // a failed request leaves the result null
        return result;
      }
      
      @Override
      public final void onPostExecute(List<UserVintageUnifiedBackend> list)
      {
        // An empty or failed first page switches to the empty state. On later pages, an empty list
        // appends nothing and a null list changes nothing.
        if ((page == 0L) && ((list == null) || (list.isEmpty())))
        {
          UserRatingsFragment.this.recyclerView.setVisibility(View.GONE);
          UserRatingsFragment.this.emptyLayout.setVisibility(View.VISIBLE);
          UserRatingsFragment.this.emptyLayout.setAlpha(0.0F);
          UserRatingsFragment.this.emptyLayout.animate().alpha(1.0F);
          if (UserRatingsFragment.this.userId == CoreApplication.getUserId())
          {
            UserRatingsFragment.this.emptyText.setText(R.string.profile_screen_you_havent_rated_any_wines_yet);
          }
          else
          {
            // The alias comes from the local database; a user who is not stored there produces the
            // message with an empty name.
            User user = DatabaseHelper.getUserDao2().load(UserRatingsFragment.this.userId);
            UserRatingsFragment.this.emptyText.setText(UserRatingsFragment.this.getString(R.string.profile_screen_hasnt_rated_any_wines_yet,
                user != null ? user.getAlias() : ""));
          }
        }
        else if (list != null)
        {
          UserVintageListAdapter feedAdapter = UserRatingsFragment.this.adapter;
          feedAdapter.items.addAll(list);
          feedAdapter.notifyDataSetChanged();
        }
        UserRatingsFragment.this.progressBar.setVisibility(View.GONE);
        // Clearing the task here lets the next loadNextPage call start a new request.
        UserRatingsFragment.this.loadTask = null;
      }
    }.execute(new Void[0]);
    // The spinner is shown only for the first page. This runs after execute, but onPostExecute
    // also runs on the main thread, so it cannot hide the spinner before this line has run.
    if (page == 0L) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result from the activity detail screen. Missing count extras default to -1,
    // which means leave unchanged.
    if ((requestCode == 1007) && (resultCode == Activity.RESULT_OK) && (data != null))
    {
      // An id of 0 is used when the extra is missing, so only rows whose activityId is 0 would
      // match.
      long activityId = data.getLongExtra("activity_id", 0L);
      int likeCount = data.getIntExtra("like_count", -1);
      int commentCount = data.getIntExtra("comments", -1);
      long likeId = data.getLongExtra("like", -1L);
      if ((this.adapter != null) && (this.adapter.items != null))
      {
        for (UserVintageUnifiedBackend backend : (ArrayList<UserVintageUnifiedBackend>) this.adapter.items)
        {
          // Only the first row with a matching activityId is updated, because the loop breaks
          // after it.
          if (activityId != backend.activityId) {
            continue;
          }
          if (backend.statistics == null) {
            backend.statistics = new ActivityStatistics();
          }
          if (likeCount != -1) {
            backend.statistics.setLikes_count(likeCount);
          }
          if (commentCount != -1) {
            backend.statistics.setComments_count(commentCount);
          }
          if (backend.userContext == null) {
            backend.userContext = new UserContext();
          }
          // A missing like extra gives -1, which clears the like id. Counts are handled
          // differently: a missing count leaves the old value.
          if (likeId != -1L) {
            backend.userContext.setLike_id(likeId);
          } else {
            backend.userContext.setLike_id(null);
          }
          break;
        }
        // The list is refreshed even when no row matched.
        this.adapter.notifyDataSetChanged();
      }
    }
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null; ProfilePagerAdapter always sets both keys.
    this.userId = getArguments().getLong("arg_user_id");
    this.userSeo = getArguments().getString("arg_user_seo");
    getActivity();
    getFragmentManager();
    // This is paired with the unregister call in onDestroy, so the listener lives as long as the
    // fragment and not only as long as its view.
    CoreApplication.instance.getWineListPreferences().registerOnSharedPreferenceChangeListener(this);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.profile_list_legacy_fragment, container, false);
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    if (this.loadTask != null)
    {
      // Cancelling with interrupt stops onPostExecute from touching views after the fragment is
      // destroyed.
      this.loadTask.cancel(true);
      this.loadTask = null;
    }
    CoreApplication.instance.getWineListPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    this.pagingScrollHelper.onSaveInstanceState(outState);
  }
  
  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    // Only the logo preference matters, and only on the user's own non-empty list, where the rows
    // show that logo.
    if ("pref_key_logo".equals(key))
    {
      if ((this.adapter != null) && (this.adapter.getItemCount() > 0) && (this.userId == CoreApplication.getUserId())) {
        this.adapter.notifyDataSetChanged();
      }
    }
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.progressBar = view.findViewById(R.id.progressBarContainer);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.recycler_view));
    // savedInstanceState is passed so the helper can restore its paging position;
    // onSaveInstanceState writes it back.
    this.pagingScrollHelper = createPagingScrollHelper(savedInstanceState);
    this.recyclerView.addOnScrollListener(this.pagingScrollHelper);
    this.adapter = new UserVintageListAdapter(getActivity(), getAnalyticsSource(), this.userId);
    this.adapter.containerFragment = this;
    this.adapter.actionType = getRatingActionType();
    this.recyclerView.setAdapter(this.adapter);
    this.emptyLayout = view.findViewById(R.id.emptyLayout);
    this.emptyText = ((TextView)view.findViewById(R.id.txtTabsMessage));
    User u = DatabaseHelper.getUserDao2().load(this.userId);
    // A user stored with visibility none gets the private message, and no page is ever requested.
    if ((u != null) && (u.getVisibility() != null) && (u.getVisibility() == UserVisibility.none))
    {
      this.emptyLayout.setVisibility(View.VISIBLE);
      this.emptyLayout.setAlpha(0.0F);
      this.emptyLayout.animate().alpha(1.0F);
      this.emptyText.setText(R.string.no_one_can_follow);
    }
    else
    {
      loadNextPage(0L);
    }
    // getAnalyticsSource here only returns a top-rated source, so this event is sent only when a
    // subclass returns PROFILE_LATEST. The ratings count falls back to 0 when the user or the
    // user's statistics are not stored.
    if (AnalyticsSource.PROFILE_LATEST.equals(getAnalyticsSource())) {
      AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_SCREEN_SHOW, "List", "User reviews - Latest", "Number of wines",
          (u != null) && (u.getUserStatistics() != null) ? u.getUserStatistics().getRatings_count().intValue() : 0);
    }
  }
}

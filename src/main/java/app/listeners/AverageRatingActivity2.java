/*
 * Shows a two-page pager for one vintage, an average-rating page and a ratings-breakdown page,
 * with a circle indicator. onCreate loads the vintage from the local database using the VINTAGE_ID
 * extra and finishes at once if none is found. It then derives the statistics and builds the
 * adapter. The adapter constructor reads the activity's vintage, statistics and localUserVintageId
 * fields, so these must be set before the adapter is created. When the statistics are below
 * threshold, a server fetch saves the returned vintage and refreshes the breakdown page.
 * LongHolder events received while the activity is started also refresh that page and replace the
 * vintage field.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.ratingexplainer.AverageRatingFragment;
import com.soltator.ratingexplainer.RatingsBreakDownFragment;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.MyAverageViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.DatabaseHelper;
import app.events.LongHolder;
import app.util2.VintageUtils;
import soltator.web.app.R;
import analytics.Analytics;

public class AverageRatingActivity2 extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public Vintage vintage;
    /**
     * Stays null unless the intent carries LOCAL_USER_VINTAGE_ID. It is passed to the breakdown
     * fragment only when it is set.
     */
    public Long localUserVintageId;
    public Statistics statistics;

    /**
     * Used only for the below-threshold fetch in onCreate. Nothing in this class assigns it, so it
     * must be set before onCreate reaches that call.
     */
    public SoltatorGoRestInterface soltatorRestInterface;

    /**
     * Created in onCreate once vintage and statistics are known. The fetch callback and the event
     * handler both refresh the breakdown page through it.
     */
    public AverageRatingPagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average_rating);

        // Both extras are optional. Without VINTAGE_ID, vintage stays null and the guard below
        // finishes the activity.
        if (getIntent().getExtras() != null){
            if (getIntent().getExtras().containsKey("VINTAGE_ID")){
                long id = getIntent().getExtras().getLong("VINTAGE_ID");
                Analytics.getInstance().setCustomKey(id, "vintageId");
                // A null result from this load is handled by the same guard below.
                this.vintage = DatabaseHelper.getVintageDao2().load(id);
            }
            if (getIntent().getExtras().containsKey("LOCAL_USER_VINTAGE_ID")){
                this.localUserVintageId = getIntent().getExtras().getLong("LOCAL_USER_VINTAGE_ID");
                Analytics.getInstance().setCustomKey(localUserVintageId, "localUserVintageId");
            }
        }

        if (this.vintage == null){
            Log.w("AverageRatingActivity", "No valid vintage found");
            // The return matters because everything after it, including the adapter constructor,
            // dereferences vintage.
            supportFinishAfterTransition();
            return;
        }

        // Must run before the adapter is built, because the adapter constructor copies this field
        // into the first page's arguments.
        this.statistics = VintageUtils.getStatistics(vintage);
        this.pagerAdapter = new AverageRatingPagerAdapter(getSupportFragmentManager());

        MyAverageViewPager viewPager = (MyAverageViewPager) findViewById(R.id.viewPager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setFillColor(ContextCompat.getColor(this, R.color.smoke_light));
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        View close = (ImageView) findViewById(R.id.close);
        // The layout may have no close view, hence the null check.
        if (close != null){
            close.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 6));
        }

        // Only below-threshold statistics trigger a fetch by the vintage's wine id. Otherwise the
        // pages keep the locally loaded data.
        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)){

            soltatorRestInterface.getVintage(this.vintage.getWine_id(), "").enqueue(new retrofit2.Callback<VintageBackend>() {
                // Failures are ignored, and both pages keep showing what was loaded from the
                // database.
                @Override
                public void onFailure(retrofit2.Call<VintageBackend> call, Throwable t) {
                }

                @Override
                public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
                    // The response can arrive after the user has left. Skipping a finishing
                    // activity avoids touching its fragments.
                    if (isFinishing()){
                        return;
                    }

                    if (response.isSuccessful()) {
                        VintageBackend vintageBackend = response.body();

                        // The fetched vintage is written locally first, because
                        // refreshRatingsBreakdown reloads the vintage from the database by id.
                        VintageUtils.saveVintage(vintageBackend, false);
                        pagerAdapter.refreshRatingsBreakdown(vintageBackend.getId());
                    }
                }
            });
        }
    }

    /**
     * Delivered only between onStart and onStop, so events posted while the activity is stopped
     * are missed. It runs on the main thread because it repopulates a fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LongHolder eventHolder){
        this.pagerAdapter.refreshRatingsBreakdown(eventHolder.value);
        // Only the breakdown page is refreshed. The first page keeps the percent and statistics it
        // was created with.
        this.vintage = DatabaseHelper.getVintageDao2().load(eventHolder.value);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Both page fragments are created once, in the constructor, and getItem hands back those same
     * instances by position.
     */
    public final class AverageRatingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public static final int COUNT = 2;

        public final AverageRatingFragment averageRatingFragment;
        public final RatingsBreakDownFragment ratingsBreakdownFragment;

        public AverageRatingPagerAdapter(FragmentManager fm) {

            super(fm);
            final Statistics statistics = AverageRatingActivity2.this.statistics;
            int percent;
            // A vintage with no ranking gets percent 0.
            if (AverageRatingActivity2.this.vintage.getVintageRanking() == null){
                percent = 0;
            } else {
                final RankingItem rankingInfo = AverageRatingActivity2.this.vintage.getVintageRanking().getGlobal();

                float rank;

                if (rankingInfo.rank <= rankingInfo.total && rankingInfo.total > 0) {
                    float avgRank = ((float)rankingInfo.rank)/((float)rankingInfo.total);
                    // The rounding works on the percentage. Any ratio under 1.5 percent clamps to
                    // 1, and any ratio of 98.5 percent or more clamps to 99.
                    if (Math.round(avgRank * 100) <= 1) {
                        rank = 0.01f;
                    } else if (Math.round(avgRank * 100) >= 99) {
                        rank = 0.99f;
                    } else {
                        rank = (float)rankingInfo.rank/((float)rankingInfo.total);
                    }
                } else {
                    rank = -1f;
                }
                // Example: rank 3 of 1000 gives 0.003, which rounds to 0, so rank becomes 0.01 and
                // percent 1. Rank 250 of 1000 gives 25. A rank above its total, or a total of 0 or
                // less, gives -1 and so percent -100.
                percent =  (int) (rank * 100f);
            }

            final AverageRatingFragment averageRatingFragment = new AverageRatingFragment();
            Bundle bundle = new Bundle();
            // The first page receives the activity's statistics and the derived percent through
            // its arguments.
            bundle.putSerializable("statistics", statistics);
            bundle.putInt("percent", percent);
            averageRatingFragment.setArguments(bundle);
            this.averageRatingFragment = averageRatingFragment;

            final Long vintageId = AverageRatingActivity2.this.vintage.getId();
            final Long localUserVintageId = AverageRatingActivity2.this.localUserVintageId;
            final RatingsBreakDownFragment ratingsBreakdownFragment = new RatingsBreakDownFragment();
            Bundle breakdownBundle = new Bundle();
            breakdownBundle.putLong("VINTAGE_ID", vintageId);
            // The key is added only when the intent supplied an id, so otherwise the breakdown
            // fragment finds it missing.
            if (localUserVintageId != null) {
                breakdownBundle.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
            }
            ratingsBreakdownFragment.setArguments(breakdownBundle);
            this.ratingsBreakdownFragment = ratingsBreakdownFragment;
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 is the average page. With COUNT at 2, the only other position, 1, is the
            // breakdown.
            if (i == 0)
                return this.averageRatingFragment;
            else
                return this.ratingsBreakdownFragment;
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        /**
         * Reloads the vintage by id into the existing breakdown fragment and repopulates it in
         * place, then asks the pager to re-query. The unboxing on the next line requires a
         * non-null id.
         */
        public void refreshRatingsBreakdown(Long vintageId) {
            long id = vintageId;
            this.ratingsBreakdownFragment.vintage = DatabaseHelper.getVintageDao2().load(id);
            this.ratingsBreakdownFragment.populateRatings();
            notifyDataSetChanged();
        }
    }

}

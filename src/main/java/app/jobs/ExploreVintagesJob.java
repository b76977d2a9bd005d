/*
 * Runs one explore request and keeps the results on the job itself; no events are posted. The
 * request is narrowed only by an optional filterId, the price flag, the resolved currency and the
 * stored state. Each match is saved locally and then reloaded from the vintage DAO into
 * matchedVintages. exploreCursor is built from the same response. The job needs network to start,
 * and any throw cancels it without a retry.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.core.DatabaseHelper;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.network3.UserSession;

public final class ExploreVintagesJob extends BaseApiJob {
  /**
   * When filterId is null, no filter list is sent, and buildExploreResults receives true.
   */
  public final Long filterId;
  public final Boolean priceFlag;
  /**
   * The constructor always sets this to true.
   */
  public final boolean firstPageOnly;
  public final boolean fetchAll;

  /**
   * Stays null when the response fails or has no matches. Otherwise it holds the reloaded database
   * Vintage objects in match order.
   */
  public ArrayList matchedVintages;
  public PriceAvailabilityHelper.ExploreMatches exploreCursor;

  public ExploreVintagesJob(Long filterId, Boolean priceFlag, boolean fetchAll) {
    super(createParams());
    this.filterId = filterId;
    this.priceFlag = priceFlag;
    this.firstPageOnly = true;
    this.fetchAll = fetchAll;
  }

  /**
   * Priority 2, with a network requirement, so the queue holds the job until a connection exists.
   */
  private static com.birbit.android.jobqueue.Params createParams() {
    com.birbit.android.jobqueue.Params jobParams = new com.birbit.android.jobqueue.Params(2);
    jobParams.requireNetwork();
    return jobParams;
  }

  @Override public final void onAdded() {
  }

  @Override public final void onRun() throws IOException {
    retrofit2.Response response = UserSession.getRestInterface().exploreUWPP(
        null,
        null,
        null,
        null,
        null,
        null,
        filterId != null ? Collections.singletonList(filterId) : null,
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
        null,
        priceFlag,
        null,
        null,
        false,
        null,
        null,
        null,
        firstPageOnly,
        fetchAll,
        null
    ).execute();
    if (response.isSuccessful()) {
      ExploreResult results = (ExploreResult) response.body();
      // A null body throws a NullPointerException here, and shouldReRunOnThrowable turns that into
      // cancellation.
      if (results.matches != null && !results.matches.isEmpty()) {
        int initialSize = results.matches.size();
        matchedVintages = new ArrayList<>();
        for (MatchBackend each : results.matches) {
          // Each match is saved first, then read back by id, so the list holds database-backed
          // Vintage entities rather than backend models.
          VintageUtils.saveVintage(each.vintage, false);
          Vintage loadedVintage = DatabaseHelper.getVintageDao2().load(each.vintage.getId());
          matchedVintages.add(loadedVintage);
        }

        exploreCursor = PriceAvailabilityHelper.buildExploreResults(results, filterId == null);
        if (!matchedVintages.isEmpty()) {
          ArrayList<Long> vintageIds = new ArrayList<>();
          for (Object each : matchedVintages) {
            vintageIds.add(((Vintage) each).getId());
          }
        }
      }
    }
  }

  @Override
  public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
    // Every failure cancels the job at once; it never reruns.
    return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
  }
}

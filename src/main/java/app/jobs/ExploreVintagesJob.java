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
import app.util2.VintageHelper;

/**
 * Results are kept in matchedVintages and exploreCursor rather than posted. Both stay null when
 * the request fails or returns no matches.
 */
public final class ExploreVintagesJob extends BaseApiJob {
  public final Long filterId;
  public final Boolean priceFlag;
  public final boolean firstPageOnly;
  public final boolean fetchAll;

  public ArrayList matchedVintages;
  public PriceAvailabilityHelper.ExploreMatches exploreCursor;

  public ExploreVintagesJob(Long filterId, Boolean priceFlag, boolean fetchAll) {
    super(createParams());
    this.filterId = filterId;
    this.priceFlag = priceFlag;
    // firstPageOnly is always true for this job.
    this.firstPageOnly = true;
    this.fetchAll = fetchAll;
  }

  private static q5.p_2 createParams() {
    q5.p_2 jobParams = new q5.p_2(2);
    jobParams.a();
    return jobParams;
  }

  @Override public final void c() {
  }

  @Override public final void g() throws IOException {
    // The arguments are positional. The filter id, currency, state, priceFlag, firstPageOnly and
    // fetchAll must stay in their slots.
    w20.y_2 response = androidx.recyclerview.widget.f_2.g().exploreUWPP(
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
    ).b();
    if (response.a()) {
      ExploreResult results = (ExploreResult) response.b;
      if (results.matches != null && !results.matches.isEmpty()) {
        int initialSize = results.matches.size();
        matchedVintages = new ArrayList<>();
        // Each match is saved before it is loaded by id. This way the list holds database
        // entities, including vintages not stored before.
        for (MatchBackend each : results.matches) {
          VintageHelper.saveVintage(each.vintage, false);
          Vintage loadedVintage = DatabaseHelper.getVintageDao2().load(each.vintage.getId());
          matchedVintages.add(loadedVintage);
        }

        // The second argument is true only when no filter id was given.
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
  public final q5.q_2 i(Throwable throwable, int i, int i1) {
    return q5.q_2.e;
  }
}

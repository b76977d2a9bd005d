/*
 * Records an analytics event for the chosen similar wine, then opens the vintage detail screen
 * through the activity of the enclosing similar-wines section.
 */
package app.reviews;

import android.view.View;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

/**
 * Similar wine click listener
 */

public final class SimilarWineClickListener implements View.OnClickListener {

  public final SimilarWinesSection.SimilarWinesAdapter similarWinesAdapter;
  public final String wineId;
  public final Vintage vintage;
  public final SimilarWinesSection.SimilarWinesAdapter.WineItemHolder holder;

  public SimilarWineClickListener(SimilarWinesSection.SimilarWinesAdapter similarWinesAdapter, String wineId, Vintage vintage, SimilarWinesSection.SimilarWinesAdapter.WineItemHolder holder) {
    this.similarWinesAdapter = similarWinesAdapter;
    this.wineId = wineId;
    this.vintage = vintage;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    // Entries alternate key and value: "Type" with "New similar wines", then "Selected wine" with
    // the wine id.
    Serializable[] params = {"Type", "New similar wines", "Selected wine", wineId};
    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SIMILAR_WINES_WINE, params);
    BaseActivity activity = similarWinesAdapter.outer.activity;
    VintageDetailsIntentBuilder vintageIntent = new VintageDetailsIntentBuilder(activity);
    vintageIntent.setVintageId(vintage.getId());
    // The row's bottle view is handed over as the shared view for opening the detail screen.
    vintageIntent.sharedView = holder.bottle;
    vintageIntent.fromScreen = AnalyticsSource.WINE_PAGE_RECOMMENDED_VINTAGES;
    vintageIntent.start();
  }

}

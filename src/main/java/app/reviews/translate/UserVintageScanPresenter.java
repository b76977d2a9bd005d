/*
 * Combines three sections in one AdapterGroup, added in this order: the label scan header, the
 * vintage details section, and the vintage log with its actions and review. It serves as the
 * VintageDetailsAdapter callback. Its refresh methods reload the UserVintage and renotify the
 * sections after outside changes.
 */
package app.reviews.translate;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Collections;

import adapter.AdapterGroup;

import app.reviews.ReviewAdapter;
import app.reviews.VintageDetailsAdapter;
import app.reviews.VintageLogSection;
import app.reviews2.LabelScanAdapter;
import app.util2.VintageInfoPopulator;

public final class UserVintageScanPresenter extends AdapterGroup implements VintageDetailsAdapter.Callback {
  public final VintageDetailsAdapter      reviewPresenter;
  public final VintageLogSection vintageAdapter;
  public       com.soltator.databasemanager.vivinomodels.UserVintage userVintage;

  public UserVintageScanPresenter(VintageDetailsAdapter.VintageDetailsHost vintageDetailsHost, LabelScan labelScan, UserVintage userVintage) {
    this.userVintage = userVintage;

    LabelScanAdapter scanAdapter = new LabelScanAdapter(this, userVintage, labelScan,
        vintageDetailsHost.getActivity());
    addAdapter(scanAdapter);

    reviewPresenter =
        new VintageDetailsAdapter(this, vintageDetailsHost.getActivity(), userVintage, userVintage != null ? userVintage.getLocal_vintage() : null, this,
            vintageDetailsHost, null, labelScan != null ? labelScan.getLocal_id() : null,  true);

    CoreApplication.instance.getWineListPreferences().getBoolean("where_did_you_get_it_shown", false);
    addAdapter(reviewPresenter);

    vintageAdapter = new VintageLogSection(this, vintageDetailsHost.getActivity(), null);
    // The actions and review are filled before vintageAdapter is added, so updateReview runs with
    // false and skips the full renotify.
    VintageInfoPopulator.populateVintageActions(userVintage, null, vintageAdapter, true);
    updateReview(false);
    addAdapter(vintageAdapter);
  }

  @Override
  public final void onRefresh() {
    // Stores true under where_did_you_get_it_shown, then redraws the details section.
    android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "where_did_you_get_it_shown", true);
    reviewPresenter.notifyAllChanged();
  }

  public final void refreshData () {
    if( this.userVintage == null ) return;

    this.userVintage.refresh();
    // Entry 11 is removed before addDrinkingWindowRow builds a row from the freshly reloaded
    // vintage.
    vintageAdapter.actionSection.removeEntry(11);

    if( this.userVintage != null ) {
      vintageAdapter.addDrinkingWindowRow(this.userVintage);
    }
    updateViews();
  }

  public final void updateViews () {
    vintageAdapter.refresh();
    vintageAdapter.notifyAllChanged();
    reviewPresenter.notifyAllChanged();
  }


  public final void updateReview(boolean updateViews) {
    if (userVintage == null) {
      return;
    }
    // A stored review becomes the single item of the review list; with no stored review, any shown
    // reviews are cleared.
    if(userVintage.getLocal_review() != null) {
      vintageAdapter.setReviews(Collections.singletonList(userVintage.getLocal_review()));
      if( updateViews )vintageAdapter.refresh();
    } else {
      final ReviewAdapter reviewAdapter = vintageAdapter.reviewSection;
      synchronized (reviewAdapter) {
        if (!reviewAdapter.reviews.isEmpty()) {
          // The size is read before clear() because the removal notice needs the count, starting
          // at the adapter position of the section's first item.
          final int size = reviewAdapter.reviews.size();
          reviewAdapter.reviews.clear();

          reviewAdapter.adapter.notifyItemRangeRemoved(reviewAdapter.adapter.getAdapterPosition(reviewAdapter, 0), size);
        }
      }
    }
    if( updateViews ) {
      // Hands the current UserVintage to the details section before it redraws.
      reviewPresenter.userVintage = userVintage;
      reviewPresenter.notifyAllChanged();
      vintageAdapter.notifyAllChanged();
    }
  }

}

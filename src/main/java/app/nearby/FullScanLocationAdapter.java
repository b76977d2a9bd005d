package app.nearby;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.ScannedAtActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import com.birbit.android.jobqueue.JobManager;
import net.ellazo.EventTracker;

/**
 * Full scan-location list: places where the user scanned wine, nearby places, online shops, each
 * long list collapsed behind a "show all" row, with add-place, add-online-shop and Foursquare rows.
 */
public final class FullScanLocationAdapter
  extends ScanLocationAdapter
  implements NearbyPlacesAdapter.NearbyPlaceListener, ShowAllAdapter.ShowAllListener, AddOnlineShopAdapter.AddOnlineShopListener
{
  public FullScanLocationAdapter(ScannedAtActivity paramScannedAtActivity, boolean paramBoolean1, double paramDouble1, double paramDouble2, UserVintage paramUserVintage, LabelScan paramLabelScan, Vintage paramVintage, boolean paramBoolean2, JobManager paramJobManager, EventTracker paramEventTracker)
  {
    // The parent registers no binders here; this list registers its own sections.
    super(paramScannedAtActivity, paramBoolean1, paramDouble1, paramDouble2, paramUserVintage, paramLabelScan, paramVintage, paramBoolean2, true, paramJobManager, paramEventTracker);
    registerBinder(Section.HEADER, new SeparatorAdapter(this));
    registerBinder(Section.OFFLINE, new NearbyPlacesAdapter(this, this, paramDouble1, paramDouble2));
    registerBinder(Section.SHOW_ALL, new ShowAllAdapter(this, this));
    registerBinder(Section.NEARBY, new PlacesAdapter(this, this, paramDouble1, paramDouble2));
    registerBinder(Section.OFFLINE_ADD, new AddPlaceAdapter(this, this));
    registerBinder(Section.FOUR_SQUARE, new PoweredByAdapter(this));
    registerBinder(Section.ONLINE, new OnlinePlacesAdapter(this, this));
    registerBinder(Section.ONLINE_ADD, new AddOnlineShopAdapter(this, this));
  }

  /**
   * Layout: header, scanned places, their "show all" row (key 0), nearby places, add place,
   * Foursquare, online shops, their "show all" row (key 1), add online shop.
   */
  @Override
  public Section getTypeForPosition(int paramInt)
  {
    ShowAllAdapter showAll = (ShowAllAdapter)getBinderForType(Section.SHOW_ALL);
    Section[] order = { Section.HEADER, Section.OFFLINE, null, Section.NEARBY, Section.OFFLINE_ADD, Section.FOUR_SQUARE, Section.ONLINE, null, Section.ONLINE_ADD };
    int end = 0;
    for (int i = 0; i < order.length; i++)
    {
      Section section = order[i];
      int count;
      if (section == null)
      {
        // The first null slot is the scanned places' "show all" row, the second the online one.
        count = showAll.labels.containsKey(Integer.valueOf(i == 2 ? 0 : 1)) ? 1 : 0;
        section = Section.SHOW_ALL;
      }
      else
      {
        count = getBinderForType(section).getCount();
      }
      end += count;
      if (paramInt < end) {
        return section;
      }
    }
    throw new IllegalArgumentException("position " + paramInt + " not handled");
  }

  /**
   * A stored place was picked: handled as the screen handles a place returned by the add-place
   * screen.
   */
  public final void selectPlace(Place place)
  {
    long localLocationId = place.getLocal_id();
    Intent data = new Intent();
    data.putExtra("location_id", localLocationId);
    this.scannedAtActivity.onActivityResult(1, Activity.RESULT_OK, data);
  }
}

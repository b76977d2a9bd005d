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
    registerBinder(Section2.HEADER, new SeparatorAdapter(this));
    registerBinder(Section2.OFFLINE, new NearbyPlacesAdapter(this, this, paramDouble1, paramDouble2));
    registerBinder(Section2.SHOW_ALL, new ShowAllAdapter(this, this));
    registerBinder(Section2.NEARBY, new PlacesAdapter(this, this, paramDouble1, paramDouble2));
    registerBinder(Section2.OFFLINE_ADD, new AddPlaceAdapter(this, this));
    registerBinder(Section2.FOUR_SQUARE, new PoweredByAdapter(this));
    registerBinder(Section2.ONLINE, new OnlinePlacesAdapter(this, this));
    registerBinder(Section2.ONLINE_ADD, new AddOnlineShopAdapter(this, this));
  }

  /**
   * Layout: header, scanned places, their "show all" row (key 0), nearby places, add place,
   * Foursquare, online shops, their "show all" row (key 1), add online shop.
   */
  @Override
  public Section2 getTypeForPosition(int paramInt)
  {
    ShowAllAdapter showAll = (ShowAllAdapter)getBinderForType(Section2.SHOW_ALL);
    Section2[] order = { Section2.HEADER, Section2.OFFLINE, null, Section2.NEARBY, Section2.OFFLINE_ADD, Section2.FOUR_SQUARE, Section2.ONLINE, null, Section2.ONLINE_ADD };
    int end = 0;
    for (int i = 0; i < order.length; i++)
    {
      Section2 section = order[i];
      int count;
      if (section == null)
      {
        // The first null slot is the scanned places' "show all" row, the second the online one.
        count = showAll.labels.containsKey(Integer.valueOf(i == 2 ? 0 : 1)) ? 1 : 0;
        section = Section2.SHOW_ALL;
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

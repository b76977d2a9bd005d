/*
 * Builds the place-picker list for a scan from four sections: a "nearby" header, the nearby
 * places, an add-place row and a powered-by row, each served by its own registered binder. It
 * holds the scan context for the row click listener, which reads it and fills in missing parts
 * when a place is chosen. That context is the coordinates, vintage, user vintage, label scan,
 * online and logged-out flags, job queue and activity.
 */
package app.nearby;

import com.soltator.activities.ScannedAtActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import adapter.EnumBinderAdapter;
import com.birbit.android.jobqueue.JobManager;
import net.ellazo.EventTracker;
import soltator.web.app.R;

public class ScanLocationAdapter
  extends EnumBinderAdapter
  implements AddPlaceAdapter.AddPlaceListener, PlacesAdapter.PlaceSelectionListener
{
  public EventTracker analyticsProps;
  public final JobManager jobManager;
  public final boolean isLoggedOut;
  public final boolean isOnline;
  /**
   * Not final, because the click listener creates a label scan when there is none.
   */
  public LabelScan labelScan;
  public final double latitude;
  public final double longitude;
  public final ScannedAtActivity scannedAtActivity;
  public final Vintage selectedVintage;
  /**
   * Not final, because the click listener creates and stores the record when it is null.
   */
  public UserVintage userVintage;
  
  public ScanLocationAdapter(ScannedAtActivity paramScannedAtActivity, boolean paramBoolean1, double paramDouble1, double paramDouble2, UserVintage paramUserVintage, LabelScan paramLabelScan, Vintage paramVintage, boolean paramBoolean2, boolean paramBoolean3, JobManager paramJobManager, EventTracker paramEventTracker)
  {
    this.scannedAtActivity = paramScannedAtActivity;
    this.isOnline = paramBoolean1;
    this.latitude = paramDouble1;
    this.longitude = paramDouble2;
    this.userVintage = paramUserVintage;
    this.labelScan = paramLabelScan;
    this.selectedVintage = paramVintage;
    this.isLoggedOut = paramBoolean2;
    this.analyticsProps = paramEventTracker;
    // Binders are registered only when the last flag is false; when it is true, no section binder
    // is registered here.
    if (!paramBoolean3)
    {
      registerBinder(Section.HEADER, new SeparatorAdapter(this));
      registerBinder(Section.OFFLINE_ADD, new AddPlaceAdapter(this, this));
      registerBinder(Section.NEARBY, new PlacesAdapter(this, this, paramDouble1, paramDouble2));
      registerBinder(Section.FOUR_SQUARE, new PoweredByAdapter(this));
      ((SeparatorAdapter)getBinderForType(Section.HEADER)).insertItem(0, R.string.nearby);
    }
    this.jobManager = paramJobManager;
  }
  
  @Override
  public final Enum getTypeForViewType(int paramInt)
  {
    // View types are Section ordinals, so reordering the enum changes every view type.
    return Section.values()[paramInt];
  }
  
  /**
   * With n the NEARBY count, row 0 is HEADER, rows 1 to n are NEARBY, n+1 is OFFLINE_ADD and n+2
   * is FOUR_SQUARE. e.g. n=3 gives header 0, places 1 to 3, add 4 and last row 5, while 6 throws.
   */
  @Override
  public Section getTypeForPosition(int paramInt)
  {
    int i = getBinderForType(Section.NEARBY).getCount();
    if (paramInt == 0) {
      return Section.HEADER;
    }
    if ((paramInt > 0) && (paramInt <= i)) {
      return Section.NEARBY;
    }
    int j = i + 1;
    if (paramInt == j) {
      return Section.OFFLINE_ADD;
    }
    if (paramInt == j + 1) {
      return Section.FOUR_SQUARE;
    }
    throw new IllegalArgumentException("position " + paramInt + " not handled");
  }
  
  public enum Section
  {
    HEADER,
    OFFLINE,
    OFFLINE_ADD,
    SHOW_ALL,
    NEARBY,
    ONLINE,
    ONLINE_ADD,
    FOUR_SQUARE;
  }
}

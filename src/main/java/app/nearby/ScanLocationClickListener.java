/*
 * Handles a tap on a place row in the scan location picker. The row's pair holds a stored Place in
 * first, or null there with a venue in second; a venue is first turned into a local Place and
 * queued for upload. When the adapter is neither online nor logged out, the tap also makes sure a
 * user vintage exists for the scan. It then saves the place as that record's scan location, posts
 * the record's id on the event bus, queues sync jobs and records an analytics event. Both branches
 * finish the activity with RESULT_OK (-1) and the local place id.
 */
package app.nearby;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CompactVenue;
import com.soltator.requestbodies.AddPlaceBody;

import java.util.Date;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.jobs.AddPlaceJob;
import app.jobs.EditLabelScanJob;
import app.jobs.UserVintageSyncJob2;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

public final class ScanLocationClickListener
  implements View.OnClickListener
{
  public final PlacesAdapter.PlaceViewHolder holder;
  /**
   * first is a Place or null; when it is null, second must be a CompactVenue.
   */
  public final Pair pair;
  
  public ScanLocationClickListener(PlacesAdapter.PlaceViewHolder paramPlaceViewHolder, Pair paramPair)
  {
    this.holder = paramPlaceViewHolder;
    this.pair = paramPair;
  }
  
  // Stores the chosen place (created from the venue when it is not yet known) as the scan location and closes the screen.
  @Override
  public final void onClick(View paramView)
  {
    PlacesAdapter.PlaceSelectionListener listener = this.holder.getParentAdapter().listener;
    Pair selection = this.pair;
    // The holder's adapter listener must be a ScanLocationAdapter, since all scan state is read
    // from it.
    ScanLocationAdapter adapter = (ScanLocationAdapter) listener;
    Object first = selection.first;
    long localLocationId;
    if (first == null)
    {
      Place place = new Place();
      place.setName(((CompactVenue) selection.second).name);
      List<CompactVenue.VenueCategory> categories = ((CompactVenue) selection.second).categories;
      if (categories != null && !categories.isEmpty())
      {
        // The first primary category is used
        for (CompactVenue.VenueCategory category : ((CompactVenue) selection.second).categories)
        {
          if (category.primary)
          {
            place.setCategory(category.name);
            break;
          }
        }
      }
      // The address is set even when empty, so the new place always has one.
      Address address = new Address();
      CompactVenue venue = (CompactVenue) selection.second;
      CompactVenue.Location location = venue.location;
      // A venue without a location gives a place without coordinates and an empty address.
      if (location != null)
      {
        place.setLat(location.lat);
        place.setLng(location.lng);
        address.country = location.country;
        address.street = location.address;
      }
      place.setFoursquare(venue.id);
      place.setAddress(address);
      // The insert fills the local id read below, so it must come before getLocal_id.
      DatabaseHelper.getPlaceDao().insert(place);
      DatabaseHelper.getPlaceDao().detach(place);
      localLocationId = place.getLocal_id();
      // AddPlaceJob gets only the local id and runs in the background.
      adapter.jobManager.addJobInBackground(new AddPlaceJob(localLocationId, AddPlaceBody.Type.location));
    }
    else
    {
      localLocationId = ((Place) first).getLocal_id();
    }
    // Only this branch touches the user vintage; the other one only returns the location id.
    if (!adapter.isOnline && !adapter.isLoggedOut)
    {
      UserVintage existing = adapter.userVintage;
      boolean created;
      // Recorded before the record is made, because later steps differ for a new record.
      if (existing == null) {
        created = true;
      } else {
        created = false;
      }
      if (existing == null)
      {
        (adapter.userVintage = new UserVintage()).setUser_id(CoreApplication.getUserId());
        UserVintage userVintage = adapter.userVintage;
        Vintage vintage = adapter.selectedVintage;
        userVintage.setVintage_id(vintage != null ? Long.valueOf(vintage.getId()) : null);
        adapter.userVintage.setCreated_at(new Date());
        LabelScan labelScan = adapter.labelScan;
        // A new label scan is made when there is none, otherwise a copy of the stored one; either
        // way its local id is linked below.
        if (labelScan == null) {
          adapter.labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(adapter.selectedVintage);
        } else {
          adapter.labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.copyStoredLabelScan(labelScan.getLocal_id());
        }
        adapter.userVintage.setLocal_label_id(adapter.labelScan.getLocal_id());
        // A new record takes its wish-list date and cellar count from this user's other records of
        // the same vintage.
        if (adapter.selectedVintage != null)
        {
          QueryBuilder wishlistQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
          Property userIdProperty = UserVintageDao.Properties.User_id;
          WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
          WhereCondition[] wishlistConditions = new WhereCondition[2];
          Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
          wishlistConditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(adapter.selectedVintage, vintageIdProperty);
          wishlistConditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
          wishlistQuery.where(userCondition, wishlistConditions);
          // count is checked first, so unique runs only when a match exists, and limit 1 keeps it
          // to one row.
          if (wishlistQuery.count() > 0L)
          {
            UserVintage target = adapter.userVintage;
            wishlistQuery.limit(1);
            target.setWishlisted_at(((UserVintage) wishlistQuery.unique()).getWishlisted_at());
          }
          QueryBuilder cellarQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
          WhereCondition cellarUserCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
          WhereCondition[] cellarConditions = new WhereCondition[2];
          cellarConditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(adapter.selectedVintage, vintageIdProperty);
          Property cellarCountProperty = UserVintageDao.Properties.Cellar_count;
          cellarConditions[1] = cellarCountProperty.gt(0);
          cellarQuery.where(cellarUserCondition, cellarConditions);
          // Asks for one row ordered by Cellar_count with " DESC"; a null result leaves the count
          // unset.
          UserVintage cellarVintage = (UserVintage) android.support.v4.media.a_2.runQuery(cellarQuery, " DESC", new Property[]{cellarCountProperty},
                  1);
          if (cellarVintage != null) {
            adapter.userVintage.setCellar_count(cellarVintage.getCellar_count());
          }
        }
        // Inserted before the scan-location update below, which needs an existing row.
        DatabaseHelper.getUserVintageDao().insert(adapter.userVintage);
      }
      Intent intent = new Intent();
      intent.putExtra("localLocationId", localLocationId);
      // Set on both new and existing records; update writes it back.
      adapter.userVintage.setScan_location_id(localLocationId);
      adapter.userVintage.update();
      EventBus.getDefault().post(new VintageIdHolder(adapter.userVintage.getLocal_id()));
      // Only a new record with no vintage id queues EditLabelScanJob.
      if (created && adapter.userVintage.getVintage_id() == null) {
        adapter.jobManager.addJobInBackground(new EditLabelScanJob(adapter.userVintage, Boolean.TRUE, Boolean.TRUE));
      }
      // The caller gets the user vintage id only when the record was created here.
      if (created) {
        intent.putExtra("LOCAL_USER_VINTAGE_ID", adapter.userVintage.getLocal_id());
      }
      adapter.jobManager.addJobInBackground(new UserVintageSyncJob2(adapter.userVintage));
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE;
      // The name comes from the stored place or from the venue, matching how the place was picked.
      tracker.track(event, "selection", "added new", "name", first != null ? ((Place) first).getName() : ((CompactVenue) selection.second).name, "eventOccurences", adapter.analyticsProps.getOccurrences(event));
      adapter.scannedAtActivity.setResult(-1, intent);
      adapter.scannedAtActivity.finish();
    }
    else
    {
      // Online or logged out: nothing is saved to the user vintage, and the caller gets only the
      // location.
      Intent intent = new Intent();
      intent.putExtra("localLocationId", localLocationId);
      adapter.scannedAtActivity.setResult(-1, intent);
      adapter.scannedAtActivity.finish();
    }
  }
}

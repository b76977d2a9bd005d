/*
 * Keeps local Place rows in step with the server. One path stores a new online-shop place locally
 * and queues a background job that adds it remotely. The other merges a place received from the
 * backend: it matches a stored row by server id, moves user vintages onto that row's local id and
 * adopts the id so the write overwrites that row. It then copies the nested location, references
 * and statistics into flat fields, sets the online flag, writes the row and detaches it from the
 * DAO session.
 */
package app.util2;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.requestbodies.AddPlaceBody;

import java.util.List;

import net.ellazo.PlaceApi;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import app.jobs.AddPlaceJob;

public final class PlaceHelper {

	public static long createOnlinePlace(Context context, String name, String website) {

		Place place = new Place();
		place.setName(name);
		place.setWebsite(website);
		// The insert must come first because the DAO fills in the local id on insert, and the job
		// is keyed by that id.
		DatabaseHelper.getPlaceDao2().insert(place);

		long placeId = place.getLocal_id();
		PlaceApi placeApi = (PlaceApi) ServiceLocator.get(context.getApplicationContext(), PlaceApi.class);
		placeApi.getJobManager().addJobInBackground(new AddPlaceJob(placeId, AddPlaceBody.Type.onlineshop));
		return placeId;
	}

	public static void syncPlace(PlaceBackend placeBackend, boolean isOnline) {

		// Without a server id there is no match, and the row is written under whatever local id it
		// already carries.
		if (placeBackend.getId() != null) {
			Place place = DatabaseHelper.getPlaceDao2().queryBuilder().where(PlaceDao.Properties.Id.eq(placeBackend.getId())).unique();

			if (place != null) {

				// Move vintages scanned at the old local place over to the stored one
				if (placeBackend.getLocal_id() != null && !placeBackend.getLocal_id().equals(place.getLocal_id())) {
					// Example: an incoming local id of 7 against a stored row with id 3 moves
					// every vintage scanned at 7 to 3.
					List<UserVintage> vintages = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Scan_location_id.eq(placeBackend.getLocal_id())).list();
					if (vintages != null && !vintages.isEmpty()) {
						for (UserVintage uv : vintages) {
							uv.setScan_location_id(place.getLocal_id());
							uv.update();
						}
					}
				}

				// Taking the stored local id makes insertOrReplace overwrite that row instead of
				// adding a duplicate place.
				placeBackend.setLocal_id(place.getLocal_id());
			}
		}

		// A nested location takes precedence over flat latitude and longitude; the flat pair is
		// used only when both are non-null, otherwise lat and lng stay unchanged.
		if (placeBackend.location != null) {

			placeBackend.setLat(placeBackend.location.lat);
			placeBackend.setLng(placeBackend.location.lng);
		} else if (placeBackend.latitude != null && placeBackend.longitude != null) {

			placeBackend.setLat(placeBackend.latitude);
			placeBackend.setLng(placeBackend.longitude);
		}

		if (placeBackend.references != null) {
			placeBackend.setFoursquare(placeBackend.references.foursquare);
			placeBackend.setGoogle_places(placeBackend.references.google_places);
		}

		if (placeBackend.statistics != null) {
			placeBackend.setVintages_count(placeBackend.statistics.vintages_count);
			placeBackend.setBought_vintages_count(placeBackend.statistics.bought_vintages_count);
			placeBackend.setUser_vintages_count(placeBackend.statistics.user_vintages_count);
		}
		placeBackend.setOnline(isOnline);
		DatabaseHelper.getPlaceDao2().insertOrReplace(placeBackend);
		// Detaching keeps later DAO queries from returning this in-memory instance.
		DatabaseHelper.getPlaceDao2().detach(placeBackend);
	}

}

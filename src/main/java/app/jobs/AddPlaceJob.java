/*
 * Sends a locally stored place to the backend and links the server's copy back to the local row.
 * onRun loads the place by localId and builds one of two request bodies. An online shop gets a
 * body made straight from its stored fields. Any other type gets a location body whose country
 * code, street line and category key are first worked out from the stored address, the device
 * geocoder or the preferences. The body is posted synchronously with the user id, and only a
 * successful reply is synced through PlaceHelper before the loaded place is refreshed.
 */
package app.jobs;

import android.location.Geocoder;

import retrofit2.Response;
import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util2.PlaceHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.requestbodies.AddPlaceBody;
import com.soltator.restmanager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AddPlaceJob extends QueueJob {
    /**
     * Local database key of the place: the row loaded in onRun and the local id stamped on the
     * server reply.
     */
    public final long localId;
    public final AddPlaceBody.Type type;

    public AddPlaceJob(long localId, AddPlaceBody.Type type) {
        super("queue1", 2);
        this.localId = localId;
        this.type = type;
    }

    @Override
    public final void onRun() throws Throwable {
        AddPlaceBody body;
        boolean isOnlineShop = false;
        Place place = DatabaseHelper.getPlaceDao2().load(this.localId);
        switch (this.type) {
            case onlineshop:
                body = AddPlaceBody.newOnlineShop(place.getLat(), place.getLng(), place.getCategory(), place.getWebsite(), place.getName());
                isOnlineShop = true;
                break;
            default:
                // The "us" default and the stored preference are only fallbacks, used when neither
                // the stored address nor the geocoder gives a country.
                String country_code = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
                String str = null;
                if (place.getAddress() != null) {
                    str = place.getAddress().street;
                    country_code = place.getAddress().country != null ? place.getAddress().country : country_code;
                    // A full country name is turned into its ISO code
                    if (country_code.length() > 2) {
                        // The keys are the names returned by getDisplayCountry(), which uses the
                        // default display locale, and the values are upper-case ISO codes, e.g.
                        // "Germany" to "DE" where that locale shows English names.
                        Map<String, String> isoCountries = new HashMap();
                        for (String isoCountryCode : Locale.getISOCountries()) {
                            isoCountries.put(new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), isoCountryCode).getDisplayCountry(), isoCountryCode);
                        }
                        String localized_country_code = (String) isoCountries.get(country_code);
                        // When no name matches, country_code becomes null and is sent as null; the
                        // address keeps its stored text, but the place is still written back
                        // below.
                        country_code = localized_country_code;
                        if (localized_country_code != null) {
                            // A match such as "DE" becomes "de", lowered with the English locale
                            // so the result does not depend on the device language, and it
                            // replaces the name in the stored address.
                            country_code = localized_country_code.toLowerCase(Locale.ENGLISH);
                            Address a = place.getAddress();
                            a.country = country_code;
                            place.setAddress(a);
                        }
                        DatabaseHelper.getPlaceDao2().update(place);
                    }
                } else if (Geocoder.isPresent()) {
                    Geocoder geocoder = new Geocoder(getApplicationContext());
                    List<android.location.Address> addressList = geocoder.getFromLocation(place.getLat().doubleValue(), place.getLng().doubleValue(), 1);
                    if (!(addressList == null || addressList.isEmpty())) {
                        android.location.Address adr = addressList.get(0);
                        country_code = adr.getCountryCode();
                        // getMaxAddressLineIndex returns -1 for an address without lines, and the
                        // street then stays null.
                        if (adr.getMaxAddressLineIndex() != -1) {
                            str = adr.getAddressLine(0);
                        }
                    }
                }
                String category = place.getCategory();
                List<String> key_list = new ArrayList();
                key_list.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.category_private_list_constants)));
                key_list.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.category_public_list_constants)));
                List<String> title_list = new ArrayList();
                title_list.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.category_private_list)));
                title_list.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.category_public_list)));
                // A title that is not
                // found leaves the category as the stored text.
                int categoryIndex = title_list.indexOf(place.getCategory());
                if (categoryIndex >= 0) {
                    category = (String) key_list.get(categoryIndex);
                }
                AddPlaceBody newLocation = AddPlaceBody.newLocation(place.getLat(), place.getLng(), category, str, country_code, place.getWebsite(), place.getName());
                if (place.getFoursquare() != null) {
                    newLocation.external_reference_type = "foursquare";
                    newLocation.external_reference_id = place.getFoursquare();
                }
                body = newLocation;
                break;
        }
        Response r = BaseApiJob.api().addPlace(CoreApplication.getUserId(), body).execute();
        if (r.isSuccessful()) {
            PlaceBackend backend = (PlaceBackend) r.body();
            // The local id lets PlaceHelper tie the server record to the existing row; an
            // unsuccessful reply ends the run with no sync and no exception.
            backend.setLocal_id(this.localId);
            PlaceHelper.syncPlace(backend, isOnlineShop);
            place.refresh();
        }
    }
}

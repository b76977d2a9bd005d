/*
 * Lists nearby places with name, category, distance from a reference location, street, a verified
 * badge and a check mark on the selected row. The constructor copies the given places, so later
 * changes to the caller's list do not show, and sets the shared unit flag from the country
 * preference. getView reuses tagged rows and measures the distance with Location.distanceBetween
 * when both coordinate pairs are known. It passes the distance to setDistanceText, which picks
 * metres or kilometres, or yards or miles, and adds the street when there is one.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.LanguageCatalog;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.views.SpannableTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.util2.UserUtils;

import soltator.web.app.R;

public final class NearbyPlacesAdapter extends BaseAdapter {
    /**
     * Reference location. While either coordinate is null, every row's distance stays 0 and its
     * distance text hides.
     */
    public Double latitude;
    public Double longitude;
    public LayoutInflater inflater;
    public ArrayList<Place> places;
    /**
     * Position drawn with the check mark; -1 means no selection.
     */
    public int selectedPosition = -1;
    /**
     * Static, so the last constructor's result applies to every instance. It is true when the
     * country preference, "us" if unset, is among LanguageCatalog's region codes.
     */
    public static boolean useImperialUnits;



    public NearbyPlacesAdapter(Context context, ArrayList arrayList) {
        this.places = new ArrayList(arrayList);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String string = CoreApplication.instance.getWineListPreferences().getString(
        		"pref_key_country",
        		"us");
        useImperialUnits = LanguageCatalog.INSTANCE.getRegionCodes().contains(string);
        new DecimalFormat("0.#").setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
    }

    @Override
    public final int getCount() {
        return this.places.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.places.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they change when the order of places changes.
        return (long) i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	
        final Place place = NearbyPlacesAdapter.this.places.get(position);
        View view;
        PlaceViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new PlaceViewHolder();
            view = this.inflater.inflate(
            		R.layout.scanning_activity_nearby_places_item,
            		parent,
            		false);
            holder.nameView = (TextView) view.findViewById(R.id.txtLocationName);
            holder.categoryView = (TextView) view.findViewById(
            		R.id.txtLocationCategory);
            holder.distanceView = (SpannableTextView) view.findViewById(
            		R.id.txtDistanceToAddress);
            holder.checkMarkView = (ImageView) view.findViewById(
            		R.id.imgCheckMark);
            holder.logoView = (ImageView) view.findViewById(
            		R.id.imgViewLocationLogo);
            holder.verifiedView = (TextView) view.findViewById(
            		R.id.txtHasVerifiedWineList);
            view.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
            view = convertView;
        }
        String category = place.getCategory();
        String street = null;
        String name = place.getName();

        if (place.getAddress() != null) {
            street = place.getAddress().street;
        }
        long distance = 0;
        if (!(place.getLat() == null || place.getLng() == null || this.latitude == null || this.longitude == null)) {
            float[] fArr = new float[1];
            Location.distanceBetween(
            		this.latitude.doubleValue(),
            		this.longitude.doubleValue(),
                    place.getLat().doubleValue(),
                    place.getLng().doubleValue(),
                    fArr);
            // The float result is truncated to whole metres, so 0.7 m becomes 0 and the row shows
            // no distance.
            distance = (long) fArr[0];
        }

        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }
        if (TextUtils.isEmpty(category)) {
            holder.categoryView.setText("");
        } else {
            holder.categoryView.setVisibility(View.VISIBLE);
            holder.categoryView.setText(category);

        }
        // only touches UserUtils so that the class is initialized
        SimpleDateFormat unusedFormat = UserUtils.dateFormat;
        NearbyPlacesAdapter.setDistanceText(holder.distanceView, distance, useImperialUnits, street);
        // For example, selectedPosition 3 shows the mark only on row 3; every other row, and all
        // rows when it is -1, hide it.
        if (-1 == this.selectedPosition || this.selectedPosition != position) {
            holder.checkMarkView.setVisibility(View.GONE);
        } else {
            holder.checkMarkView.setVisibility(View.VISIBLE);
        }
        if (place.getHas_verified_wine_list()) {
            holder.verifiedView.setVisibility(View.VISIBLE);
            // The verified icon is set here and cleared for unverified places, so a recycled row
            // does not keep it.
            holder.logoView.setBackgroundResource(R.drawable.icon_place_verified_big);
        } else {
            holder.verifiedView.setVisibility(View.GONE);
            holder.logoView.setBackgroundResource(0);
        }
        return view;
    }


    /**
     * Hides the view first, so a distance of 0 or less leaves it hidden. Above 1000 m the value is
     * shown as whole kilometres or miles. Up to 1000 m it is rounded to tens of metres and shown
     * as metres or converted to yards.
     */
    public static void setDistanceText(final SpannableTextView spannableTextView, final long distanceMeters, final boolean imperial, final String address) {
        spannableTextView.setVisibility(View.GONE);
        if (distanceMeters > 0L) {
            try {
                spannableTextView.setVisibility(View.VISIBLE);
                final Resources resources = spannableTextView.getResources();
                String distanceText;
                if (distanceMeters > 1000L) {
                    String unitFormat;
                    if (imperial) {
                        unitFormat = resources.getString(R.string.mi);
                    }
                    else {
                        unitFormat = resources.getString(R.string.km);
                    }
                    String formatted;
                    if (imperial) {
                        formatted = String.format(unitFormat, Math.round(distanceMeters * 6.21371E-4));
                    }
                    else {
                        // Integer division truncates, so 2500 m shows 2 km. The imperial branch
                        // rounds instead: 2500 m gives 1.553 mi and shows 2.
                        formatted = String.format(unitFormat, distanceMeters / 1000L);
                    }
                    distanceText = formatted;
                }
                else {
                    // Adds the step up to the next multiple of ten, and an exact multiple gains a
                    // full ten: 437 and 430 both become 440, and 1000 becomes 1010.
                    final long roundedMeters = 10L - distanceMeters % 10L + distanceMeters;
                    String unitFormat;
                    if (imperial) {
                        unitFormat = resources.getString(R.string.x_yd);
                    }
                    else {
                        unitFormat = resources.getString(R.string.x_m);
                    }
                    String formatted;
                    if (imperial) {
                        // The yard value is a double, so 440 m gives about 481.19 and x_yd
                        // receives a fractional number, while x_m receives a long.
                        formatted = String.format(unitFormat, roundedMeters * 1.09361);
                    }
                    else {
                        formatted = String.format(unitFormat, roundedMeters);
                    }
                    distanceText = formatted;
                }
                // This distance-only text is replaced when an address is present, giving one
                // string with both the distance and the street.
                spannableTextView.setText(String.format(resources.getString(R.string.date_location_price_placeholder_medium_1), distanceText));
                if (!TextUtils.isEmpty(address)) {
                    spannableTextView.setText(String.format(resources.getString(R.string.distance_to_address_placeholder_medium), distanceText, address));
                }
            }
            catch (Exception e) {
                Log.e("d0", "Exception : ", e);
            }
        }
    }

    public static final class PlaceViewHolder {
        public TextView nameView;
        public TextView categoryView;
        public SpannableTextView distanceView;
        public ImageView checkMarkView;
        public ImageView logoView;
        public TextView verifiedView;
    }
}

/*
 * Renders nearby places, each row built from a pair whose first half is a stored Place and whose
 * second half is a venue record. For every field the row prefers the Place and falls back to the
 * venue only when the Place is null. It then measures the straight-line distance from the
 * adapter's reference coordinates when all four values are known. Rows show a name, a category, a
 * distance with an address, a verified badge and a wine count. Each bind installs a
 * ScanLocationClickListener that carries the holder and the pair.
 */
package app.nearby;

import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.jsonModels.CompactVenue;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;

import app.util2.UserUtils;

import soltator.web.app.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class PlacesAdapter extends DataBinder {

    public PlaceSelectionListener listener;
    /**
     * Reference position for distances; if either coordinate is null, every row gets a distance of
     * 0.
     */
    public final Double latitude;
    public final Double longitude;
    /**
     * Indexed directly by bind position, and getCount returns its size; each pair needs a non-null
     * first or a non-null second, since second is dereferenced whenever first is null.
     */
    public ArrayList<Pair<Place, CompactVenue>> items = new ArrayList<>();

    public PlacesAdapter(MultiTypeRecyclerAdapter adapter, PlaceSelectionListener listener,
                         @Nullable Double latitude, @Nullable Double longitude) {
        super(adapter);
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Double latitude = this.latitude;
        final Double longitude = this.longitude;
        ((PlaceViewHolder) holder).setData(items.get(position), latitude, longitude);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new PlaceViewHolder(parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public interface PlaceSelectionListener {
    }

    public final class PlaceViewHolder extends RecyclerView.ViewHolder {

        public final ImageView logoImage;
        public final TextView nameText;
        public final TextView categoryText;
        public final SpannableTextView distanceText;
        public final TextView verifiedText;
        public final TextView winesCountText;
        public final TextView winesLabel;

        public PlaceViewHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.nearby_list_item, parent, false));
            logoImage = (ImageView) itemView.findViewById(R.id.imgViewLocationLogo);
            nameText = (TextView) itemView.findViewById(R.id.txtLocationName);
            categoryText = (TextView) itemView.findViewById(R.id.txtLocationCategory);
            distanceText = (SpannableTextView) itemView.findViewById(R.id.txtDistanceToAddress);
            verifiedText = (TextView) itemView.findViewById(R.id.txtHasVerifiedWineList);
            winesCountText = (TextView) itemView.findViewById(R.id.txtNoOfWines);
            winesLabel = (TextView) itemView.findViewById(R.id.txtWines);
        }

        /**
         * Lets code that holds only the holder reach the enclosing adapter; this works because the
         * holder is an inner, non-static class.
         */
        PlacesAdapter getParentAdapter() {
            return PlacesAdapter.this;
        }

        void setData(final Pair<Place, CompactVenue> placePair, Double latitude, Double longitude) {
            // When a Place is present its name is used even if empty; the venue name is consulted
            // only when first is null.
            String name = placePair.first != null ? placePair.first.getName() : placePair.second.name;
            String category = "";

            // Venue rows take the first category flagged primary; if none is flagged, category
            // stays "" and the category view is hidden below.
            if (placePair.first != null) {
                category = placePair.first.getCategory();
            } else if (placePair.second.categories != null && !placePair.second.categories.isEmpty()) {

                for (CompactVenue.VenueCategory venueCategory : placePair.second.categories) {
                    if (venueCategory.primary) {
                        category = venueCategory.name;
                        break;
                    }
                }
            }

            String address = "";

            // Place rows read only the street of the address; a Place with a null address leaves
            // address as "" and never falls back to the venue.
            if (placePair.first != null) {
                if (placePair.first.getAddress() != null) {
                    address = placePair.first.getAddress().street;
                }
            } else if (placePair.second.location != null) {
                if (placePair.second.location.address != null) {
                    address = placePair.second.location.address;
                }
            }

            // Both starting values are replaced by one of the branches below, so no row measures
            // from 0,0 by default.
            Double lat = 0.0d;
            Double lng = 0.0d;

            if (placePair.first != null) {
                lat = placePair.first.getLat();
                lng = placePair.first.getLng();
            } else {
                // A null venue location leaves both coordinates null, so no distance is calculated.
                lat = placePair.second.location != null ? placePair.second.location.lat : null;
                lng = placePair.second.location != null ? placePair.second.location.lng : null;
            }

            // distance from the given location, if both positions are known
            long distance = 0;
            // Location.distanceBetween writes the distance in meters into element 0; the cast to
            // long truncates it, so 152.8 m becomes 152. A null among the four values leaves 0.
            if (lat != null && lng != null && latitude != null && longitude != null) {
                float[] distanceBetween = new float[1];
                Location.distanceBetween(latitude, longitude, lat, lng, distanceBetween);
                distance = (long) distanceBetween[0];
            }

            // Country code from the wine-list preferences, "us" when unset; only whether it equals
            // "us" is passed to the distance formatter.
            String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");

            // TextUtils.isEmpty is true for null as well, so a missing name clears the text
            // instead of leaving a recycled row's old name.
            if (!TextUtils.isEmpty(name)) {
                nameText.setText(name);
            } else {
                nameText.setText("");
            }

            // GONE removes the view from layout, so no blank category line is reserved.
            if (!TextUtils.isEmpty(category)) {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(category);
            } else {
                categoryText.setVisibility(View.GONE);
            }

            UserUtils.setDistanceText(distanceText, distance, address, "us".equals(country));

            // Venue-only rows never show the verified badge.
            final Boolean hasVerifiedList = placePair.first != null ? placePair.first.getHas_verified_wine_list() : false;

            if (hasVerifiedList) {
                verifiedText.setVisibility(View.VISIBLE);
            } else {
                verifiedText.setVisibility(View.GONE);
            }

            // Example: a bought count of 0 with a user count of 3 shows "3", while a bought count
            // of 2 shows "2" whatever the user count; venue-only rows stay at 0.
            long winesCount = 0;

            if (placePair.first != null) {
                winesCount = placePair.first.getBought_vintages_count();

                if (winesCount == 0) {
                    winesCount = placePair.first.getUser_vintages_count();
                }
            }

            logoImage.setBackgroundResource(R.drawable.ic_location_24dp);

            // The plural label is set first and swapped for the singular only when the count is
            // exactly 1; a count of 0 blanks both views.
            if (winesCount > 0) {
                winesLabel.setText(R.string.wines);
                winesCountText.setText(String.valueOf(winesCount));
                if (winesCount == 1) {
                    winesLabel.setText(R.string.wine);
                }
            } else {
                winesCountText.setText("");
                winesLabel.setText("");
            }

            // A new listener on each bind, so a recycled holder's click uses the pair it currently
            // shows.
            itemView.setOnClickListener(new ScanLocationClickListener(this, placePair));
        }
    }
}

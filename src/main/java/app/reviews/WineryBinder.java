/*
 * Builds and binds one winery card in a list built on OptionalHeaderAdapter. createViewHolder does
 * most of the filling, once per holder. It takes the winery name, region and country from the
 * user's corrections first. Failing that, it uses the wine's light winery record when the wine has
 * no winery id, or else the winery loaded by id through DatabaseHelper, with its statistics and
 * group. It then fills the header, description, nested wine list and map. onMapReady stores the
 * map and pin bitmap and calls notifyAllChanged, and bindViewHolder then places the pin and fills
 * the best-of-winery and review sections from wineListAdapter and reviews.
 */
package app.reviews;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.views.FriendsView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.Util;
import com.soltator.views.ViewUtils;

import app.analytics.AnalyticsTracker;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util2.AnalyticsSource;
import app.util2.CountryQueries;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import app.listeners.VintageSelectionAdapter;
import app.listeners.WineItemViewHolder;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

import app.core.DatabaseHelper;
import analytics.Analytics;

/**
 * Binds a single winery card: name, location, statistics, description, map pin, the winery's other
 * wines and reviews. It registers itself as the map-ready callback through OnMapReadyCallback.
 */
public final class WineryBinder extends OptionalHeaderAdapter implements com.google.android.gms.maps.OnMapReadyCallback {
    /**
     * Null until onMapReady succeeds. bindViewHolder skips the pin while this or pinBitmap is
     * null.
     */
    public com.google.android.gms.maps.GoogleMap map;
    public final UserVintage userVintage;
    /**
     * Starts empty rather than null, so bindViewHolder can call isEmpty before any reviews are
     * assigned. Assigning a new list does not rebind by itself.
     */
    public List<Review> reviews = Collections.emptyList();
    public static final int DEFAULT_FLAG = 0;
    public Vintage vintage;
    /**
     * Taken from the vintage's local wine at construction, and null when there is none. It drives
     * the description, the more-about section and the map pin.
     */
    public final Winery winery;
    /**
     * Built from a vector drawable in onMapReady; marker creation also waits for it.
     */
    public Bitmap pinBitmap;
    public final FragmentActivity activity;
    /**
     * A single adapter shared by every holder this binder creates; its item count decides whether
     * the best-of-winery section shows.
     */
    public final WineryWinesAdapter wineListAdapter;
    public final Long unusedId;

    /**
     * vintage is dereferenced at once, while userWineParcelable may be null; the winery field
     * stays fixed for the binder's lifetime.
     */
    public WineryBinder(final StableIdAdapter stableIdAdapter, final FragmentActivity fragmentActivity, final FragmentManager fragmentManager, final UserVintage userWineParcelable, final Vintage vintage) {
        super(stableIdAdapter);
        this.activity = fragmentActivity;
        this.userVintage = userWineParcelable;
        this.vintage = vintage;
        this.unusedId = null;
        this.winery = vintage.getLocal_wine() != null
                ? vintage.getLocal_wine().getLocal_winery()
                : null;
        this.wineListAdapter = new WineryWinesAdapter(fragmentManager);
    }

    @Override
    public final void onMapReady(final com.google.android.gms.maps.GoogleMap map) {
        // Any failure during map setup is reported through Analytics and swallowed, so a map that
        // fails to start never breaks the card.
        try {
            com.google.android.gms.maps.MapsInitializer.initialize(activity);
            this.pinBitmap = IndicatorRatingBar.getBitmapFromVectorDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_winery_32dp));
            // Stored only after the pin bitmap has been built, so if that conversion throws, map
            // stays null and no pin is ever drawn.
            this.map = map;
            final d7.f_2 loadedCallback = new d7.f_2(this, 20);
            map.setOnMapLoadedCallback(loadedCallback);
            // Lazily creates the map's UI settings wrapper before updating them
            final com.google.android.gms.maps.GoogleMap currentMap = this.map;
            com.google.android.gms.maps.UiSettings uiSettings;
            uiSettings = currentMap.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            // Called last, once map and pinBitmap are both set, since the pin code in
            // bindViewHolder reads both.
            notifyAllChanged();
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        final WineryViewHolder holder = new WineryViewHolder(
                android.support.v4.media.ViewHelper.inflate(parent, R.layout.binder_winery, parent, false));
        // Hidden by default; it is shown only for a winery loaded from the database that has a
        // named group.
        holder.wineryGroupContainer.setVisibility(View.GONE);

        // address and averageRating start as empty strings rather than null, and the counts stay
        // null unless a positive value is found.
        String name = null;
        String address = "";
        Long regionId = null;
        String countryCode = null;
        Integer numOfWines = null;
        Integer numOfRatings = null;
        String averageRating = "";
        // User corrections win when they carry a winery name. Region and country then come from
        // the corrections as well, and no statistics, region link or group are shown.
        if (userVintage != null && userVintage.getLocal_corrections() != null
                && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name())) {
            name = userVintage.getLocal_corrections().getWinery_name();
            address = userVintage.getLocal_corrections().getRegion_name();
            countryCode = userVintage.getLocal_corrections().getCountry();
        } else if (vintage != null && vintage.getLocal_wine() != null) {
            // If neither a winery id nor a light winery is present, or the id loads nothing, every
            // value keeps its default.
            if (vintage.getLocal_wine().getWinery_id() == null
                    && vintage.getLocal_wine().getLightWinery() != null) {
                name = vintage.getLocal_wine().getLightWinery().getName();
                address = vintage.getLocal_wine().getLightWinery().getRegion();
                countryCode = vintage.getLocal_wine().getLightWinery().getCountry();
            } else {
                final Long wineryId = vintage.getLocal_wine().getWinery_id();
                if (wineryId != null) {
                    final Winery winery = DatabaseHelper.getWineryDao().load(wineryId);
                    if (winery != null) {
                        name = winery.getName();
                        if (winery.getLocal_region() != null) {
                            regionId = winery.getLocal_region().getId();
                            if (!TextUtils.isEmpty(winery.getLocal_region().getName())) {
                                address = winery.getLocal_region().getName();
                            }
                            countryCode = winery.getLocal_region().getCountry();
                        }
                        if (winery.getWineryStatistics() != null) {
                            // A count or average of zero is treated as missing, so a winery with 0
                            // ratings shows no ratings line at all.
                            if (winery.getWineryStatistics().getWines_count() > 0) {
                                numOfWines = winery.getWineryStatistics().getWines_count();
                            }
                            if (winery.getWineryStatistics().getRatings_average() > 0) {
                                averageRating = com.soltator.views.TextUtils.getRatingString(
                                        winery.getWineryStatistics().getRatings_average());
                            }
                            if (winery.getWineryStatistics().getRatings_count() > 0) {
                                numOfRatings = winery.getWineryStatistics().getRatings_count();
                            }
                        }
                        if (winery.getWineryGroup() != null
                                && !TextUtils.isEmpty(winery.getWineryGroup().getName())) {
                            holder.wineryGroupContainer.setVisibility(View.VISIBLE);
                            holder.wineryGroup.setText(holder.itemView.getResources().getString(
                                    R.string.winery_group, winery.getWineryGroup().getName()));
                        }
                    }
                }
            }
        }

        // A null name leaves the name view empty.
        holder.name.setText(name);
        // Location is reset and hidden before it is filled, since address and country may both be
        // missing.
        holder.location.setText("");
        holder.location.setVisibility(View.GONE);
        // Region plus country gives the region_country text with the country flag. A region alone
        // gives plain text with no flag. A country alone gives the country name with its flag.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(countryCode)) {
            final String countryName = CountryQueries.getCountryNameByCode(countryCode);
            holder.location.setText(activity.getString(R.string.region_country, address, countryName));
            holder.location.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getCountryFlagDrawable(activity, countryCode), null, null, null);
        } else if (!TextUtils.isEmpty(address)) {
            holder.location.setText(address);
        } else if (!TextUtils.isEmpty(countryCode)) {
            final String countryName = CountryQueries.getCountryNameByCode(countryCode);
            holder.location.setText(countryName);
            holder.location.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getCountryFlagDrawable(activity, countryCode), null, null, null);
        }
        // Made visible only when one of the branches above set some text.
        if (!TextUtils.isEmpty(holder.location.getText())) {
            holder.location.setVisibility(View.VISIBLE);
        }
        // Without a region id, the location is a flat label that cannot be clicked and has no
        // vertical padding. With one, it becomes a padded, tappable row whose listener is given
        // regionId.
        if (regionId == null) {
            holder.location.setPadding(Util.dpToPx(activity, 24),
                    Util.dpToPx(activity, 0),
                    Util.dpToPx(activity, 24),
                    Util.dpToPx(activity, 0));
            holder.location.setBackgroundResource(R.color.glass_bright);
            holder.location.setOnClickListener(null);
        } else {
            holder.location.setPadding(Util.dpToPx(activity, 24),
                    Util.dpToPx(activity, 16),
                    Util.dpToPx(activity, 24),
                    Util.dpToPx(activity, 16));
            holder.location.setBackgroundResource(R.drawable.background_page_detail_item);
            holder.location.setOnClickListener(
                    new app.ui.clicks.ClickDispatcher(10, this, regionId));
        }
        // Each statistic view is hidden first and shown only when its value was found.
        // getQuantityString picks the plural form from the count and also uses the count as the
        // format argument.
        holder.numberOfWines.setVisibility(View.GONE);
        if (numOfWines != null) {
            holder.numberOfWines.setVisibility(View.VISIBLE);
            holder.numberOfWines.setText(holder.itemView.getResources().getQuantityString(
                    R.plurals.x_wines, numOfWines, numOfWines));
        }
        holder.averageRating.setVisibility(View.GONE);
        if (!averageRating.isEmpty()) {
            holder.averageRating.setVisibility(View.VISIBLE);
            holder.averageRating.setText(averageRating);
        }
        holder.ratingsAmount.setVisibility(View.GONE);
        if (numOfRatings != null) {
            holder.ratingsAmount.setVisibility(View.VISIBLE);
            holder.ratingsAmount.setText(
                    holder.ratingsAmount.getResources().getQuantityString(
                            R.plurals.x_ratings, numOfRatings, numOfRatings));
        }

        holder.descriptionContainer.setVisibility(View.GONE);
        // This is the winery field from the constructor, not the one loaded from DatabaseHelper
        // above. Html.fromHtml with flags 0 (legacy mode) turns the description's markup into
        // styled text.
        if (winery != null && !TextUtils.isEmpty(winery.getDescription())) {
            holder.descriptionContainer.setVisibility(View.VISIBLE);
            holder.description.setText(Html.fromHtml(winery.getDescription(), 0));
            holder.descriptionContainer.setOnClickListener(new com.facebook.ClickDispatcher(this, 21));
        }

        // Nested scrolling is off, so the inner wine list does not scroll on its own inside the
        // outer list.
        holder.wineList.setNestedScrollingEnabled(false);
        holder.wineList.setAdapter(wineListAdapter);

        // The more-about section keeps its layout visibility unless the winery has a positive id,
        // in which case it is made visible.
        if (winery != null && winery.getId() != null && winery.getId() > 0) {
            holder.moreAboutSection.setVisibility(View.VISIBLE);
        }

        // The MapView lifecycle starts with onCreate, here with no saved state, before the map is
        // requested. Any failure is swallowed, leaving the card without a map.
        try {
            holder.mapView.onCreate(null);
            final MapView mapView = holder.mapView;
            // Hands this binder to the map delegate, or queues it until the delegate is created
            mapView.getMapAsync(this);
        } catch (Exception e) {
        }

        return holder;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WineryViewHolder wineryHolder = (WineryViewHolder) holder;
        if (winery != null) {
            try {
                // Reloads the winery's fields through its DAO session. A DaoException is ignored
                // and the values already held are used.
                winery.refresh();
            } catch (org.greenrobot.greendao.DaoException e) {
            }

            final View mapView = wineryHolder.mapView;
            final Winery winery = this.winery;
            // A missing latitude, or one of exactly 0.0, counts as no location. The pin also waits
            // until both map and pinBitmap exist.
            if (winery.getLatitude() != null
                    && winery.getLatitude() != 0.0
                    && this.map != null
                    && this.pinBitmap != null) {
                final LatLng latLng = new LatLng(winery.getLatitude(), winery.getLongitude());
                try {
                    // Zoom 13 centres the camera on the winery before the marker is added.
                    this.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 13.0f));

                    final com.google.android.gms.maps.GoogleMap map = this.map;
                    final MarkerOptions markerOptions = new MarkerOptions();
                    // The anchor (0.5, 1.0) is the bottom centre of the icon, so the tip of the
                    // pin sits on the coordinates.
                    markerOptions.anchor(0.5f, 1.0f);
                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(this.pinBitmap));
                    markerOptions.position(latLng);
                    map.addMarker(markerOptions);
                    final com.google.android.gms.maps.GoogleMap map2 = this.map;
                    // A tap on the map opens the winery in the maps app.
                    map2.setOnMapClickListener(new app.callbacks.DismissCallback(this, 19));
                } catch (Exception e) {
                }
                // Made visible on this path even if the camera or marker calls threw.
                mapView.setVisibility(View.VISIBLE);
            }

        }

        // Uses the shared adapter's count at bind time, so filling that adapter later needs
        // another bind before this changes.
        wineryHolder.bestOfWinerySection.setVisibility(wineListAdapter.getItemCount() > 0
                ? View.VISIBLE : View.GONE);

        if (reviews.isEmpty()) {
            wineryHolder.reviewSection.setVisibility(View.GONE);
        } else {
            wineryHolder.reviewSection.setVisibility(View.VISIBLE);
            wineryHolder.divider.setVisibility(View.GONE);
            // The divider shows only when the winery has no non-null description and the wine list
            // is empty.
            if (!(winery != null && winery.getDescription() != null)
                    && !(wineListAdapter.getItemCount() > 0)) {
                wineryHolder.divider.setVisibility(View.VISIBLE);
            }

            // At most four reviewer images are added, and only reviews whose user has an image
            // count toward them; the remaining reviews appear as a more count. For example, 7
            // reviews of which 5 have images add 4 images and a more count of 3.
            final int numOfReviews = reviews.size();
            wineryHolder.friendsView.clear();
            wineryHolder.reviewsByFriendsCount.setText(
                    wineryHolder.itemView.getResources().getQuantityString(
                            R.plurals.x_reviews_of_other_wines,
                            numOfReviews, numOfReviews));

            // Keyed by user id, so a friend with several reviews is named once. The current user
            // is stored as the localized "you" string, and users without an id or alias are left
            // out.
            final HashMap<Long, String> friends = new HashMap<>();
            int count = 0;
            for (final Review review : reviews) {
                final User reviewUser = review.getReview_user();
                if (reviewUser != null) {
                    final Uri userImage = VintageUtils.getImageUri(reviewUser.getWineImage());
                    if (count < 4 && userImage != null) {
                        wineryHolder.friendsView.addFriendImage(userImage);
                        count++;
                    }

                    if (reviewUser.getId() != null
                            && !friends.containsKey(reviewUser.getId())
                            && !TextUtils.isEmpty(reviewUser.getAlias())) {
                        if (reviewUser.getId().longValue() == CoreApplication.getUserId()) {
                            friends.put(reviewUser.getId(), wineryHolder.itemView.getContext().getString(R.string.you));
                        } else {
                            friends.put(reviewUser.getId(), reviewUser.getAlias());
                        }
                    }
                }
            }

            final int remainder = numOfReviews - count;
            if (remainder > 0) {
                wineryHolder.friendsView.setMoreCount(remainder);
            }

            wineryHolder.friendsWhoRated.setText("");
            if (!friends.isEmpty()) {
                // HashMap values have no defined order, so which two names come first is not
                // fixed.
                final ArrayList<String> names = new ArrayList<>(friends.values());
                if (names.size() == 1) {
                    wineryHolder.friendsWhoRated.setText(names.get(0));
                } else if (names.size() == 2) {
                    wineryHolder.friendsWhoRated.setText(
                            wineryHolder.itemView.getContext().getString(
                                    R.string.x_and_y, names.get(0), names.get(1)));
                } else {
                    // With 3 distinct names, otherCount is 1 and the singular string is used. With
                    // 5, otherCount is 3 and the plural string is used.
                    final int otherCount = names.size() - 2;
                    if (otherCount == 1) {
                        wineryHolder.friendsWhoRated.setText(
                                wineryHolder.itemView.getContext().getString(
                                        R.string.x_y_and_z_other,
                                        names.get(0), names.get(1), otherCount));
                    } else {
                        wineryHolder.friendsWhoRated.setText(
                                wineryHolder.itemView.getContext().getString(
                                        R.string.x_y_and_z_others,
                                        names.get(0), names.get(1), otherCount));
                    }
                }
            }
        }

        // The card opens the winery's page, with or without reviews; "more about" performs this click.
        wineryHolder.itemView.setOnClickListener(
                new com.stripe.android.paymentsheet.ClickDispatcher(this, 24));
    }

    /**
     * The best-of-winery wine list. It starts empty and selectable, and uses BEST_OF_WINERY as its
     * analytics source.
     */
    public final class WineryWinesAdapter extends VintageSelectionAdapter {
        public WineryWinesAdapter(final FragmentManager fragmentManager) {
            super(WineryBinder.this.activity, new ArrayList<Vintage>(), AnalyticsSource.BEST_OF_WINERY,
                    fragmentManager);
            this.selectable = true;
        }

        @Override
        public final void bindPrices(final WineItemViewHolder holder, final Vintage vintage) {
            // availability is cleared before the inherited wineId check, so when wineId is set
            // nothing else about the prices changes.
            holder.availability.setText(null);
            if (wineId != null) {
                return;
            }

            holder.averagePrice.setVisibility(View.GONE);
            holder.availability.setVisibility(View.GONE);
            // The buy button is made INVISIBLE rather than GONE, so it keeps its space in the row.
            holder.buyButton.setVisibility(View.INVISIBLE);

            final PriceAvailability priceAvailability = vintage.getPriceAvailability();
            // A market price of an allowed type fills the buy button. Otherwise the median is
            // shown as the average price. With no median, no price data or no currency, the
            // availability label shows instead.
            if (priceAvailability != null && priceAvailability.getCurrency() != null) {
                if (priceAvailability.getMarketPrice() != null
                        && PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
                    holder.buyButton.setPrice(priceAvailability.getMarketPrice().getAmount(),
                            priceAvailability.getCurrency());
                    holder.buyButton.setVisibility(View.VISIBLE);
                } else {
                    if (priceAvailability.getMedian() != null) {
                        showAveragePrice(holder.averagePrice,
                                priceAvailability.getMedian().getAmount(),
                                priceAvailability.getCurrency());
                    } else {
                        holder.availability.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.availability.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPositionChanged(final int position) {
            // Every position change is tracked as an open-wine button event; the position itself
            // is not sent.
            final Serializable[] data = {"Button", "Open Wine"};
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_WINERY, data);
        }
    }

    /**
     * Looks up every card view once, at construction. The more-about click listener is set here,
     * and the other listeners are set during create and bind.
     */
    public final class WineryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public final TextView name;
        public final TextView location;
        public final TextView numberOfWines;
        public final Chip averageRating;
        public final TextView ratingsAmount;
        public final View descriptionContainer;
        public final TextView description;
        public final MapView mapView;
        public final View bestOfWinerySection;
        public final RecyclerView wineList;
        public final View reviewSection;
        public final View divider;
        public final TextView reviewsByFriendsCount;
        public final FriendsView friendsView;
        public final TextView friendsWhoRated;
        public final View moreAboutSection;
        public final View wineryGroupContainer;
        public final TextView wineryGroup;

        public WineryViewHolder(final View view) {
            super(view);
            this.name = (TextView) this.itemView.findViewById(R.id.name);
            this.location = (TextView) this.itemView.findViewById(R.id.location);
            this.numberOfWines = (TextView) this.itemView.findViewById(R.id.number_of_wines);
            this.averageRating = (Chip) this.itemView.findViewById(R.id.average_rating);
            this.ratingsAmount = (TextView) this.itemView.findViewById(R.id.ratings_amount);
            this.wineryGroupContainer = this.itemView.findViewById(R.id.winery_group_container);
            this.wineryGroup = (TextView) this.itemView.findViewById(R.id.winery_group);
            this.descriptionContainer = this.itemView.findViewById(R.id.description_container);
            this.description = (TextView) this.itemView.findViewById(R.id.description);
            this.mapView = (MapView) this.itemView.findViewById(R.id.map_view);
            this.bestOfWinerySection = this.itemView.findViewById(R.id.best_of_winery_section);
            this.wineList = (RecyclerView) this.itemView.findViewById(R.id.wine_list);
            this.reviewSection = this.itemView.findViewById(R.id.review_section);
            this.divider = this.itemView.findViewById(R.id.divider);
            this.reviewsByFriendsCount = (TextView) this.itemView.findViewById(R.id.number_of_reviews_by_friends);
            this.friendsView = (FriendsView) this.itemView.findViewById(R.id.friends_view);
            this.friendsWhoRated = (TextView) this.itemView.findViewById(R.id.friends_who_rated);
            this.moreAboutSection = this.itemView.findViewById(R.id.more_about_section);
            this.moreAboutSection.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 24));
        }
    }
}

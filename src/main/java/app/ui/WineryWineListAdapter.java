/*
 * Drives an expandable list of a winery's wines: each wine is a group and that wine's vintages are
 * its children, so wines and vintagesByWine must match in size and order. Group rows show the
 * name, a collapsed list of vintage years, a price or price range, a one-decimal rating and a
 * Picasso image. Child rows show one vintage's year, price and rating. Prices come from the
 * extraData map of the hosting WineryDetailsActivity, keyed by vintage id. Whether a price counts
 * depends on CountryQueries.isShopCountry and the price type. Both views recycle rows through
 * holders kept as view tags and reset dividers and texts on every bind.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.WineryDetailsActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.views.PicassoHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.util2.CountryQueries;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.locale2.LocaleProvider;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public final class WineryWineListAdapter extends BaseExpandableListAdapter {
    public final String logTag = WineryWineListAdapter.class.getSimpleName();

    /**
     * The {@link Context}
     */
    public Context context;
    /**
     * The {@link ArrayList} of {@link Wine}
     */
    public List<Wine> wines;
    /**
     * Entry i holds the vintages of wine i; getChild, getChildrenCount and getGroupView all index
     * it by group position.
     */
    public List<List<Vintage>> vintagesByWine;
    public LayoutInflater inflater;
    /**
     * Formats group ratings with exactly one decimal in the provider's locale; both constructors
     * set it up through setupNumberFormat.
     */
    public NumberFormat numberFormat;

    /**
     * Starts with empty lists but leaves context and inflater unset, so these fields must be
     * assigned before any row is built.
     */
    public WineryWineListAdapter() {
        this.wines = new ArrayList<>();
        this.vintagesByWine = new ArrayList<>();

        setupNumberFormat();
    }

    /**
     * Inits a new instance of the {@link WineryWineListAdapter}
     *
     * @param context         The {@link Context}
     * @param wines           The {@link ArrayList} of {@link Wine}
     * @param vintagesByWine The {@link ArrayList} holding the {@link Vintage} list of each {@link Wine}
     */
    public WineryWineListAdapter(FragmentActivity context, ArrayList wines, ArrayList vintagesByWine) {

        this.context = context;

        // The lists are stored as passed, not copied, so the adapter reads any later changes the
        // caller makes to them.
        this.wines = wines;
        this.vintagesByWine = vintagesByWine;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setupNumberFormat();
    }

    public void setupNumberFormat() {
        // Minimum and maximum fraction digits of 1 force exactly one decimal, using the locale's
        // separator: an average of 4 prints as 4.0 and 3.86 as 3.9. HALF_DOWN rounds exact ties
        // toward zero.
        numberFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return vintagesByWine.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        VintageHolder holder;
        Vintage vintage = (Vintage) getChild(groupPosition, childPosition);

        if (convertView != null && convertView.getTag() != null) {
            holder = (VintageHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.winery_winevintage_layout, parent, false);

            holder = new VintageHolder();
            holder.arrowImage = convertView.findViewById(R.id.imgViewArrowShop);
            holder.topDivider = convertView.findViewById(R.id.divider1);
            holder.bottomDivider = convertView.findViewById(R.id.divider2);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.nameText = (TextView) convertView.findViewById(R.id.vitageName_txt);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_txt);
            holder.ratingText = (TextView) convertView.findViewById(R.id.avg_rating_txt);

            convertView.setTag(holder);
        }

        // Both outer dividers are hidden first and shown again below only for a last child, so a
        // recycled row does not keep them.
        holder.topDivider.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.GONE);

        // The inner divider separates children, so the first child of each group has none above
        // it.
        if (childPosition == 0) {
            // Hide divider
            holder.divider.setVisibility(View.GONE);
        } else {
            // Show divider
            holder.divider.setVisibility(View.VISIBLE);
        }


        if (isLastChild) {
            holder.topDivider.setVisibility(View.VISIBLE);
            // The last child of each group shows the top divider. The last child of the last group
            // also shows the bottom divider, which the group row hides while that group is
            // expanded.
            boolean isLastGroup = groupPosition == getGroupCount() - 1;

            if (isLastGroup) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }
        }

        holder.nameText.setText(vintage.getYear());

        String holidayPriceString = null;
        // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
        holder.arrowImage.setVisibility(View.INVISIBLE);
        // A price is looked up only when the context is a WineryDetailsActivity and its extraData
        // has an entry for this vintage id; otherwise the price text stays hidden.
        if (context instanceof WineryDetailsActivity) {
            WineryDetailsActivity activity = (WineryDetailsActivity) context;
            if (activity.extraData != null && activity.extraData.containsKey(vintage.getId())) {
                PriceAvailabilityBackend p = ((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).availability;
                Currency currency = null;
                if (((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).market != null)
                    currency = ((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).market.currency;

                if (p != null && p.price != null) {
                    // In a shop country, a price shows, together with the arrow, when its type is
                    // in PriceAvailabilityHelper.allowedTypes. Elsewhere only the ppc type shows,
                    // and the arrow stays hidden.
                    if (CountryQueries.isShopCountry()) {
                        if (PriceAvailabilityHelper.allowedTypes.contains(p.price.type)) {
                            holidayPriceString = android.support.v4.media.a_2.formatAveragePrice(p.price.amount, currency);
                            holder.arrowImage.setVisibility(View.VISIBLE);
                        }
                    } else if (PriceAvailabilityType.ppc.equals(p.price.type)) {
                        holidayPriceString = android.support.v4.media.a_2.formatAveragePrice(p.price.amount, currency);
                    }
                }
            }
        }
        if (holidayPriceString != null) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(holidayPriceString);
        } else {
            holder.priceText.setVisibility(View.INVISIBLE);
        }

        // A missing or non-positive average shows the dash string. Otherwise String.valueOf prints
        // the raw value, whereas the group row formats its rating through numberFormat.
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null &&
                vintage.getLocal_statistics().getRatings_average() > 0) {
            holder.ratingText.setText(String.valueOf(vintage
                    .getLocal_statistics().getRatings_average()));
        } else {
            holder.ratingText.setText(R.string.dash);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return vintagesByWine.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return wines.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return wines.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Wine wine = wines.get(groupPosition);

        WineHolder holder;

        if (convertView != null && convertView.getTag() != null) {
            holder = (WineHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.winerywines_listitem, parent, false);
            holder = new WineHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txtWineName);
            holder.vintageText = (TextView) convertView.findViewById(R.id.vintage_detailtxt);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_detailtxt);
            holder.wineImage = (ImageView) convertView.findViewById(R.id.imgViewWineImage);
            // The placeholder is set only when the row is first inflated; every bind later
            // replaces the image, either by a Picasso load or by the placeholder again.
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
            holder.cellarCountText = (TextView) convertView.findViewById(R.id.cellar_count_textView);
            holder.wishlistIcon = (ImageView) convertView.findViewById(R.id.wish_listed_imageview);
            holder.ratingText = (TextView) convertView.findViewById(R.id.avg_rating_txt);

            holder.topDivider = convertView.findViewById(R.id.divider1);
            View headerDivider = convertView.findViewById(R.id.divider2);
            holder.bottomDivider = convertView.findViewById(R.id.divider3);

            convertView.setTag(holder);
        }


        if (isExpanded && getChildrenCount(groupPosition) > 0) {
            holder.topDivider.setVisibility(View.GONE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }

        // The bottom divider closes the list only on the last group, and only while it is
        // collapsed. When that group is expanded, its last child shows the bottom divider instead.
        if (groupPosition == getGroupCount() - 1 && !isExpanded) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // The texts and the wishlist drawable are cleared first because the holder may come from
        // another wine's row. Only the name is filled in again here.
        holder.nameText.setText("");
        holder.vintageText.setText("");
        holder.cellarCountText.setText("");
        holder.wishlistIcon.setImageDrawable(null);
        holder.nameText.setText(wine.getName());

        Currency currency = null;


        ArrayList<String> vintages = new ArrayList<>();
        WineryDetailsActivity activity = null;
        // minPrice starts at Float.MAX_VALUE and maxPrice at 0, so the first price found replaces
        // both. A vintage without a usable price leaves them unchanged.
        Float minPrice = Float.MAX_VALUE;
        Float maxPrice = 0f;
        List<Vintage> groupVintages = vintagesByWine.get(groupPosition);

        for (Vintage vintage : groupVintages) {
            Float price = null;
            // Requires the context to be a WineryDetailsActivity whenever the group has at least
            // one vintage, since the cast runs for every vintage.
            activity = ((WineryDetailsActivity) context);
            if (activity.extraData != null && activity.extraData.containsKey(vintage.getId())) {
                PriceAvailabilityBackend p = ((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).availability;
                // currency is overwritten for each vintage found in extraData, and set to null
                // when that vintage's market is missing. The value used below therefore comes from
                // the last such vintage.
                if (((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).market != null)
                    currency = ((MerchantCheckoutPricesAndAvailability) activity.extraData.get(vintage.getId())).market.currency;
                else
                    currency = null;
                if (p != null && p.price != null) {
                    if (CountryQueries.isShopCountry()) {
                        if (PriceAvailabilityHelper.allowedTypes.contains(p.price.type)) {
                            // Uses the same rules as getChildView: types in allowedTypes in a shop
                            // country, only ppc elsewhere.
                            price = p.price.amount;
                        }
                    } else if (PriceAvailabilityType.ppc.equals(p.price.type)) {
                        price = p.price.amount;
                    }
                }
            }
            if (price != null && price > maxPrice) maxPrice = price;
            if (price != null && price < minPrice) minPrice = price;
            // Only non-empty years enter the list, in vintage order. Only runs of years that fall
            // by one per step are collapsed below.
            if (!TextUtils.isEmpty(vintage.getYear())) {
                vintages.add(vintage.getYear());
            }
        }
        //Set minprice to 0, if nothing suitable has been found.
        if (minPrice == Float.MAX_VALUE) {
            // Setting minPrice to 0 here also makes the price check below hide the price.
            minPrice = 0f;
        }

        TextView vintage = holder.vintageText;
        int len = vintages.size();

        // Mark years inside runs of consecutive years with null so they collapse into ranges
        for (int i = 0; i < len; i++) {
            // A year already set to null, or one that is not a number, makes Integer.parseInt
            // throw, which ends its inner loop at once. Marking is therefore driven by the first
            // year of each run.
            String i_text = vintages.get(i);

            for (int j = i + 1; j < len; j++) {
                String j_text = vintages.get(j);

                int i_num;
                int j_num;

                try {
                    i_num = Integer.parseInt(i_text);
                    j_num = Integer.parseInt(j_text);
                } catch (NumberFormatException nfe) {
                    break;
                }

                // First test
                if (i_num - j_num == j - i) {
                    if (j + 1 < len) {
                        // Verify second test
                        String j_next_text = vintages.get(j + 1);
                        try {
                            int j_next_num = Integer.parseInt(j_next_text);
                            // A year is nulled only when the next year continues the run, so the
                            // last year of a run is kept. For 2015, 2014, 2013, 2012, 2010, the
                            // pass for 2015 nulls 2014 and 2013 and keeps 2012, because 2010 does
                            // not follow it. The list becomes 2015, null, null, 2012, 2010.
                            if (j_num - j_next_num == 1) {
                                vintages.set(j, null);
                            }
                        } catch (NumberFormatException nfe) {
                            // Not a number, leave the entry as it is
                        }
                    }
                }
            }
        }

        len = vintages.size();

        // Collapse each run of nulls into a single "-" marker.
        for (int i = 0; i < len; i++) {
            if (vintages.get(i) == null) {
                if (i + 1 < len && vintages.get(i + 1) == null) {
                    // We have, null null
                    vintages.remove(i);
                    len = len - 1;
                    // After a removal, i steps back so the same index is checked again against its
                    // new neighbour. 2015, null, null, 2012, 2010 ends up as 2015, -, 2012, 2010.
                    i--;
                } else {
                    vintages.set(i, "-");
                }
            }
        }

        String joinedString = TextUtils.join(", ", vintages);
        if (joinedString != null) {
            // Joining gives "2015, -, 2012, 2010", and replacing ", -," with " -" turns it into
            // "2015 - 2012, 2010". The pattern matches because each dash is followed by the kept
            // last year of its run.
            joinedString = joinedString.replace(", -,", " -");
        }
        vintage.setText(joinedString);

        TextView price = holder.priceText;
        String priceString = null;

        // A price shows only when minPrice and maxPrice are both non-zero and a currency is set.
        // Different values give a range formatted by avgPriceFormatter in the provider's locale;
        // equal values give a single formatAveragePrice string.
        if (minPrice != 0f && maxPrice != 0f && currency != null) {
            if (!minPrice.equals(maxPrice)) {
                priceString = com.soltator.views.TextUtils.avgPriceFormatter(minPrice, currency, LocaleProvider.getInstance().getLocale()) + " - " + com.soltator.views.TextUtils.avgPriceFormatter(maxPrice, currency, LocaleProvider.getInstance().getLocale());
            } else
                priceString = android.support.v4.media.a_2.formatAveragePrice(minPrice, currency);
        }

        if (priceString != null) {
            price.setVisibility(View.VISIBLE);
            price.setText(priceString);
            Drawable priceDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_tiny_price);
            price.setCompoundDrawablesWithIntrinsicBounds(priceDrawable, null, null, null);
        } else {
            price.setVisibility(View.GONE);
            // The text and the leading price icon are cleared as well, so a recycled row shows
            // neither.
            price.setText("");
            Drawable priceDrawable = null;
            price.setCompoundDrawablesWithIntrinsicBounds(priceDrawable, null, null, null);
        }

        // The rating needs a positive ratings count and a non-null average; the average is then
        // printed through numberFormat, otherwise the dash string is shown.
        if (wine.getLocal_statistics() != null && wine.getLocal_statistics().getRatings_count() != null &&
                wine.getLocal_statistics().getRatings_count() > 0 && wine.getLocal_statistics().getRatings_average() != null) {
            String ratingString = this.numberFormat.format(wine.getLocal_statistics().getRatings_average());
            holder.ratingText.setText(ratingString);
        } else {
            holder.ratingText.setText(R.string.dash);
        }

        Uri uri = VintageUtils.getImageUri(wine.getWineImage());

        if (uri != null) {
            RequestCreator wineImageRequest = Picasso.get().load(uri);
            wineImageRequest.fit();
            wineImageRequest.placeholder(R.drawable.thumbnail_placeholder);
            Transformation transformation = PicassoHelper.transformationCornerRadiusFive;
            wineImageRequest.transform(transformation);
            wineImageRequest.into(holder.wineImage, null);
        } else {
            // The pending request is cancelled on recycled rows, because a load started for an
            // earlier wine could otherwise finish later and replace the placeholder.
            Picasso.get().cancelRequest(holder.wineImage);
            holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static final class WineHolder {
        public ImageView wishlistIcon;
        public ImageView wineImage;
        public TextView nameText;
        public TextView vintageText;
        public TextView priceText;
        public TextView ratingText;
        public TextView cellarCountText;
        public View bottomDivider;
        public View topDivider;
    }

    public static final class VintageHolder {
        public View arrowImage;
        public TextView nameText;
        public TextView priceText;
        public TextView ratingText;
        public View topDivider;
        public View bottomDivider;
        public View divider;
    }
}

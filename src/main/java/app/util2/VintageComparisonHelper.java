/*
 * Builds the vintage comparison list for a single wine. loadVintages queries the local vintages of
 * that wine, newest year first. It drops those without ratings except one exempt id, optionally
 * sorts by price or rating, and can truncate the result. VintageAdapter binds each row through
 * bindVintage, taking the selected vintage id and the price map from its context, which must
 * implement VintageListProvider. bindVintage, priceFor and loadVintages share one
 * price-eligibility rule: in a shop country any type in PriceAvailabilityHelper.allowedTypes
 * counts, otherwise only ppc.
 */
package app.util2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.listeners.ActionClickListener;
import app.locale2.LocaleProvider;
import app.util2.VintageSortComparator;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import soltator.web.app.R;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public final class VintageComparisonHelper {

    /**
     * Every view property is set on each call because holders are recycled and would otherwise
     * keep the state of an earlier vintage.
     */
    public static void bindVintage(final Long selectedVintageId, Vintage vintage, final VintageViewHolder holder,
                                   Map<Long, MerchantCheckoutPricesAndAvailability> mapPricesWithMerchantDate) {
        // The year is shown when it is non-empty or when there is no local wine; the "all
        // vintages" text appears only for an empty year that has a local wine.
        if (!TextUtils.isEmpty(vintage.getYear()) || vintage.getLocal_wine() == null) {
            holder.vintageView.setText(vintage.getYear());
        } else {
            holder.vintageView.setText(R.string.all_vintages);
        }

        // The listener and colour are reset first. The selected vintage then keeps smoke_backdrop
        // and no click, while every other row gets smoke and a click listener. A null
        // selectedVintageId makes every row clickable.
        holder.itemView.setOnClickListener(null);
        holder.vintageView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke_backdrop));
        if (selectedVintageId == null || selectedVintageId.longValue() != vintage.getId()) {
            holder.vintageView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke));
            holder.itemView.setOnClickListener(new ActionClickListener(22, holder, vintage));
        }

        // INVISIBLE keeps the rating area's space in the layout while it is empty. With a positive
        // count but BELOW_THRESHOLD status, the container shows only "-" with no star or average.
        holder.ratingContainer.setVisibility(View.INVISIBLE);
        holder.starView.setVisibility(View.GONE);
        holder.averageRatingView.setVisibility(View.GONE);
        Statistics statistics = VintageUtils.getStatistics(vintage);
        if (statistics.ratingsCount != null && statistics.ratingsCount > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            // With "#.0", 3.86 formats as "3.9" and 0.8 as ".8", because "#" drops a leading zero.
            Format f = new DecimalFormat("#.0");
            if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                holder.totalRatingView.setText("-");
            } else {
                holder.starView.setVisibility(View.VISIBLE);
                holder.averageRatingView.setVisibility(View.VISIBLE);
                holder.averageRatingView.setText(f.format(statistics.ratingsAverage));
                holder.totalRatingView.setText(holder.totalRatingView.getResources().getQuantityString(
                        R.plurals.new_ratings, statistics.ratingsCount,
                        statistics.ratingsCount));
            }
        }

        long vintageId = vintage.getId();
        holder.shopView.setVisibility(View.INVISIBLE);
        Currency currency = null;
        String price = "";
        // The currency comes from the entry's market when present. An entry without a market
        // yields no currency, which later keeps the price hidden even if an amount was formatted.
        if (mapPricesWithMerchantDate != null && mapPricesWithMerchantDate.containsKey(vintageId)) {
            PriceAvailabilityBackend priceBackend = mapPricesWithMerchantDate
                    .get(vintageId).availability;
            if (mapPricesWithMerchantDate.get(vintageId).market != null) {
                currency = mapPricesWithMerchantDate.get(vintageId).market.currency;
            }
            if (priceBackend != null && priceBackend.price != null) {
                // Only shop countries show the shop icon; elsewhere a ppc price is shown without
                // it.
                if (CountryQueries.isShopCountry()) {
                    if (PriceAvailabilityHelper.allowedTypes.contains(priceBackend.price.type)) {
                        price = android.support.v4.media.a_2.formatAveragePrice(priceBackend.price.amount, currency);
                        holder.shopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PriceAvailabilityType.ppc.equals(priceBackend.price.type)) {
                        price = android.support.v4.media.a_2.formatAveragePrice(priceBackend.price.amount, currency);
                    }
                }
            }
        }

        // Cleared before the conditional block so that a recycled row never shows a stale price.
        holder.symbolLeftView.setText("");
        holder.priceView.setText("");
        holder.symbolRightView.setText("");

        holder.priceContainer.setVisibility(View.INVISIBLE);
        // The code and the locale symbol are stripped from the formatted price to get the number.
        // The symbol goes to the right when the formatted string starts with a digit, otherwise to
        // the left. For example, a string such as "$12" with symbol "$" gives number "12" and a
        // left-hand symbol.
        if (currency != null && !price.isEmpty()) {
            holder.priceContainer.setVisibility(View.VISIBLE);

            String number = price.replace(currency.getCurrencyCode(), "")
                    .replace(currency.getSymbol(LocaleProvider.getInstance().getLocale()), "");
            holder.priceView.setText(number);
            if (Character.isDigit(price.charAt(0))) {
                holder.symbolRightView.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
            } else {
                holder.symbolLeftView.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
            }
        }
    }

    /**
     * Caches the views of vintage_comparison_item_view so that bindVintage does no lookups.
     */
    public static final class VintageViewHolder extends RecyclerView.ViewHolder {

        public final TextView vintageView;

        public final View priceContainer;
        public final View shopView;
        public final TextView symbolLeftView;
        public final TextView priceView;
        public final TextView symbolRightView;

        public final View ratingContainer;
        public final View starView;
        public final TextView averageRatingView;
        public final TextView totalRatingView;

        public VintageViewHolder(View view) {
            super(view);
            vintageView = (TextView) view.findViewById(R.id.vintage);
            priceContainer = view.findViewById(R.id.price_container);
            shopView = view.findViewById(R.id.shop);
            symbolLeftView = (TextView) view.findViewById(R.id.symbol_left);
            priceView = (TextView) view.findViewById(R.id.price);
            symbolRightView = (TextView) view.findViewById(R.id.symbol_right);
            ratingContainer = view.findViewById(R.id.rating_container);
            starView = view.findViewById(R.id.star);
            averageRatingView = (TextView) view.findViewById(R.id.average_rating);
            totalRatingView = (TextView) view.findViewById(R.id.total_rating);
        }

    }

    /**
     * A null list is treated as empty.
     */
    public static final class VintageAdapter extends RecyclerView.Adapter {

        public final List<Vintage> vintages;

        public VintageAdapter(List<Vintage> vintages) {
            this.vintages = vintages;
        }

        @Override
        public int getItemCount() {
            return vintages != null ? vintages.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder tmpHolder, int position) {
            VintageViewHolder holder = (VintageViewHolder) tmpHolder;
            VintageComparisonHelper.bindVintage(((VintageListProvider) holder.itemView.getContext()).getSelectedVintageId(),
                    vintages.get(position),
                    holder,
                    ((VintageListProvider) holder.itemView.getContext()).getPrices());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VintageViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.vintage_comparison_item_view, parent, false));
        }
    }

    /**
     * RECENT and TOP_RATING are always offered; BEST_PRICE appears only when the price map has
     * entries. An empty map gives [RECENT, TOP_RATING].
     */
    public static ArrayList<SortOrder> sortOptions(VintageListProvider listProvider) {
        ArrayList<SortOrder> values = new ArrayList<>();
        values.add(SortOrder.RECENT);
        if (listProvider.getPrices() != null && !listProvider.getPrices().isEmpty()) {
            values.add(SortOrder.BEST_PRICE);
        }
        values.add(SortOrder.TOP_RATING);
        return values;
    }

    /**
     * Uses the same eligibility rule as bindVintage but ignores the currency; returns null when
     * the id has no entry, no price, or a type that does not qualify.
     */
    public static Float priceFor(long vintageId, Map<Long, MerchantCheckoutPricesAndAvailability> mapPricesWithMerchantDate) {
        if (mapPricesWithMerchantDate != null && mapPricesWithMerchantDate.containsKey(vintageId)) {
            PriceAvailabilityBackend priceBackend = mapPricesWithMerchantDate
                    .get(vintageId).availability;
            if (priceBackend != null && priceBackend.price != null) {
                if (CountryQueries.isShopCountry()) {
                    if (PriceAvailabilityHelper.allowedTypes.contains(priceBackend.price.type)) {
                        return priceBackend.price.amount;
                    }
                } else {
                    if (PriceAvailabilityType.ppc.equals(priceBackend.price.type)) {
                        return priceBackend.price.amount;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Order without sorting is year descending from the query, which is what RECENT relies on. The
     * list returned by the query is filtered in place.
     */
    public static List<Vintage> loadVintages(Long wineId, Long exemptVintageId, SortOrder sortOrder,
                                             final Map<Long, MerchantCheckoutPricesAndAvailability> mapPricesWithMerchantDate,
                                             Integer count) {
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getVintageDao2().queryBuilder();
        queryBuilder.where(VintageDao.Properties.Wine_id.eq(wineId), new org.greenrobot.greendao.query.WhereCondition[0]);
        queryBuilder.orderDesc(VintageDao.Properties.Year);
        List<Vintage> vintages = queryBuilder.list();
        // drop vintages without ratings, except the exempt one
        List<Vintage> l = vintages;
        // Removing an element shifts the later ones left, so i and size are decremented to avoid
        // skipping one. For [A, B, C] with B unrated: at i=1 B is removed, i drops to 0 and then
        // rises to 1, which now reads C. exemptVintageId is unboxed only when non-null.
        for (int i = 0, size = l.size(); i < size; i++) {
            Vintage vintage = l.get(i);
            if ((exemptVintageId == null || vintage.getId() != exemptVintageId)
                    && (vintage.getLocal_statistics() == null
                    || vintage.getLocal_statistics().getRatings_count() == null
                    || vintage.getLocal_statistics().getRatings_count() <= 0)) {
                l.remove(vintage);
                i--;
                size--;
            }
        }
        switch (sortOrder) {
            case BEST_PRICE:
                Collections.sort(l, new VintageSortComparator(mapPricesWithMerchantDate, 0));
                break;
            case TOP_RATING:
                Collections.sort(l, new VintageSortComparator(6));
                break;
            default:
                break;
        }
        // A non-null count copies the first count vintages into a new list, for example the first
        // 3 of 5. A null count returns the filtered list itself.
        if (count != null) {
            ArrayList<Vintage> ll = new ArrayList<Vintage>();
            int added = 0;
            for (Vintage vintage : l) {
                ll.add(vintage);
                added++;
                if (added >= count) {
                    break;
                }
            }
            l = ll;
        }
        return l;
    }

    public enum SortOrder {
        RECENT,
        BEST_PRICE,
        TOP_RATING
    }

    /**
     * Implemented by the context hosting the list; supplies the current selection and the
     * per-vintage price entries keyed by vintage id.
     */
    public interface VintageListProvider {
        long getSelectedVintageId();

        Map<Long, MerchantCheckoutPricesAndAvailability> getPrices();
    }

}

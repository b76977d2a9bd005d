/*
 * Reacts to LiveData updates for the quantity picker sheet, with mode choosing the value type.
 * Mode 0 picks a checkout price from merchant price lists and enables adding to the cart, or
 * closes the sheet if no price is known. Mode 1 applies a subtotal. It shows the bottle size,
 * keeps the user's earlier bottle count by fetching a new subtotal for it, fills the size picker
 * from other sizes, and records a buy analytics event. The default mode handles a failed subtotal
 * load by restoring the count saved in previousBottleCount. Modes 1 and 2 therefore work as a pair
 * through that field.
 */
package app.profile;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.events.PriceValue;
import app.util2.MainThreadHandler;
import app.util2.MerchantUtils;
import app.util2.VintageUtils;
import org.greenrobot.eventbus.EventBus;
import featured.LoadStatus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class QuantityPickerObserver implements Observer {
    /**
     * Must match the type of the observed LiveData, since each branch casts obj without checking.
     */
    public final int mode;
    public final QuantityPickerBottomSheetFragment fragment;

    public QuantityPickerObserver(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, int i2) {
        this.mode = i2;
        this.fragment = quantityPickerBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment2 = this.fragment;
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) obj;
                // A null response or missing list skips the search, and the decision below then
                // uses whatever checkoutPrice the fragment already had.
                if (merchantCheckoutPricesAndAvailability != null && merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
                    // For this source the cheapest status 3 offer wins, and merchantId is not set
                    // here. If merchants with status 3 offer 12.5 and 9.0, the 9.0 price is kept.
                    if ("WE results".equals(quantityPickerBottomSheetFragment2.sourceString)) {
                        Handler handler = MainThreadHandler.handler;
                        // Start above any real price and keep the cheapest one offered by merchants with status 3
                        CheckoutPriceBackend lowestPrice = new CheckoutPriceBackend();
                        // The sentinel is about Integer.MAX_VALUE as a float, so any real price
                        // replaces it; if no status 3 merchant has prices, checkoutPrice is
                        // left as it was.
                        lowestPrice.amount = 2.1474836E9f;
                        for (MerchantWithCheckoutPrices merchantWithPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                            if (merchantWithPrices.merchant.getStatus() == 3) {
                                ArrayList<CheckoutPriceBackend> prices = merchantWithPrices.prices;
                                if (prices != null && !prices.isEmpty()) {
                                    for (CheckoutPriceBackend candidate : merchantWithPrices.prices) {
                                        if (candidate.amount < lowestPrice.amount) {
                                            lowestPrice = candidate;
                                        }
                                    }
                                }
                            }
                        }
                        if (lowestPrice.amount < 2.1474836E9f) {
                            quantityPickerBottomSheetFragment2.checkoutPrice = lowestPrice;
                        }
                    } else {
                        // Other sources take the first price of the first merchant whose list is
                        // non-empty. merchantId is filled only if still null, and only that
                        // merchant is saved.
                        Iterator<MerchantWithCheckoutPrices> it = merchantCheckoutPricesAndAvailability.merchants_with_prices.iterator();
                        while (it.hasNext()) {
                            MerchantWithCheckoutPrices next = it.next();
                            ArrayList<CheckoutPriceBackend> arrayList = next.prices;
                            if (arrayList != null && !arrayList.isEmpty()) {
                                quantityPickerBottomSheetFragment2.checkoutPrice = next.prices.get(0);
                                if (quantityPickerBottomSheetFragment2.merchantId == null) {
                                    quantityPickerBottomSheetFragment2.merchantId = next.merchant.getId();
                                }
                                MerchantUtils.saveMerchant(next.merchant);
                                break;
                            }
                        }
                    }
                }
                CheckoutPrice checkoutPrice = quantityPickerBottomSheetFragment2.checkoutPrice;
                // Without any price the sheet cannot sell, so it closes. Otherwise the price id is
                // applied and add to cart is enabled.
                if (checkoutPrice == null) {
                    quantityPickerBottomSheetFragment2.dismiss();
                    return;
                } else {
                    quantityPickerBottomSheetFragment2.setPriceId(checkoutPrice.id);
                    quantityPickerBottomSheetFragment2.binding.addToCart.setEnabled(true);
                    return;
                }
            case 1:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment3 = this.fragment;
                Subtotal subtotal = (Subtotal) obj;
                quantityPickerBottomSheetFragment3.getClass();
                // The subtotal's bottle type must exist in the local volume table. If it does not,
                // the sheet is dismissed, yet the analytics block and the plus button below still
                // run.
                quantityPickerBottomSheetFragment3.volume = DatabaseHelper.getVolumeDao2().load(subtotal.bottleTypeId);
                Volume volume = quantityPickerBottomSheetFragment3.volume;
                if (volume == null) {
                    Log.w("QuantityPickerBottomSheetDialogFragment", "volume is null");
                    quantityPickerBottomSheetFragment3.dismiss();
                } else {
                    quantityPickerBottomSheetFragment3.binding.bottleType.setText(volume.getName());
                    // The count is read before applySubtotal so the user's earlier choice can be
                    // restored afterwards.
                    int i2 = quantityPickerBottomSheetFragment3.bottleCount;
                    quantityPickerBottomSheetFragment3.applySubtotal(subtotal);
                    // With an earlier count, whatever count applySubtotal left is saved as
                    // previousBottleCount and the earlier one is put back. A new subtotal is then
                    // requested for it with the progress bar shown. If that request fails, the
                    // default branch falls back to the saved count.
                    if (i2 != 0) {
                        quantityPickerBottomSheetFragment3.previousBottleCount = Integer.valueOf(quantityPickerBottomSheetFragment3.bottleCount);
                        quantityPickerBottomSheetFragment3.bottleCount = i2;
                        quantityPickerBottomSheetFragment3.viewModel.fetchSubtotal(subtotal.requestedPriceId, i2, QuantityPickerBottomSheetFragment.getBottleCountPreference());
                        quantityPickerBottomSheetFragment3.binding.progressBar.animate().alpha(1.0f);
                    }
                    // The picker lists the current size first, at index 0 with the current
                    // checkout price, followed by each other size. The names and prices arrays
                    // stay index-aligned for BottleSizeChangeListener.
                    if (!subtotal.otherSizes.isEmpty()) {
                        quantityPickerBottomSheetFragment3.binding.volumeGroup.setVisibility(View.VISIBLE);
                        quantityPickerBottomSheetFragment3.binding.bottleType.setOnClickListener(new QuantityClickListener(quantityPickerBottomSheetFragment3, 1));
                        int size = subtotal.otherSizes.size() + 1;
                        String[] strArr = new String[size];
                        CheckoutPriceBackend[] checkoutPriceBackendArr = new CheckoutPriceBackend[subtotal.otherSizes.size() + 1];
                        strArr[0] = quantityPickerBottomSheetFragment3.volume.getName();
                        checkoutPriceBackendArr[0] = quantityPickerBottomSheetFragment3.checkoutPrice;
                        int i3 = 1;
                        for (CheckoutPriceBackend checkoutPriceBackend : subtotal.otherSizes) {
                            Volume load = DatabaseHelper.getVolumeDao2().load(checkoutPriceBackend.bottle_type_id);
                            // Sizes whose volume is unknown locally are skipped, and the arrays
                            // and the picker's max value are trimmed to the sizes kept.
                            if (load != null) {
                                strArr[i3] = load.getName();
                                checkoutPriceBackendArr[i3] = checkoutPriceBackend;
                                i3++;
                            }
                        }
                        // For example, two other sizes with one unknown volume give arrays of 3
                        // trimmed to 2, so the picker's max value is 1.
                        strArr = Arrays.copyOf(strArr, i3);
                        checkoutPriceBackendArr = Arrays.copyOf(checkoutPriceBackendArr, i3);
                        quantityPickerBottomSheetFragment3.binding.bottleTypes.setDisplayedValues(strArr);
                        quantityPickerBottomSheetFragment3.binding.bottleTypes.setMinValue(0);
                        quantityPickerBottomSheetFragment3.binding.bottleTypes.setMaxValue(i3 - 1);
                        quantityPickerBottomSheetFragment3.binding.bottleTypes.setOnValueChangedListener(new BottleSizeChangeListener(quantityPickerBottomSheetFragment3, checkoutPriceBackendArr, strArr, subtotal));
                        quantityPickerBottomSheetFragment3.binding.bottleTypes.setOnClickListener(new ActionClickListener(quantityPickerBottomSheetFragment3, 2));
                    }
                }
                long vintageId = quantityPickerBottomSheetFragment3.vintageId;
                Long merchantId = quantityPickerBottomSheetFragment3.merchantId;
                CheckoutPrice checkoutPrice2 = quantityPickerBottomSheetFragment3.checkoutPrice;
                String source = quantityPickerBottomSheetFragment3.sourceString;
                // The buy event is sent only when the vintage exists locally. Every missing detail
                // falls back to 0 or an empty string.
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                if (vintage != null) {
                    String wineName = vintage.getLocal_wine().getName();
                    String wineryName = vintage.getLocal_wine().getLocal_winery() != null ? vintage.getLocal_wine().getLocal_winery().getName() : "";
                    String vintageName = vintage.getName();
                    Float averageRating = 0.0f;
                    Integer ratingsCount = 0;
                    if (vintage.getLocal_statistics() != null) {
                        averageRating = vintage.getLocal_statistics().getRatings_average();
                        ratingsCount = vintage.getLocal_statistics().getRatings_count();
                    }
                    PriceAvailability priceAvailability = vintage.getPriceAvailability();
                    String averagePrice;
                    String currencyCode;
                    if (priceAvailability != null && priceAvailability.getCurrency() != null && priceAvailability.getMedian() != null) {
                        // Average price and currency come only from a price availability that has
                        // both a currency and a median.
                        averagePrice = android.support.v4.media.a_2.formatAveragePrice(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
                        currencyCode = priceAvailability.getCurrency().getCurrencyCode();
                    } else {
                        averagePrice = "";
                        currencyCode = "";
                    }
                    String type = "" + vintage.getLocal_wine().getType_id();
                    QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
                    WhereCondition vintageCondition = androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, ReviewDao.Properties.VintageId);
                    queryBuilder.where(vintageCondition, new WhereCondition[0]);
                    // user_rate is the rating of the newest local review for this vintage, ordered
                    // by creation time descending with a limit of 1, or 0 when there is none.
                    Review review = (Review) android.support.v4.media.a_2.runQuery(queryBuilder, " DESC", new Property[]{ReviewDao.Properties.Created_at}, 1);
                    float rating = review != null ? review.getRating() : 0.0f;
                    String region = vintage.getLocal_wine().getLocal_region() != null ? vintage.getLocal_wine().getLocal_region().getName() : "";
                    String country = VintageUtils.getCountryName(vintage);
                    String wineStyle = vintage.getLocal_wine().getWineStyle() != null ? vintage.getLocal_wine().getWineStyle().getName() : "";
                    long retailerId = 0L;
                    String retailerName;
                    if (merchantId != null) {
                        // A lookup that throws, for example when the merchant is absent locally
                        // and load gives null, leaves the name empty and the id at 0.
                        try {
                            Merchant merchant = DatabaseHelper.getMerchantDao2().load(merchantId);
                            retailerId = merchant.getId();
                            retailerName = merchant.getName();
                        } catch (Exception e) {
                            retailerName = "";
                        }
                    } else {
                        retailerName = "";
                    }
                    double retailerPrice = 0.0;
                    String retailerCurrency;
                    // A null checkoutPrice leaves the price at 0.0 with an empty currency. A null
                    // currency keeps the amount but blanks the currency.
                    try {
                        retailerPrice = checkoutPrice2.amount;
                        retailerCurrency = checkoutPrice2.currency.getCurrencyCode();
                    } catch (Exception e9) {
                        Log.e("QuantityPickerBottomSheetDialogFragment", "Exception", e9);
                        retailerCurrency = "";
                    }
                    // Entries alternate key then value, so each key is followed by exactly one
                    // value; merchantId may be null.
                    Serializable[] serializableArr = {"wine_name", wineName, "winery_name", wineryName, "vintage_name", vintageName,
                            "avg_rate", averageRating, "avg_price", averagePrice, "currency", currencyCode, "total_rating", ratingsCount,
                            "type", type, "user_rate", rating, "region", region, "country", country, "winestyle", wineStyle,
                            "retailer_id", retailerId, "retailer_name", retailerName, "retailer_price", retailerPrice,
                            "retailer_price_currency", retailerCurrency, "Source", source, "Merchant id", merchantId};
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_BUY, serializableArr);
                    EventBus.getDefault().post(new PriceValue("Event occurrences Wine - Button -  Buy"));
                }
                // The plus button is enabled on every path through this branch, including a
                // missing volume or vintage.
                quantityPickerBottomSheetFragment3.binding.plus.setEnabled(true);
                return;
            default:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment4 = this.fragment;
                LoadStatus loadStatus = (LoadStatus) obj;
                quantityPickerBottomSheetFragment4.getClass();
                // Only FAILED is handled. The progress bar fades out, and the count reverts to the
                // value saved in mode 1 when one exists.
                if (LoadStatus.FAILED.equals(loadStatus)) {
                    quantityPickerBottomSheetFragment4.binding.progressBar.animate().alpha(0.0f);
                    Integer num2 = quantityPickerBottomSheetFragment4.previousBottleCount;
                    if (num2 != null) {
                        quantityPickerBottomSheetFragment4.bottleCount = num2.intValue();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

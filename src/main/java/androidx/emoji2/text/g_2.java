package androidx.emoji2.text;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.models.OneVintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adventure.binders.OneVintageBinder;
import app.browse.DispatchRunnable;
import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import retrofit2.Response;

/**
 * Background work run on an executor; kind picks the branch: 6 shows the merchants a merchant
 * view model has just stored (first: the model, second: their ids), 7 loads the vintage of a
 * chapter's one-vintage card and its prices, then redraws the card (first: the binder, second:
 * the item, third: its view holder).
 */
public final class g_2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public g_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                MerchantViewModel model = (MerchantViewModel) first;
                List<Long> ids = (List<Long>) second;
                List<Merchant> stored = DatabaseHelper.getMerchantDao2().queryBuilder()
                        .where(MerchantDao.Properties.Id.in(ids)).list();
                // They are loaded now, so a later request may ask for them again.
                model.loadingIds.removeAll(ids);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<Long, Merchant> known = new HashMap<>();
                        Map<Long, Merchant> current = model.merchants.getValue();
                        if (current != null) {
                            known.putAll(current);
                        }
                        for (Merchant merchant : stored) {
                            known.put(merchant.getId(), merchant);
                        }
                        model.merchants.setValue(known);
                    }
                });
                break;
            }
            case 7: {
                OneVintageBinder binder = (OneVintageBinder) first;
                OneVintage item = (OneVintage) second;
                OneVintageBinder.OneVintageViewHolder holder = (OneVintageBinder.OneVintageViewHolder) third;
                long vintageId = item.vintageId;
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                // A vintage not stored yet is downloaded and stored; a failed download leaves the
                // card without its wine.
                if (vintage == null) {
                    try {
                        Response<VintageBackend> response = UserSession.getRestInterface().getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, UserSession.getStateCode(), true).execute();
                        if (response.isSuccessful() && response.body() != null) {
                            VintageUtils.saveVintage(response.body(), false);
                            vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                        }
                    } catch (IOException ignored) {
                    }
                }
                if (vintage != null) {
                    PriceAvailabilityResponse prices = PriceAvailabilityHelper.fetchPriceAvailability(Collections.singletonList(vintageId));
                    if (prices != null && prices.vintages != null) {
                        PriceAvailabilityBackend availability = prices.vintages.get(vintageId);
                        if (item.priceAvailabilityType == null && availability != null && availability.price != null) {
                            item.priceAvailabilityType = availability.price.type;
                        }
                        // Read again, so the card shows the prices just stored.
                        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                    }
                }
                item.vintage = vintage;
                // Complete whether or not the vintage came, so the card stops its spinner.
                item.callComplete = true;
                holder.itemView.post(new DispatchRunnable(binder, 6));
                break;
            }
            default:
        }
    }
}

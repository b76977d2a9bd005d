/*
 * Routes the user to shipping destination choices. openShippingDestination packs the caller's
 * context into extras and launches the selection activity by class name. The static field helpers
 * check which address fields a ship-to target has and filter state list entries.
 * pickShippingDestination reads the stored country and hands a ShipToViewBinder, holding this
 * helper and the view arguments, to CartManager.executeAsync.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ContainsMerchantFilter;
import app.profile.MappingFunction;
import com.soltator.CoreApplication;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ShippingDestinationHelper {




    public static void openShippingDestination(Context context,
                                               AnalyticsSource fromScreen,
                                               String source,
                                               String countryCode,
                                               boolean fromPill,
                                               final QuantityPickerBottomSheetFragment.QuantityPickerArgs args,
                                               Long shopId,
                                               Map<String, String> stateFilters) {

        Intent intent = new Intent();
        // Targets the activity by class name string, so a rename of that class is not caught at
        // compile time.
        intent.setClassName(context, "com.soltator.activities.SelectShippingDestinationActivity");
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("FROM_SCREEN", fromScreen);
        intent.putExtra("source", source);
        intent.putExtra("ARG_FROM_PILL", fromPill);
        if (shopId != null) {
            // Unboxed only when present, so the extra is absent rather than set to a default when
            // there is no shop id.
            intent.putExtra("ARG_SHOPPING_CART_ID", shopId.longValue());
        }
        intent.putExtra("arg_model", args);
        if (stateFilters != null) {
            // Only the filter keys are sent, as a list. The values are dropped.
            intent.putExtra("ARG_STATE_FILTERS", new ArrayList<String>(stateFilters.keySet()));
        }

        // A result is only possible from an Activity, with request code 6000. Other contexts start
        // it in a new task.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 6000);
        } else {
            // A non-Activity context has no task of its own, so the activity needs NEW_TASK to
            // start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Public state not assigned here. Presumably the ShipToViewBinder, which receives this helper,
     * reads or sets it.
     */
    public View shipToContainer;
    public ScrollAlphaListener destinationPresenter;
    public ShipToScrollListener shipToScrollListener;

    public static List<String> filterListEntries(Field field, List<String> states) {
        // Returns null rather than an empty list when there are no states or the field has no
        // entry list. Otherwise it flattens the entries with MappingFunction and keeps those
        // ContainsMerchantFilter accepts.
        return (states == null || states.isEmpty() || field == null || field.list == null || field.list.entries == null) ? null : (List<String>) field.list.entries.stream()
                .flatMap(new MappingFunction(1))
                .filter(new ContainsMerchantFilter(1, states)).collect(Collectors.toList());
    }

    public static boolean hasZipField(ShipTo shipTo) {
        // Null-safe: a missing ship-to or field list counts as no zip field.
        return shipTo != null && shipTo.fields != null && shipTo.fields.contains("zip");
    }

    public static boolean hasStateField(ShipTo shipTo) {
        return shipTo != null && shipTo.fields != null && shipTo.fields.contains("state");
    }

    public final void pickShippingDestination(AnalyticsSource analyticsSource, Activity activity, RecyclerView recyclerView, View rootView, Float rangeSize, final Map stateFilters) {
        // The country comes from the same preference key isShopCountry reads, defaulting to an
        // empty string.
        String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        CartManager.executeAsync(activity, new ShipToViewBinder(this, stateFilters, analyticsSource, activity, recyclerView, rootView, rangeSize), countryCode);
    }

    public final void pickShippingDestinationForFragment(AnalyticsSource analyticsSource, FragmentActivity activity, RecyclerView recyclerView, View rootView, Float rangeSize) {
        // Same as pickShippingDestination, with no state filters.
        pickShippingDestination(analyticsSource, activity, recyclerView, rootView, rangeSize, null);
    }

    public interface DestinationCallback {

    }

}

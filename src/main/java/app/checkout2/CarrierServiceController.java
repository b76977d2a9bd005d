package app.checkout2;

import android.text.TextUtils;

import com.soltator.checkout.R;
import app.core.DatabaseHelper;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.vivinomodels.Cart;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.checkout3.ShippingOptionViewHolder;
import app.util2.CartManager;
import app.util2.PriceAvailabilityHelper;

/**
 * Reads a cart's carrier services: their type (standard, express, relay pickup), their order, and
 * the text of a shipping option row.
 */
public final class CarrierServiceController {

    public interface CarrierServiceListener {
        void onCarrierServiceSelected(CarrierService carrierService);
    }

    public enum CarrierServiceType {
        STANDARD("Standard"),
        EXPRESS("Express"),
        RELAY("Pickup");

        public final String label;

        CarrierServiceType(String label) {
            this.label = label;
        }
    }

    /**
     * Cheapest first (a missing price last), then the earliest promised delivery.
     */
    public static final Comparator<CarrierService> SORT_ORDER = new Comparator<CarrierService>() {
        @Override
        public int compare(CarrierService a, CarrierService b) {
            int byPrice = compareNullLast(a.priceIncludingTax, b.priceIncludingTax);
            return byPrice != 0 ? byPrice : compareNullLast(a.promisedDeliveryDateFrom, b.promisedDeliveryDateFrom);
        }
    };

    private CarrierServiceController() {
    }

    private static <T extends Comparable<T>> int compareNullLast(T a, T b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        return b == null ? -1 : a.compareTo(b);
    }

    /**
     * The type named by the service's service_type; an express flag without a known type reads as
     * EXPRESS. Null for a null service or an unknown type.
     */
    public static CarrierServiceType getServiceType(CarrierService carrierService) {
        if (carrierService == null) {
            return null;
        }
        if (!TextUtils.isEmpty(carrierService.service_type)) {
            for (CarrierServiceType type : CarrierServiceType.values()) {
                if (type.name().equals(carrierService.service_type.toUpperCase(Locale.US))) {
                    return type;
                }
            }
        }
        return carrierService.express_shipping ? CarrierServiceType.EXPRESS : null;
    }

    /**
     * The type of the carrier service the cart has chosen, or null when none is chosen.
     */
    public static CarrierServiceType getServiceType(CartBackend cart) {
        return getServiceType(findSelected(cart));
    }

    public static CarrierService findSelected(CartBackend cart) {
        if (cart == null || cart.carrier_service_details == null || cart.carrier_service_system_id == null) {
            return null;
        }
        for (CarrierService carrierService : cart.carrier_service_details) {
            if (carrierService != null && cart.carrier_service_system_id.equals(carrierService.carrierServiceSystemId)) {
                return carrierService;
            }
        }
        return null;
    }

    /**
     * A cart held in memory without carrier details gets the ones stored with its database row.
     */
    public static void refreshCarrierDetails(long cartId) {
        CartBackend cart = CartManager.findCartById(cartId);
        if (cart.carrier_service_details == null) {
            Cart stored = DatabaseHelper.getDaoSession().getCartDao().load(cartId);
            if (stored != null && stored.getCarrierServices() != null) {
                cart.carrier_service_details = new ArrayList<>(stored.getCarrierServices());
            }
        }
    }

    /**
     * The pickup point's name and street, one a line.
     */
    public static String formatPickupLocation(PickupLocation pickupLocation) {
        if (pickupLocation == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(pickupLocation.name)) {
            text.append(pickupLocation.name);
        }
        if (pickupLocation.address != null && !TextUtils.isEmpty(pickupLocation.address.getStreet())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(pickupLocation.address.getStreet());
        }
        return text.toString();
    }

    /**
     * Fills one shipping option row; the row of the cart's chosen service is checked.
     */
    public static void bind(ShippingOptionViewHolder holder, CarrierService carrierService, String selectedSystemId) {
        holder.radioButton.setChecked(carrierService.carrierServiceSystemId != null
                && carrierService.carrierServiceSystemId.equals(selectedSystemId));
        holder.carrierName.setText(TextUtils.isEmpty(carrierService.serviceDisplayName)
                ? carrierService.carrierDisplayName
                : carrierService.carrierDisplayName + " " + carrierService.serviceDisplayName);
        holder.carrierDelivery.setText(!TextUtils.isEmpty(carrierService.shipping_estimate)
                ? carrierService.shipping_estimate : formatDates(carrierService.promisedDeliveryDateFrom, carrierService.promisedDeliveryDateTo));
        BigDecimal price = carrierService.priceIncludingTax;
        if (price == null || price.signum() <= 0) {
            holder.price.setText(R.string.free);
        } else {
            holder.price.setText(PriceAvailabilityHelper.formatPrice(price.floatValue(), carrierService.currencyCode));
        }
    }

    private static String formatDates(Date from, Date to) {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
        if (from == null) {
            return to == null ? "" : format.format(to);
        }
        return to == null || to.equals(from) ? format.format(from) : format.format(from) + " - " + format.format(to);
    }
}

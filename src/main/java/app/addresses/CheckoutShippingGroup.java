/*
 * Builds the checkout's shipping section as one adapter group with four parts, in display order: a
 * header, an ice-pack section, a short list of carrier services and a section for any further
 * ones. The constructor adds the adapters and then calls refreshSections. refreshSections looks
 * the cart up again by id and refreshes its carrier details. It then passes the options to the
 * pickup and delivery sections and notifies each one. The shared optionsState gets the same cart
 * and carrier list as the delivery section.
 */
package app.addresses;

import android.app.Activity;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterGroup;
import app.checkout.ui.AdditionalShippingOptionsAdapter;
import app.checkout.ui.IcePackAdapter;
import app.checkout.ui.ShippingOptionsHeaderAdapter;
import app.checkout.ui.ShippingOptionsState;
import app.checkout.ui.ShippingOptionsAdapter;
import app.checkout2.CarrierServiceController;
import app.util2.CartManager;
import app.util2.CartUtils;

public final class CheckoutShippingGroup extends AdapterGroup {

    public final IcePackAdapter shippingSection;
    public final ShippingOptionsAdapter pickupSection;
    public final AdditionalShippingOptionsAdapter deliverySection;
    public final ShippingOptionsState optionsState = new ShippingOptionsState();

    public CheckoutShippingGroup(Activity activity, CartBackend cart, CarrierServiceController.CarrierServiceListener callback, CartUtils.LoadingCallback loadingCallback) {
        addAdapter(new ShippingOptionsHeaderAdapter(this));
        addAdapter(shippingSection = new IcePackAdapter(this, activity, cart.id, loadingCallback));
        addAdapter(pickupSection = new ShippingOptionsAdapter(this, cart.id, callback));
        addAdapter(deliverySection = new AdditionalShippingOptionsAdapter(this, activity, cart.id));
        refreshSections();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // If the child adapters report exactly one row between them, the group reports none, so a
        // lone row is never shown; counts of 0 or of 2 and up pass through unchanged.
        return count == 1 ? 0 : count;
    }

    public void refreshSections() {
        shippingSection.notifyAllChanged();

        // The cart is looked up by id on each refresh, so the section shows the cart as the
        // manager holds it now and not as it was when the group was built.
        pickupSection.cart = CartManager.findCartById(pickupSection.cartId);
        CarrierServiceController.refreshCarrierDetails(pickupSection.cartId);
        ArrayList<CarrierService> services = new ArrayList<>();
        // Starts as the full copy; it becomes a view of the first three entries only when there
        // are more than three.
        List<CarrierService> shownServices = services;
        ArrayList<CarrierService> carrierServices = pickupSection.cart.carrier_service_details;
        CarrierService selected = null;
        if (carrierServices != null) {
            for (CarrierService service : carrierServices) {
                // If several services match the cart's system id, the last one in the cart's list
                // is kept as selected.
                if (service.carrierServiceSystemId.equals(pickupSection.cart.carrier_service_system_id)) {
                    selected = service;
                }
                services.add(service);
            }
            // Only the copy is sorted, so the cart's own list keeps its order; selected is an
            // object reference, so indexOf still finds it after sorting.
            services.sort(CarrierServiceController.SORT_ORDER);
        }
        // show at most three options, keeping the selected one visible
        if (services.size() > 3) {
            shownServices = services.subList(0, 3);
            if (selected != null && services.indexOf(selected) >= 3) {
                // subList is a view backed by services, so this also overwrites services at index
                // 2; for example, with five services and the selected one sorted to index 4, the
                // rows show indices 0, 1 and then the selected service.
                shownServices.set(shownServices.size() - 1, selected);
            }
        }
        pickupSection.options = shownServices;
        pickupSection.notifyAllChanged();

        CartBackend cart = CartManager.findCartById(deliverySection.cartId);
        CarrierServiceController.refreshCarrierDetails(deliverySection.cartId);
        ArrayList<CarrierService> deliveryServices = cart.carrier_service_details;
        deliverySection.additionalOptions = deliveryServices;
        optionsState.cart = cart;
        optionsState.carrierServices = deliveryServices;
        // True only when there are more than three services, which matches the three-row cap on
        // the pickup list.
        deliverySection.hasAdditionalOptions = deliveryServices != null && deliveryServices.size() > 3;
        deliverySection.notifyAllChanged();
    }
}

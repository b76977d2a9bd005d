package app.checkout.ui;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

/**
 * The cart and carrier services the checkout shipping section last showed, and how many times the
 * shown options were updated.
 */
public final class ShippingOptionsState {
    public CartBackend cart;
    public ArrayList<CarrierService> carrierServices;
    public int interactionCount;
}

/*
 * Decides where the shipping list draws section headers. A header starts at the first item and
 * wherever an item's service type differs from the one before it. The header text is the label of
 * that item's service type.
 */
package app.checkout;

import com.soltator.databasemanager.othermodels.CarrierService;

import java.util.List;

import app.checkout2.CarrierServiceController;
import itemdecor.SectionHeaderDecoration;

public final class ShippingSectionCallbacks implements SectionHeaderDecoration.SectionCallbacks {

    public final ShippingOptionsActivityBase activity;

    public ShippingSectionCallbacks(ShippingOptionsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isHeader(int index) {

        // -1 is RecyclerView's NO_POSITION; it never gets a header, and it gets empty header text.
        if (index == -1) {
            return false;
        }

        if (index == 0) {
            return true;
        }

        List<CarrierService> carrierServices = activity.adapter.carrierServices;
        // For example, service types A, A, B give headers at indexes 0 and 2 only.
        return !carrierServices.get(index).service_type.equals(carrierServices.get(index - 1).service_type);
    }

    @Override
    public final String getHeaderText(int index) {

        if (index == -1) {
            return "";
        }

        return CarrierServiceController.getServiceType(activity.adapter.carrierServices.get(index)).label;
    }

    @Override
    public final int getHeaderIcon(int index) {
        return 0;
    }
}

/*
 * Applies a NumberPicker bottle-size choice to a quantity picker sheet: the new picker index
 * selects the price entry, its label and the bottle volume, and the sheet's cached subtotals are
 * dropped.
 */
package app.profile;

import android.widget.NumberPicker;

import app.core.DatabaseHelper;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class BottleSizeChangeListener implements NumberPicker.OnValueChangeListener {
    public final CheckoutPriceBackend[] bottleSizes;
    public final String[] bottleTypeNames;
    public final QuantityPickerBottomSheetFragment fragment;
    public final Subtotal subtotal;

    /**
     * bottleSizes and bottleTypeNames are indexed by picker value, so each must be at least as
     * long as the picker's range.
     */
    public BottleSizeChangeListener(QuantityPickerBottomSheetFragment fragment, CheckoutPriceBackend[] bottleSizes, String[] bottleTypeNames, Subtotal subtotal) {
        this.fragment = fragment;
        this.bottleSizes = bottleSizes;
        this.bottleTypeNames = bottleTypeNames;
        this.subtotal = subtotal;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        fragment.binding.progressBar.animate().alpha(1.0F);
        fragment.setPriceId(bottleSizes[newVal].id);
        fragment.subtotalCache.clear();
        fragment.binding.bottleType.setText(bottleTypeNames[newVal]);
        // Example: newVal 2 uses bottleSizes[2] and bottleTypeNames[2], and loads the volume for
        // otherSizes.get(1).
        fragment.checkoutPrice = bottleSizes[newVal];
        // Index 0 is the subtotal's own bottle type; the rest map onto its other sizes.
        fragment.volume = DatabaseHelper.getBottleTypeDao().load(newVal == 0 ? subtotal.bottleTypeId : subtotal.otherSizes.get(newVal - 1).bottle_type_id);
    }
}

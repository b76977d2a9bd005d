/*
 * Single-method callback interface that is handed a quantity picker bottom sheet fragment.
 */
package app.profile;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

public interface QuantityPickerCallback {
    void onQuantityPicked(QuantityPickerBottomSheetDialogFragment quantityPickerBottomSheetDialogFragment);
}

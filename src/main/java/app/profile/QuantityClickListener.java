/*
 * Handles two kinds of click in the quantity picker sheet, chosen by mode. Mode 0 raises the
 * bottle count when the stock limit allows, and otherwise shows the sheet's stored error text. Any
 * other mode opens or closes the bottle size picker and recolors its label to match.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.views.R;

import androidx.core.content.ContextCompat;

public final class QuantityClickListener implements View.OnClickListener {
    /**
     * 0 selects the quantity-increase branch; every other value toggles the size picker, as the
     * observer does when it attaches mode 1 to the bottle type label.
     */
    public final int mode;
    public final QuantityPickerBottomSheetFragment fragment;

    public QuantityClickListener(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, int i2) {
        this.mode = i2;
        this.fragment = quantityPickerBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = this.fragment;
                // Checks the count after one step against the limit. With count 6, increment 6 and
                // limit 12, 12 fits and the count changes. At count 12, 18 exceeds the limit and
                // the error shows instead.
                if (quantityPickerBottomSheetFragment.bottleCount + quantityPickerBottomSheetFragment.bottleIncrement <= quantityPickerBottomSheetFragment.bottleCountLimit) {
                    quantityPickerBottomSheetFragment.changeBottleCount(1);
                    return;
                } else {
                    // The divider and message are made visible but are not hidden again on this
                    // path.
                    quantityPickerBottomSheetFragment.binding.divider.setVisibility(View.VISIBLE);
                    // The error text shown is the out-of-stock message the threshold check kept.
                    quantityPickerBottomSheetFragment.binding.errorMessage.setText(quantityPickerBottomSheetFragment.errorText);
                    quantityPickerBottomSheetFragment.binding.errorMessage.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment2 = this.fragment;
                // The label color marks whether the size picker is open.
                if (quantityPickerBottomSheetFragment2.binding.bottleTypes.getVisibility() == View.VISIBLE) {
                    TextView textView = quantityPickerBottomSheetFragment2.binding.bottleType;
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.smoke));
                    // GONE frees the picker's space when it closes, and the label returns to
                    // smoke.
                    quantityPickerBottomSheetFragment2.binding.bottleTypes.setVisibility(View.GONE);
                    return;
                }
                TextView textView2 = quantityPickerBottomSheetFragment2.binding.bottleType;
                textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.ruby_bold));
                quantityPickerBottomSheetFragment2.binding.bottleTypes.setVisibility(View.VISIBLE);
                return;
        }
    }
}

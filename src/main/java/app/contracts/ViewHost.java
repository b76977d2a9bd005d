package app.contracts;

import android.view.View;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

/**
 * Interface that describes a component which hosts or can provide views.
 */
public interface ViewHost {
    /**
     * @return The view that this component has.
     */
    View getView();

    /**
     * Sets the QuantityPickerArgs object.
     *
     * @param callback The QuantityPickerArgs object.
     */
    void setCallback(QuantityPickerBottomSheetFragment.QuantityPickerArgs callback);
}

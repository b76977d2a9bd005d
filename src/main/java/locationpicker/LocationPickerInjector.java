/*
 * Contract that the Hilt component is cast to for injecting a LocationPickerFragment.
 */
package locationpicker;

import com.soltator.checkout.fragments.LocationPickerFragment;

public interface LocationPickerInjector {
    void inject(LocationPickerFragment fragment);
}

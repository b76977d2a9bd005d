package android.support.v4.media;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

/**
 * The value listener of an address form field's mask: the form reads the field's text itself, so
 * nothing is kept here.
 */
public final class AddressFieldMaskListener implements MaskedTextChangedListener.ValueListener {

    @Override
    public final void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
    }
}

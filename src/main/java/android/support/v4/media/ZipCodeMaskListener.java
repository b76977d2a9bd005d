package android.support.v4.media;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

/**
 * The value listener of the zip dialog's mask: the OK button reads the zip field's text itself, so
 * nothing is kept here.
 */
public final class ZipCodeMaskListener implements MaskedTextChangedListener.ValueListener {

    @Override
    public final void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
    }
}

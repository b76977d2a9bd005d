/*
 * Runs one of two jobs chosen by kind, using an int value and a target. Kind 0 reports a failed
 * font retrieval to the callback, passing value as the reason. Every other kind shows a snackbar
 * with value as the message resource on the address finder screen, then ends its loading state.
 */
package app.tasks2;

import com.google.android.material.snackbar.Snackbar;

import app.checkout2.AddressLocator;

import checkout.AddressFinderBinding;

import androidx.core.content.res.ResourcesCompat;

public final class MessageTask implements Runnable {
    public final int value;
    public final Object target;
    public final int kind;

    /**
     * The parameter order is value, then kind, then target, which differs from the order of the
     * fields.
     */
    public MessageTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            }
            default: {
                final AddressLocator addressLocator = (AddressLocator) this.target;
                // Here value is a string resource id, passed straight to Snackbar.make.
                final int messageResId = this.value;
                final Snackbar snackbar = Snackbar.make(
                        ((AddressFinderBinding) addressLocator.host).activity.findViewById(
                                android.R.id.content), messageResId, 0);
                snackbar.setActionTextColor(-65536);
                // Loading is switched off only after the snackbar has been shown.
                snackbar.show();
                ((AddressFinderBinding) addressLocator.host).activity.setLoading(false);
                return;
            }
        }
    }
}

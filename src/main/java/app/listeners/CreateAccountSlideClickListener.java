package app.listeners;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * "Continue without an account" on the last showcase slide asks the adapter's static listener,
 * which must already be set, to show that choice.
 */
public final class CreateAccountSlideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.showContinueWithoutAccount();
    }
}

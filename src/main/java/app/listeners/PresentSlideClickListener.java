package app.listeners;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

/**
 * The "next" link of a showcase slide moves on to the following slide through the adapter's
 * static listener, which must already be set.
 */
public final class PresentSlideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ProductShowcaseAdapter.listener.next();
    }
}

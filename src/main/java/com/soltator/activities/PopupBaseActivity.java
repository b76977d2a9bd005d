package com.soltator.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import soltator.web.app.R;

/**
 * Base of the engagement card popups: holds the card's engagementId, runs the popup's own
 * injection, and reports a dismissal by back press.
 */
public abstract class PopupBaseActivity extends BaseActivity {
    public int engagementId;

    // Popups are injected through their own component entry (inject) instead of the plain one.
    @Override
    public void injectIfNeeded() {
        inject();
    }

    public abstract void inject();

    /**
     * Called when the user leaves the popup without acting on it.
     */
    public abstract void onEngagementDismissed();

    /**
     * The popup's toolbar carries a close button that dismisses the card, as back does.
     */
    public void setupToolbar(View root, Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onEngagementDismissed();
        super.onBackPressed();
    }
}

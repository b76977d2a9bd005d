/*
 * Opens the privacy page when the linked text on the new profile screen is tapped, passing the
 * activity's openUrl a fixed address and a label.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.NewProfileActivity;

import app.contracts.OnTextClickedListener;

public final class PrivacyClickListener implements OnTextClickedListener {
    public final NewProfileActivity activity;

    @Override
    public final void onClick(View view) {
        NewProfileActivity newProfileActivity = this.activity;
        int i = NewProfileActivity.DEFAULT_MODE;
        newProfileActivity.openUrl("https://www.app.example/privacy", "Android - Privacy");
    }

    public PrivacyClickListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }
}

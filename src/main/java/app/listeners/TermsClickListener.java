package app.listeners;

import android.view.View;

import com.soltator.activities.NewProfileActivity;

import app.contracts.OnTextClickedListener;
import app.network3.UserSession;

/**
 * Opens the terms page for the user's country when its link in the terms text is tapped.
 */
public final class TermsClickListener implements OnTextClickedListener {
    public final NewProfileActivity activity;
    public final int kind;

    public TermsClickListener(NewProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openUrl("https://www.wineapp.example/terms?country=" + UserSession.getCountryCode(), "Android - Terms");
    }
}

/*
 * On a tap of the terms link, opens the terms page in a custom tab over the sign-up fragment's
 * activity, passing the user's current country code in the query.
 */
package sisu;

import android.view.View;

import com.soltator.fragments.sisu.UserSignupDetailsFragment;

import app.contracts.OnTextClickedListener;
import app.network3.UserSession;
import app.util2.CustomTabsLauncher;

/**
 * Opens the terms page when its link in the sign-up terms text is tapped.
 */
public final class TermsLinkClickListener implements OnTextClickedListener {
    public final UserSignupDetailsFragment fragment;

    public TermsLinkClickListener(UserSignupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // Without an attached activity there is no context for the tab, so the tap does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        CustomTabsLauncher launcher = new CustomTabsLauncher(fragment.getActivity());
        launcher.setUrl("https://www.wineapp.example/terms?country=" + UserSession.getCountryCode());
        launcher.openTab();
    }
}

/*
 * Contract the generated component implements to inject into a MagicLinkActivity.
 */
package app.listeners;

import com.soltator.activities.MagicLinkActivity;

public interface MagicLinkInjector {

    void injectMagicLink(MagicLinkActivity activity);

}

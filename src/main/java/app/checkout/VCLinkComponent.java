/*
 * The injection entry point that supplies dependencies to VCLinkActivity.
 */
package app.checkout;

import com.soltator.checkout.VCLinkActivity;

public interface VCLinkComponent {
    void inject(VCLinkActivity vCLinkActivity);
}

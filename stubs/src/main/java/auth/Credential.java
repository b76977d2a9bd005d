package auth;

import android.content.Context;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the identity the cases client acts under: the app's context and the settings it was made from.
 */
public final class Credential {
    public final Context context;
    public final Settings settings;

    public Credential(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }
}

package authprovider;

import android.content.Context;

import java.security.GeneralSecurityException;

import auth.Credential;
import auth.Settings;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the maker of the cases client's credential.
 */
public final class Provider {
    private Provider() {
    }

    public static final class Builder {
        public final Settings settings;
        public Context context;

        public Builder(Settings settings) {
            this.settings = settings;
        }

        /**
         * Throws IllegalStateException without a context or settings.
         */
        public final Credential build() throws GeneralSecurityException {
            if (context == null || settings == null) {
                throw new IllegalStateException("A context and settings are needed to create the cases client");
            }
            return new Credential(context, settings);
        }
    }
}

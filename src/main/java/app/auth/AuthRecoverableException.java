/*
 * Auth exception the user can recover from, built from a message alone with null as the recovery
 * Intent.
 */
package app.auth;

import com.google.android.gms.auth.UserRecoverableAuthException;

public final class AuthRecoverableException extends UserRecoverableAuthException {
    public AuthRecoverableException(String message) {
        super(message, null);
    }
}

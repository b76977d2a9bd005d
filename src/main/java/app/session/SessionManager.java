package app.session;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.activities.SignInActivity;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.network3.UserSession;
import app.util2.PriceAvailabilityHelper;

/**
 * Checks that a signed-in session exists before actions that need one, and sends the user to sign
 * in when it does not. Posted as an event, it tells listeners that the session's data changed.
 */
public final class SessionManager {

    /**
     * The session's state; read (and not otherwise used) while a supercard formats its countdown.
     */
    public static int state;

    public SessionManager() {
    }

    /**
     * True when a user is signed in with a token.
     */
    public static boolean isSessionValid() {
        return CoreApplication.getUserId() > 0L && UserSession.isSessionActive();
    }

    /**
     * Opens the sign-in screen.
     */
    public static void handleInvalidSession() {
        Intent intent = new Intent(CoreApplication.instance, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.instance.startActivity(intent);
    }

    /**
     * The price the user paid for a user vintage, in its currency; empty when there is none.
     */
    public static String formatPrice(UserVintage userVintage) {
        Price price = userVintage.getLocal_price();
        if (price == null) {
            return "";
        }
        return PriceAvailabilityHelper.formatPrice((float) price.getAmount(), price.getCurrency());
    }
}

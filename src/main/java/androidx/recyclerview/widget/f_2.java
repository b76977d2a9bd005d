package androidx.recyclerview.widget;

import android.content.SharedPreferences;

import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import app.network3.UserSession;

/**
 * Small steps that many screens repeat, kept in one place.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * The backend's REST interface.
     */
    public static SoltatorGoRestInterface g() {
        return UserSession.getRestInterface();
    }

    /**
     * Stores value under key in the background.
     */
    public static void m(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A user picture shows the round user placeholder while it loads and when it fails.
     */
    public static void p(RequestCreator request) {
        request.placeholder(PicassoHelper.getUserPlaceholderImage());
        request.error(PicassoHelper.getUserPlaceholderImage());
    }
}

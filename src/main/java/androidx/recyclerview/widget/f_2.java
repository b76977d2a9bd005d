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
    public static SoltatorGoRestInterface restInterface() {
        return UserSession.getRestInterface();
    }

    /**
     * The case form field types by code (FieldTypeCodes: ordinal plus one), as the case layout
     * cache stores them; code 1 is the type no input handles.
     */
    private static final String[] CASE_FIELD_TYPES = {"UNKNOWN", "TEXT", "EMAIL", "TEXT_AREA", "PICK_LIST"};

    /**
     * The name of a case form field type code; code 0 (no type) throws NullPointerException.
     */
    public static String caseFieldTypeName(int code) {
        return CASE_FIELD_TYPES[codes.FieldTypeCodes.ordinal(code)];
    }

    /**
     * Stores value under key in the background.
     */
    public static void putStringInBackground(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A user picture shows the round user placeholder while it loads and when it fails.
     */
    public static void useUserPlaceholder(RequestCreator request) {
        request.placeholder(PicassoHelper.getUserPlaceholderImage());
        request.error(PicassoHelper.getUserPlaceholderImage());
    }
}

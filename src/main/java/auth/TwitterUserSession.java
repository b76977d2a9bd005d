/*
 * Holds a Twitter login session: the auth token and user id passed to AuthSessionBase, plus a user
 * name, and converts sessions to and from JSON with Gson through the Converter interface. Equality
 * and hashing build on the base class's results and add the user name, so two sessions match only
 * when the base check passes and the names agree. SessionSerializer returns an empty string for a
 * null session or a null token, and returns null for empty input. In both directions, any
 * exception thrown by Gson is caught and the same fallback value is returned.
 */
package auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.TwitterAuthToken;

import logging.Logger;
import data.prefs.Converter;

public final class TwitterUserSession extends AuthSessionBase<TwitterAuthToken> {

    /**
     * Gson writes this field under the JSON key user_name, so changing the key stops older
     * serialized sessions from restoring their name.
     */
    @SerializedName("user_name")
    private final String userName;

    public TwitterUserSession(final long userId, final TwitterAuthToken authToken,
                              final String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so an object of any other class, even a base-class
        // session, never equals this one.
        if (o == null || TwitterUserSession.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TwitterUserSession that = (TwitterUserSession) o;

        // A null user name matches only another null user name.
        return this.userName != null ? this.userName.equals(that.userName) : that.userName == null;

    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Combines the hashes with the multiplier 31, and a null name adds 0, which keeps the
        // result consistent with equals treating two null names as equal.
        result = 31 * result + (this.userName != null ? this.userName.hashCode() : 0);
        return result;
    }

    public static final class SessionSerializer implements Converter {

        public final Gson gson = new Gson();

        @Override
        public final String serialize(final Object input) {

            final TwitterUserSession userSession = (TwitterUserSession) input;
            // The empty string is the result for a null session, a session without a token, or a
            // conversion that throws.
            String toReturn = "";

            if (userSession != null && userSession.getAuthToken() != null) {
                try {
                    toReturn = this.gson.toJson(userSession);
                } catch (Exception e) {
                    final Logger logger = AuthCore.getLogger();
                    e.getMessage();
                    logger.getClass();
                }
            }
            return toReturn;
        }

        @Override
        public final Object deserialize(final String input) {
            // Null or empty input skips parsing and yields null, and malformed JSON that makes
            // Gson throw also ends in null.
            if (!TextUtils.isEmpty(input)) {
                try {
                    return this.gson.fromJson(input, TwitterUserSession.class);
                } catch (Exception e) {
                    final Logger logger = AuthCore.getLogger();
                    e.getMessage();
                    logger.getClass();
                }
            }
            return null;
        }

    }
}

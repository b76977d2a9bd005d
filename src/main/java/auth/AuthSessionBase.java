/*
 * Holds a session's auth token and the outside user id, which Gson writes and reads as auth_token
 * and id. The constructor rejects a null token, so equals and hashCode can call it without a null
 * check.
 */
package auth;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in session with an outside service: its auth token and the user's id there.
 */
public class AuthSessionBase<T> {

    @SerializedName("auth_token")
    private final T authToken;

    @SerializedName("id")
    private final long id;

    public AuthSessionBase(T authToken, long id) {
        if (authToken == null) {
            throw new IllegalArgumentException("AuthToken must not be null.");
        }
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthSessionBase<?> session = (AuthSessionBase<?>) o;
        return id == session.id && authToken.equals(session.authToken);
    }

    @Override
    public int hashCode() {
        int result = authToken.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same fold
        // Long.hashCode uses.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }
}

package components;

import java.io.IOException;

import com.soltator.restmanager.jsonModels.OAuth;

import app.network3.UserSession;
import retrofit2.Response;

/**
 * Signs a user in to the backend with email and password; the caller runs it off the main thread.
 */
public class AccountRepository {

    /**
     * The token response of the password login; the session keeps the tokens when it succeeds.
     */
    public Response<OAuth> signIn(String email, String password) throws IOException {
        return UserSession.loginWithPassword(email, password);
    }
}

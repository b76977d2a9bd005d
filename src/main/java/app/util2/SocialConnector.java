/*
 * Sends a request that links a Google account to the current user by user id and id token. The
 * answer is handled by GoogleConnectCallback, which ends by calling the given dispatcher.
 */
package app.util2;

import app.callbacks.CallbackDispatcher;
import com.soltator.jsonModels.SocialNetwork;

public final class SocialConnector {

	public static final int UNSET;

	static {
		UNSET = 0;
	}

	public interface ConnectCallback {
	}

	public static void connectGoogle(String userId, String idToken, CallbackDispatcher callback) {
		androidx.recyclerview.widget.f_2.restInterface().connectToSocialNetwork(SocialNetwork.google, userId, idToken)
				.enqueue(new GoogleConnectCallback(callback));
	}
}

package screens

import analytics.Analytics
import app.listeners.ActionRunnable
import app.network3.UserSession
import com.soltator.activities.SplashActivity
import com.soltator.requestbodies.UserExistsRequestBody
import com.soltator.restmanager.jsonModels.OAuth

/**
 * Runs on its own thread while nobody is signed in: asks the backend whether the stored email
 * belongs to a registered account (under an app token that is cleared again afterwards). If it
 * does, the splash hands over to the sign-in recovery for that email (ActionRunnable kind 0,
 * which also clears the check flag); otherwise nothing changes.
 */
class EmailCheckTask(private val activity: SplashActivity, private val email: String) : Runnable {

    override fun run() {
        try {
            val api = activity.restInterface
            val tokenResponse = api.requestOAuthTokenLogin(
                "client_credentials",
                "",
                "",
                UserSession.CLIENT_ID,
                UserSession.CLIENT_SECRET
            ).execute()
            UserSession.storeOAuth(tokenResponse.body() as OAuth?)
            val registered = try {
                api.isExistingUser(UserExistsRequestBody(email)).execute().isSuccessful
            } finally {
                UserSession.clearSession()
            }
            if (registered) {
                activity.runOnUiThread(ActionRunnable(activity, false, email, 0))
            }
        } catch (e: Exception) {
            Analytics.getInstance().recordException(e)
        }
    }
}

/*
 * Creates an anonymous account through a chain of blocking Retrofit calls. It creates an
 * unregistered user, logs in with the returned email and an empty password, and sets the account's
 * visibility to "none". It then stores the resulting profile, roles and several preferences, logs
 * out, and posts true to showSocialLogin. Each step runs only if the one before succeeded. An
 * unsuccessful response at any step, or an IOException, posts false instead, so the caller must
 * run this off the main thread and observe a single Boolean outcome.
 */
package app.viewmodel.tasks

import android.content.SharedPreferences
import app.analytics.FunnelStep
import app.network3.UserSession
import app.util2.OnboardingFlow
import app.util2.UserUtils
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.UserVisibility
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.startup.AnalysisInitializer
import com.soltator.viewModels.SiSuViewModel
import java.io.IOException

class CreateUnverifiedUserCoroutine(private val viewModel: SiSuViewModel) {

    fun run() {
        try {
            val userCallResponse =
                viewModel.api.createUnregisteredUser(HashMap<String, String>()).execute()

            if (userCallResponse.isSuccessful) {
                var userBackend: UserBackend? = userCallResponse.body()
                val loginResponse = UserSession.loginWithPassword(userBackend!!.email, "")
                if (loginResponse.isSuccessful) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("visibility", "none")
                    val response = viewModel.api.updateUserSettings(
                        userBackend!!.id.toLong(),
                        jsonObject
                    ).execute()
                    // If this update fails, false is posted to showSocialLogin as on the other
                    // failure paths.
                    if (response.isSuccessful) {
                        // The settings response replaces the created user, so the saved profile,
                        // the logged registration dates and the stored id all come from the
                        // updated user.
                        userBackend = response.body()
                        AnalysisInitializer()
                            .updateUserAnalysis(CoreApplication.getContext())
                        UserUtils.logRegistrationDates(userBackend)
                        UserSession.saveUserProfile(userBackend)
                        SiSuViewModel.loadUserRoles(viewModel)
                        // The same userId is written as the stored "userId" and is appended to the
                        // per-user new_user_my_wines key, so both refer to this account.
                        val userId = userBackend!!.getId()
                        userBackend?.setVisibility(UserVisibility.none)
                        // Each preference uses its own editor with apply, which writes to disk
                        // asynchronously.
                        val editor: SharedPreferences.Editor =
                            viewModel.mPrefs.edit()
                        editor.putLong("userId", userId)
                            .apply()
                        viewModel.mPrefs.edit()
                            .putBoolean("profile_modified", false)
                            .apply()
                        viewModel.mPrefs.edit()
                            .putBoolean(
                                "new_user_my_wines" + userId,
                                true
                            ).apply()
                        viewModel.mPrefs.edit()
                            .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true)
                            .apply()
                        // The session is logged out only after the profile, roles and preferences
                        // are stored. Tracking, enabling onboarding and posting true follow in
                        // that order.
                        viewModel.logOut()
                        CoreApplication.getInstance().trackSimpleEvent(FunnelStep.REGISTRATION)
                        OnboardingFlow.enabled = true
                        viewModel.showSocialLogin.postValue(true)
                    } else {
                        viewModel.showSocialLogin.postValue(false)
                    }

                } else {
                    viewModel.showSocialLogin.postValue(false)
                }
            } else {
                viewModel.showSocialLogin.postValue(false)
            }
        } catch (ioe: IOException) {
            // An I/O error from any of the three blocking calls ends in the same false result as
            // an unsuccessful response.
            viewModel.showSocialLogin.postValue(false)
            return
        }
    }
}

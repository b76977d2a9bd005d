/*
 * Drives sign-in and sign-up for email, Facebook, Google and guest accounts, keeping the chosen
 * method, credentials and validated email that later steps read. Screens observe one-off
 * EventLiveData signals and the loginState step. Network work runs in viewModelScope on the IO
 * dispatcher and reports back through postValue. The sign-in starters set the method and
 * credentials first, then sign in, fetch the user and its roles. Account creation is queued to
 * WorkManager and followed through createUserWorkInfo.
 */
package com.soltator.viewModels

import net.ellazo.EventTracker
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.viewmodel.tasks.MessageViewModel
import app.viewmodel.tasks.EmailSubscriptionCoroutine
import app.viewmodel.tasks.SaveProfileImageCoroutine
import app.viewmodel.tasks.CreateUnverifiedUserCoroutine
import app.viewmodel.tasks.SiSuValidateEmailCoroutine
import app.viewmodel.tasks.ValidateEmailAndSignInCoroutine
import com.soltator.workers.CreateUserWorker
import com.soltator.workers.DownloadUserWineDataWorker
import java.util.Locale
import util.SisuUtil
import com.soltator.CoreApplication
import com.soltator.jsonModels.SocialNetwork
import com.soltator.models.Country
import com.soltator.models.InputFieldErrorModel
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel
import com.soltator.restmanager.vivinomodels.UserBackend
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.startup.AnalysisInitializer
import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType
import app.errors.ErrorParser
import java.io.IOException
import com.birbit.android.jobqueue.JobManager
import app.jobs.CacheUserSyncJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.UserSession
import app.util4.FeatureFlags
import app.feedback.MarketSettingsLoader
import app.feedback.ShopOnboarding
import app.analytics.AnalyticsTracker
import loader.LoaderOptions
import app.social.UserUtils
import util.EventLiveData
import app.util2.FacebookLinker
import app.util2.SiSuStep
import app.util2.SocialConnector

class SiSuViewModel(
    val mPrefs: SharedPreferences,
    val tracker: EventTracker,
    val api: SoltatorGoRestInterface,
    private val jobManager: JobManager,
    workManager: WorkManager
) : MessageViewModel() {

    /**
     * Set by startSocialSignIn; logOut reuses this id and the token below to link the Facebook or
     * Google account.
     */
    var externalUserId: String? = null
    var accessToken: String? = null
    /**
     * Nothing in this class assigns it; createUser passes whatever it holds, null included.
     */
    var callbackUri: Uri? = null
    // Its getter has its own JVM name, since getValidatedUserEmail() below returns the non-null form.
    @get:JvmName("getValidatedUserEmailOrNull")
    var validatedUserEmail: String? = null
    /**
     * Posted only by startSocialSignIn, with the address the social provider gave, which may be
     * null.
     */
    val emailLiveData = MutableLiveData<String?>()

    /**
     * Written with setValue by setLoginState, so that call must come from the main thread.
     */
    val loginState = MutableLiveData<SiSuStep>()
    /**
     * Reading it before assignment throws; getSiSuMethod() is the null-safe read.
     */
    lateinit var currentSiSuMethod: SiSuMethod
    /**
     * The current method by number, as the sign-in screens and tasks keep it: 1 email, 2 Facebook,
     * 3 Google, 4 unregistered (SiSuMethod's order); 0 until one is set.
     */
    var siSuMethod: Int
        /**
         * Reads through getSiSuMethod(), so an unset method gives 0 instead of throwing.
         */
        @JvmName("getSiSuMethodNumber") get() = getSiSuMethod()?.let { it.ordinal + 1 } ?: 0
        @JvmName("setSiSuMethodNumber") set(value) {
            // Only 1 to 4 are valid. Writing 0 computes index -1 and throws
            // ArrayIndexOutOfBoundsException, so the method cannot be cleared this way.
            currentSiSuMethod = SiSuMethod.values()[value - 1]
        }

    /**
     * Stays null for social sign-ins; createUser then sends an empty string.
     */
    var password: String? = null
    /** The state picked on the sign-up details screen (US only). */
    var selectedState: String? = null
    val selectedCountry = EventLiveData<Country>()
    val emailError = EventLiveData<InputFieldErrorModel>()
    val showLoading = EventLiveData<Boolean>()
    val showSignUp = EventLiveData<Boolean>()
    val showForgotPassword = EventLiveData<Boolean>()
    val showTerms = EventLiveData<Boolean>()
    val passwordError = EventLiveData<String>()
    val signInSuccess = EventLiveData<Boolean>()
    val invalidCredentialsError = EventLiveData<String>()
    val showSocialLogin = EventLiveData<Boolean>()
    val showNewsletter = EventLiveData<Boolean>()
    val nonExistingUser = EventLiveData<Boolean>()
    val showAge = EventLiveData<Boolean>()
    /**
     * Starts at 0 because the increments in startEmailSignIn go through value?.let and would skip
     * counting while the value is null.
     */
    val attemptCount = EventLiveData<Int>().also {
        it.value = 0
    }
    /**
     * Plain MutableLiveData, unlike the one-off signals above, so a new observer gets the last
     * visibility again.
     */
    val progressVisibility = MutableLiveData<Boolean>()
    /**
     * True when a Facebook button (landing or sign-in screen) was tapped with a connection: the
     * activity starts the Facebook login (SiSuObserver type 1). One-off, so a recreated activity
     * does not start it again.
     */
    @JvmField
    val loginSuccess = EventLiveData<Boolean>()
    /**
     * Assigned in init; emits the state of every WorkManager job tagged CreateUserWorker.
     */
    val createUserWorkInfo: LiveData<List<WorkInfo>>

    /**
     * Runs account setup after registration. It ties the tracker to the current user id, refreshes
     * market settings, queues a cache sync, reloads signal types and resets the following and
     * invite counters. It then records the registration method and, for Facebook or Google, links
     * the social account with the stored id and token.
     */
    fun logOut() {
        tracker.alias(CoreApplication.getUserId())
        tracker.identifyUser(CoreApplication.getUserId())
        MarketSettingsLoader.refreshMarketSettings()
        jobManager.addJobInBackground(CacheUserSyncJob())
        ShopOnboarding.getInstance().loadSignalTypes()
        mPrefs.edit().putInt("total_followings", 0).putInt("total_invited", 0)
            .putBoolean(
                "IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER",
                true
            ).apply()

        // An unset method gives null here and falls to else, so it is recorded as an email
        // registration.
        when (getSiSuMethod()) {
            SiSuMethod.FACEBOOK -> {
                tracker.trackRegistration(AnalyticsTracker.SignInMethod.FACEBOOK)
                FacebookLinker()

                // Asynchronous: the result goes to a LoaderOptions callback and this method does
                // not wait for it.
                api.connectToSocialNetwork(
                    SocialNetwork.facebook,
                    externalUserId,
                    accessToken
                ).enqueue(LoaderOptions())
            }
            SiSuMethod.GOOGLE -> {
                tracker.trackRegistration(AnalyticsTracker.SignInMethod.GOOGLE)
                SocialConnector()
                SocialConnector.connectGoogle(
                    externalUserId,
                    accessToken,
                    null
                )
            }
            SiSuMethod.UNREGISTERED -> {
                tracker.trackRegistration(AnalyticsTracker.SignInMethod.UNREGISTERED)
            }
            else -> {
                tracker.trackRegistration(AnalyticsTracker.SignInMethod.EMAIL)
            }
        }

    }

    fun setLoginState(step: SiSuStep) {
        loginState.value = step
    }

    /**
     * postValue lets IO coroutines call this. If several calls land before the main thread runs,
     * only the last value is delivered.
     */
    fun setProgressVisible(visible: Boolean) {
        progressVisibility.postValue(visible)
    }

    /**
     * Saves the social account's picture as the new profile image; Picasso blocks, so it runs on
     * the IO dispatcher.
     */
    fun saveProfileImage(imageUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveProfileImageCoroutine(Uri.parse(imageUrl), this@SiSuViewModel).run()
        }
    }

    /**
     * Asks whether the marketing-email checkbox is offered in this country.
     */
    fun getSubscription(countryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            EmailSubscriptionCoroutine(this@SiSuViewModel, countryCode).run()
        }
    }

    /**
     * The email screen's check: validates the address, then asks whether it has an account.
     */
    fun validateEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ValidateEmailAndSignInCoroutine(this@SiSuViewModel, email).invoke()
        }
    }

    /**
     * The sign-in screen's check of an address edited after it was validated.
     */
    fun validateEmailAddress(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SiSuValidateEmailCoroutine(this@SiSuViewModel, email).invoke()
        }
    }

    /**
     * Creates a guest account; blocking, called from an IO coroutine.
     */
    fun createUnverifiedUser() {
        // Runs on the caller's thread, outside viewModelScope, so clearing the view model does not
        // cancel it.
        CreateUnverifiedUserCoroutine(this).run()
    }

    /**
     * Queues the account creation (CreateUserWorker, followed by createUserWorkInfo) with the
     * validated email, the chosen password (none for social sign-ups), the saved profile picture,
     * the picked state and country (the detected one, which the step shows, until another is
     * picked) and the device language, in the order NewProfileActivity passes them.
     */
    fun createUser(firstName: String, lastName: String, subscribedForEmail: Boolean) {
        // getValidatedUserEmail turns a missing address into an empty string, so the worker never
        // receives null for the email.
        CreateUserWorker.start(
            getValidatedUserEmail(), password ?: "", firstName, lastName, callbackUri,
            selectedState, selectedCountry.value?.code ?: SisuUtil.getCurrentCountryCode(CoreApplication.instance),
            Locale.getDefault().language, subscribedForEmail
        )
    }

    /**
     * Stores the credentials, email and method before launching, so completeSignIn and a later
     * logOut see them. It then signs in with the provider, loads the user and roles, and posts
     * signInSuccess.
     */
    fun startSocialSignIn(
        externalUserId: String,
        accessToken: String,
        email: String?,
        siSuMethod: SiSuMethod
    ) {
        this.externalUserId = externalUserId
        this.accessToken = accessToken
        validatedUserEmail = email
        emailLiveData.postValue(email)
        currentSiSuMethod = siSuMethod

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any method other than GOOGLE signs in as Facebook.
                val signInResponse = UserSession.loginWithSocialNetwork(
                    if (siSuMethod == SiSuMethod.GOOGLE) SocialNetwork.google else SocialNetwork.facebook,
                    externalUserId, accessToken
                )

                // If the social sign-in itself fails, false is posted, as for the other failures.
                if (signInResponse.isSuccessful) {
                    // execute() blocks, which is why this runs on the IO dispatcher.
                    val userResponse = api.getUser(null).execute()
                    if (userResponse.isSuccessful) {
                        // A successful response with an empty body skips completeSignIn but still
                        // loads roles and posts true.
                        userResponse.body()?.let {
                            completeSignIn(this@SiSuViewModel, it)
                        }
                        loadUserRoles(this@SiSuViewModel)
                        signInSuccess.postValue(true)
                    } else {
                        signInSuccess.postValue(false)
                    }
                } else {
                    signInSuccess.postValue(false)
                }
            } catch (e: IOException) {
                // Only IOException is caught here; other exceptions leave the coroutine unhandled.
                signInSuccess.postValue(false)
            }
        }
    }

    /**
     * Unlike social sign-in, a rejected sign-in hides the progress, counts the attempt and sends
     * the server's error code to a specific signal instead of posting false.
     */
    fun startEmailSignIn(email: String, password: String) {
        validatedUserEmail = email
        this.password = password
        currentSiSuMethod = SiSuMethod.EMAIL

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInResponse = UserSession.loginWithPassword(email, password)

                if (signInResponse.isSuccessful) {
                    val userResponse = api.getUser(null).execute()
                    if (userResponse.isSuccessful) {
                        userResponse.body()?.let {
                            completeSignIn(this@SiSuViewModel, it)
                        }
                        loadUserRoles(this@SiSuViewModel)
                        signInSuccess.postValue(true)
                    } else {
                        signInSuccess.postValue(false)
                        // A failed user fetch also counts as an attempt: the current value is read
                        // and value plus one posted, so 2 becomes 3.
                        attemptCount.value?.let {
                            attemptCount.postValue(it + 1)
                        }
                    }
                } else {
                    setProgressVisible(false)
                    attemptCount.value?.let {
                        attemptCount.postValue(it + 1)
                    }
                    // If the body cannot be parsed or carries no error, nothing more is posted;
                    // the screen sees only the hidden progress and the new count.
                    val parsedError = ErrorParser.parseError(signInResponse.errorBody())
                    parsedError?.getError()?.let { error ->
                        when (error.code) {
                            "invalid_credentials" -> {
                                invalidCredentialsError.postValue(error.message)
                            }

                            "non_existing_user" -> {
                                nonExistingUser.postValue(true)
                            }

                            else -> {
                                // Other codes show the server message through the inherited
                                // messages stream.
                                messages.postValue(error.message)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // A network failure posts false but leaves attemptCount and the progress as they
                // are.
                signInSuccess.postValue(false)
            }
        }
    }

    fun getSiSuMethod(): SiSuMethod? {
        return if (this::currentSiSuMethod.isInitialized) currentSiSuMethod else null
    }

    fun getValidatedUserEmail(): String {
        return validatedUserEmail ?: ""
    }

    companion object {
        /**
         * Checks the response fields in a fixed order: suggestion, warning, error, then valid. It
         * acts on the first one present, so a response with both a warning and an error shows only
         * the warning. Suggestions and warnings keep the address but stop for the user, and an
         * error blocks without keeping it. Valid, and the final fallback, keep it and call
         * validatedEmailListener.
         */
        fun handleEmailValidity(
            viewModel: SiSuViewModel,
            emailValidityCheckModel: EmailValidityCheckModel,
            email: String,
            validatedEmailListener: () -> Unit
        ) {
            if (emailValidityCheckModel.suggestionModel != null) {
                viewModel.setProgressVisible(false)
                viewModel.validatedUserEmail = email
                viewModel.emailError.postValue(
                    InputFieldErrorModel(
                        ErrorMessageType.WARNING,
                        emailValidityCheckModel.suggestionModel.message,
                        true,
                        ClickablePatternType.EMAIL
                    )
                )
                viewModel.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE, "status", "suggestion")
            } else if (emailValidityCheckModel.warning != null) {
                viewModel.setProgressVisible(false)
                viewModel.validatedUserEmail = email
                viewModel.emailError.postValue(
                    InputFieldErrorModel(
                        ErrorMessageType.WARNING,
                        emailValidityCheckModel.warning
                    )
                )
                viewModel.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE, "status", "warning")
            } else if (emailValidityCheckModel.error != null) {
                viewModel.setProgressVisible(false)
                viewModel.emailError.postValue(
                    InputFieldErrorModel(
                        ErrorMessageType.BLOCKER,
                        emailValidityCheckModel.error
                    )
                )
                viewModel.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE, "status", "error")
            } else if (emailValidityCheckModel.valid) {
                viewModel.validatedUserEmail = email
                validatedEmailListener()
                viewModel.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE, "status", "valid")
            } else {
                viewModel.validatedUserEmail = email
                validatedEmailListener()
            }
        }

        /**
         * Blocking network call, so it must run off the main thread. A failed response saves
         * nothing and leaves the stored roles as they were.
         */
        fun loadUserRoles(viewModel: SiSuViewModel) {
            val response = viewModel.api.getUserRoles(CoreApplication.getUserId()).execute()
            if (response.isSuccessful) {
                UserUtils.saveUserRoles(response.body())
            }
        }

        /**
         * Saves the profile, records registration dates and sign-in analytics, identifies the
         * user, marks the profile as modified, clears the account-deleted flag and queues the
         * vintage sync. currentSiSuMethod must already be set, or reading it throws. UNREGISTERED
         * records no sign-in method.
         */
        fun completeSignIn(viewModel: SiSuViewModel, userBackend: UserBackend) {
            AnalysisInitializer().create(CoreApplication.getContext())
            UserSession.saveUserProfile(userBackend)
            app.util2.UserUtils.logRegistrationDates(userBackend)
            //Log sign in event using current sisu method
            when (viewModel.currentSiSuMethod) {
                SiSuMethod.EMAIL -> {
                    viewModel.tracker.trackSignIn(AnalyticsTracker.SignInMethod.EMAIL)
                    viewModel.tracker.setSignInMethod(AnalyticsTracker.SignInMethod.EMAIL)
                }
                SiSuMethod.FACEBOOK -> {
                    viewModel.tracker.trackSignIn(AnalyticsTracker.SignInMethod.FACEBOOK)
                    viewModel.tracker.setSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK)
                }
                SiSuMethod.GOOGLE -> {
                    viewModel.tracker.trackSignIn(AnalyticsTracker.SignInMethod.GOOGLE)
                    viewModel.tracker.setSignInMethod(AnalyticsTracker.SignInMethod.GOOGLE)
                }
                else -> {}
            }
            viewModel.tracker.identifyUser(userBackend.id.toLong())
            FeatureFlags.putBooleanPref(viewModel.mPrefs, "profile_modified", true)
            viewModel.mPrefs.edit().remove("account_deleted").apply()
            DownloadUserWineDataWorker.enqueueUserVintageSync()
        }
    }

    /**
     * workManager is a plain constructor parameter, readable only during construction, hence the
     * lookup here.
     */
    init {
        createUserWorkInfo = workManager.getWorkInfosByTagLiveData("CreateUserWorker")
    }
}

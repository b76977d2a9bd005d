/*
 * Creates a new account in the background: start packs the sign-up fields into WorkManager input
 * data and enqueues this worker, and doConnectedWork later reads them back, posts them to the
 * server, logs in with the same credentials and stores the returned user locally. After login it
 * writes the user id, profile, roles and profile images into the wine-list preferences, relinks
 * Facebook when a token and a stored Facebook id exist, and sets analytics user properties. Every
 * failure path posts a PriceRequest with the response (or null), email and password on the
 * EventBus before returning Failure; only a rejected create call adds an output_error message.
 */
package com.soltator.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import net.ellazo.AnalyticsComponent;
import net.ellazo.RestEntryPoint;
import net.ellazo.EventTracker;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.CreateNewUserBody;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import di.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.analytics.FunnelStep;
import app.events.PriceRequest;
import app.events.UserCreatedEvent;
import app.util2.FacebookLinker;
import app.util2.OnboardingFlow;
import app.util2.UrlUtils;
import app.util2.VintageUtils;

import androidx.work.ExistingWorkPolicy;

import analytics.Analytics;

import retrofit2.Response;

import app.network3.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.errors.ErrorParser;

public class CreateUserWorker extends ConnectedWorker {
    public CreateUserWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Runs on the caller's thread: it records the email as an analytics property at once, then
     * hands the request to enqueueWorker under the work name CreateUserWorker with
     * ExistingWorkPolicy.REPLACE.
     */
    public static void start(String email, String password, String firstName, String lastName, Uri userImage, String countryCode, String language, String currency, boolean subscribedForEmail) {
        Analytics.getInstance().setProperty("email", email);
        Map<String, Object> inputData = new HashMap<>();
        inputData.put("email", email);
        inputData.put("password", password);
        inputData.put("first_name", firstName);
        inputData.put("last_name", lastName);
        // Data cannot hold a Uri, so the image is stored as its string form; a null Uri stays null
        // and the worker then sends no image.
        inputData.put("user_image", userImage != null ? userImage.toString() : null);
        inputData.put("state", countryCode);
        inputData.put("country", language);
        inputData.put("language", currency);
        inputData.put("subscribed_for_offers", subscribedForEmail);

        Data data = new Data(inputData);
        // The serialised bytes are discarded; the call only runs WorkManager's serialisation over
        // the payload before it is enqueued.
        Data.toByteArrayInternal(data);
        ConnectedWorker.enqueueWorker("CreateUserWorker", data, CreateUserWorker.class, ExistingWorkPolicy.REPLACE);
    }

    /**
     * The annotation silences the lint warning for the synchronous commit calls below; each write
     * completes before later steps, such as the facebook_user_id read, run on this worker thread.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public Result doConnectedWork() {
        final String email = this.getInputData().getString("email");
        final String password = this.getInputData().getString("password");
        final String firstName = this.getInputData().getString("first_name");
        final String lastName = this.getInputData().getString("last_name");
        final String userImage = this.getInputData().getString("user_image");
        final String state = this.getInputData().getString("state");
        final String country = this.getInputData().getString("country");
        final String language = this.getInputData().getString("language");
        // A missing flag defaults to false, so the user is then not subscribed to offers.
        final boolean subscribedForOffers = this.getInputData().getBoolean("subscribed_for_offers", false);

        final String base64Image;
        // The image path is read with BitmapFactory.decodeFile, so it must be a plain file path
        // rather than a content URI; if it cannot be decoded, the request is sent without an image.
        final Bitmap bitmap = userImage != null ? BitmapFactory.decodeFile(userImage) : null;
        if(bitmap != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps the Base64 payload in the request body smaller;
            // Base64.DEFAULT wraps the encoded text into lines.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] b = baos.toByteArray();
            base64Image = Base64.encodeToString(b, Base64.DEFAULT);
        } else {
            base64Image = null;
        }

        // Fetched before the try block and used only on the success path, for the $created and UID
        // properties at the end.
        EventTracker eventTracker = ((AnalyticsComponent) ServiceLocator.get(getApplicationContext(), AnalyticsComponent.class)).getEventTracker();

        try {
            final CreateNewUserBody body = new CreateNewUserBody(email, password, firstName, lastName, base64Image, state, country, language, subscribedForOffers);

            // execute() blocks this worker thread; a network error throws IOException and lands in
            // the catch at the bottom.
            Response<UserBackend> responseUser = UserSession.getInstance().getRestInterface().createNewUser(body).execute();

            if(!responseUser.isSuccessful()) {
                EventBus.getDefault().post(new PriceRequest(responseUser, email, password));
                ErrorResponse errorResponse = ErrorParser.parseError(responseUser);
                // Falls back to the key SOMETHING_WENT_WRONG when the error body cannot be parsed
                // or carries no error object.
                String errorMessage = errorResponse != null && errorResponse.getError() != null? errorResponse.getError().getMessage() : "SOMETHING_WENT_WRONG";

                Map<String, Object> outputData = new HashMap<>();
                outputData.put("output_error", errorMessage);

                Data data = new Data(outputData);
                Data.toByteArrayInternal(data);
                // The message is returned as output_error so whoever observes this work can show
                // why the account was not created.
                return new Result.Failure(data);
            }

            UserBackend user = responseUser.body();

            // Logs in straight after creation; when the input email is empty, the email from the
            // server's user object is used instead.
            if(!UserSession.loginWithPassword(TextUtils.isEmpty(email) ? user.email : email, password).isSuccessful()) {
                EventBus.getDefault().post(new PriceRequest(responseUser, email, password));
                // This failure carries no output data, so observers see no output_error even
                // though the create call itself succeeded.
                return new Result.Failure();
            }

            final long userId = user.getId();

            new AnalysisInitializer().updateUserAnalysis(getApplicationContext());

            //Save the account information
            CoreApplication.instance.getWineListPreferences().edit().putLong("userId", userId).commit();

            // The profile and user are saved only after userId has been committed to the
            // preferences.
            UserSession.saveUserProfile(user);
            app.social.UserUtils.saveUser(user);

            // Roles are requested with CoreApplication.getUserId() rather than the local userId;
            // an unsuccessful role response is ignored, but a network error here still reaches the
            // catch below and fails the whole job.
            final Response<List<com.soltator.jsonModels.UserRole>> roleResponse = UserSession.getInstance().getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if(roleResponse.isSuccessful()) {
                app.social.UserUtils.saveUserRoles(roleResponse.body());
            }

            // user_name takes the email from the input, which can be empty when the login used the
            // server's email.
            CoreApplication.instance.getWineListPreferences().edit()
                    .putBoolean("profile_modified", true)
                    .putString("user_name", email)
                    .commit();

            // The logo preference is written only when the server image has a large variation URI;
            // otherwise the stored value is left as it was.
            if (user.image != null) {
                final Uri imageUri = user.image.variations != null ? VintageUtils.getLargeVariationUri(user.image.variations) : null;
                if (imageUri != null) {
                    CoreApplication.instance.getWineListPreferences().edit()
                            .putString("pref_key_logo", imageUri.toString())
                            .commit();
                }
            }

            // The background is stored in the form returned by UrlUtils.httpsUrl unless its
            // location equals the default background, in which case the preference is untouched.
            if (user.background_image != null && !"//cdn.example/users/backgrounds/default_1.jpg".equals(user.background_image.getLocation())) {
                CoreApplication.instance.getWineListPreferences().edit()
                        .putString("preference_profile_background", UrlUtils.httpsUrl(user.background_image.getLocation()))
                        .commit();
            }

            // The key includes the user id, e.g. new_user_my_wines42 for user 42, so the flag is
            // kept per account.
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("new_user_my_wines" + userId, true).commit();

            // Here, when the user has an image but no large variation URI, pref_key_logo is
            // removed rather than left as it was.
            if (user.image != null) {
                final Uri imageUri = user.image.variations != null ? VintageUtils.getLargeVariationUri(user.image.variations) : null;
                if (imageUri != null) {
                    CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_logo", imageUri.toString()).commit();
                } else {
                    CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_logo").commit();
                }
            }

            if (user.background_image != null && !"//cdn.example/users/backgrounds/default_1.jpg".equals(user.background_image.getLocation())) {
                CoreApplication.instance.getWineListPreferences().edit().putString("preference_profile_background", UrlUtils.httpsUrl(user.background_image.getLocation())).commit();
            }

            CoreApplication.instance.getWineListPreferences().edit().putBoolean("new_user_my_wines" + userId, true).commit();

            final boolean linkFacebook = AccessToken.getCurrentAccessToken() != null;

            //Relink facebook if previously linked
            final String token = linkFacebook ? AccessToken.getCurrentAccessToken().getToken() : null;
            final String facebookId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", "");
            // Relinking needs all three: a positive saved user id, a non-empty current Facebook
            // token and a non-empty facebook_user_id preference; if any is missing no link call is
            // made.
            final boolean shouldLinkFacebook = (CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(facebookId));
            if (shouldLinkFacebook) {
                final RestEntryPoint service = (RestEntryPoint) ServiceLocator.get(getApplicationContext(), RestEntryPoint.class);
                final SoltatorGoRestInterface restInterface = service.getRestInterface();
                new FacebookLinker();
                FacebookLinker.linkAccount(getApplicationContext().getResources(), restInterface, facebookId, token);
            }

            // Register the $created property and the UID.
            DateFormat df = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.US);
            // Locale.US keeps the abbreviated month name in English whatever the device locale,
            // and the UTC zone makes the creation time independent of the device's zone.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            String reportDate = df.format(new Date());
            eventTracker.setUserProperty("$created", reportDate);
            eventTracker.setUserProperty("UID", String.valueOf(userId));

            // UserCreatedEvent, the REGISTRATION funnel step and the onboarding flag are reached
            // only after every earlier call in the try succeeded.
            EventBus.getDefault().post(new UserCreatedEvent());

            CoreApplication.instance.trackSimpleEvent(FunnelStep.REGISTRATION);
            OnboardingFlow.enabled = true;
        } catch (IOException e) {
            // A network error from any call inside the try ends here; the PriceRequest gets a null
            // response because there may be none.
            EventBus.getDefault().post(new PriceRequest(null, email, password));
            return new Result.Failure();
        }

        return new Result.Success();
    }
}

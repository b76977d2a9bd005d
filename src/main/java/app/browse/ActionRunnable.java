/*
 * Runs one of five small jobs on whatever thread executes it, chosen by taskId, with payload cast
 * to the type that job needs. Job 0 fetches wine club subscription info and hands the result to
 * the UI thread. Job 1 creates an unregistered account through a chain of blocking REST calls, and
 * each call runs only if the one before it succeeded. After the last call it stores the profile,
 * roles and preferences and starts background syncs and analytics. Jobs 2 and 3 and the default
 * case make a single call on a fragment's adapter, an animation view or a shimmer view.
 */
package app.browse;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.usercorrections.fragments.VintageBoxFragment;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.ShimmerView;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import auth2.AccountHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.checkout2.WineClubs;
import app.dispatch3.IndexedTask;
import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;
import app.feedback.MarketSettingsLoader;
import app.feedback.ShopOnboarding;
import app.social.UserUtils;
import app.util2.OnboardingFlow;
import app.winery.SearchResultsAdapter;
import di.ServiceLocator;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;
import net.ellazo.PlaceApi;
import stats.FetchUserExtendedStatsJob;
import retrofit2.Response;
import app.network3.UserSession;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 expects a RegistrationCallback, 1 a Context, 2 a
     * SearchVintageResultsFragment and 3 an InactiveCircleAnimationView; any other value expects a
     * ShimmerView. A mismatched payload throws ClassCastException.
     */
    public final int taskId;
    public final Object payload;

    public ActionRunnable(Object obj, int i) {
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                RegistrationCallback registrationCallback = (RegistrationCallback) payload;
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2 = registrationCallback.activity;
                // This call happens on the calling worker thread. The result is wrapped in
                // IndexedTask kind 19 and posted with runOnUiThread, because views may only be
                // touched on the main thread.
                WineClubSubscriptionInfo subscriptionInfo = WineClubs.fetchSubscriptionInfo(wineClubSubscriptionManagementActivity2.wineClub.id, wineClubSubscriptionManagementActivity2.subscriptionInfo.id);
                registrationCallback.activity.runOnUiThread(new IndexedTask(19, registrationCallback, subscriptionInfo));
                return;
            case 1:
                // Creates an unregistered user, signs it in and sets up the local session
                Context context = (Context) payload;
                String str = AccountHelper.TAG;
                EventTracker eventTracker = ServiceLocator.resolve(context, AnalyticsComponent.class).getEventTracker();
                try {
                    UserSession.getServiceClient().getClass();
                    // Retrofit's execute() is synchronous and blocks. Every step below is
                    // therefore a blocking network call, and a failure at any step posts a
                    // LoginFailedEvent and stops the chain.
                    Response execute = UserSession.getRestInterface().createUnregisteredUser(new HashMap<>()).execute();
                    if (execute.isSuccessful()) {
                        UserBackend userBackend = (UserBackend) execute.body();
                        // Signs in with the email the server returned for the newly created user.
                        Response loginResponse = UserSession.loginWithPassword(userBackend.email, "");
                        if (loginResponse.isSuccessful()) {
                            final JsonObject jsonObject = new JsonObject();
                            // The settings update sends visibility "none". The same value is set
                            // on the local profile object after it is saved.
                            jsonObject.addProperty("visibility", "none");
                            UserSession.getServiceClient().getClass();
                            Response execute2 = UserSession.getRestInterface().updateUserSettings(userBackend.getId(), jsonObject).execute();
                            if (execute2.isSuccessful()) {
                                UserBackend userBackend2 = (UserBackend) execute2.body();
                                app.util2.UserUtils.logRegistrationDates(userBackend2);
                                UserSession.saveUserProfile(userBackend2);
                                UserSession.getServiceClient().getClass();
                                Response execute3 = UserSession.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                                if (execute3.isSuccessful()) {
                                    // A failed roles request is ignored, and the rest of the local
                                    // setup still runs.
                                    UserUtils.saveUserRoles((List) execute3.body());
                                }
                                long id = userBackend2.getId();
                                userBackend2.setVisibility(UserVisibility.none);
                                CoreApplication.instance.getWineListPreferences().edit().putLong("userId", id).commit();
                                CoreApplication.instance.getWineListPreferences().edit().putBoolean("profile_modified", false).commit();
                                CoreApplication coreApplication = CoreApplication.instance;
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("new_user_my_wines");
                                stringBuilder.append(id);
                                // The key is per user, for example id 42 gives
                                // "new_user_my_wines42". commit() writes each preference
                                // synchronously before the next line runs.
                                coreApplication.getWineListPreferences().edit().putBoolean(stringBuilder.toString(), true).commit();
                                CoreApplication.instance.getWineListPreferences().edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).commit();
                                MarketSettingsLoader.refreshMarketSettings();
                                DownloadUserWineDataWorker.enqueueUserVintageSync();
                                ServiceLocator.resolve(context.getApplicationContext(), PlaceApi.class).getJobManager().addJobInBackground(new FetchUserExtendedStatsJob());
                                ShopOnboarding.getInstance().loadSignalTypes();
                                eventTracker.setUserId(userBackend2.getId());
                                eventTracker.setUserAlias(userBackend2.getId());
                                eventTracker.setSignInMethod(AnalyticsTracker.SignInMethod.UNREGISTERED);
                                EventBus.getDefault().post(new OptionalTextHolder());
                                new AnalysisInitializer().updateUserAnalysis(CoreApplication.instance);
                                CoreApplication.instance.trackSimpleEvent(FunnelStep.REGISTRATION);
                                OnboardingFlow.enabled = true;
                            } else {
                                // Each LoginFailedEvent carries the response of the step that
                                // failed, so subscribers can inspect that step's error.
                                EventBus.getDefault().post(new LoginFailedEvent(execute2));
                            }
                        } else {
                            EventBus.getDefault().post(new LoginFailedEvent(loginResponse));
                        }
                    } else {
                        EventBus.getDefault().post(new LoginFailedEvent(execute));
                    }
                } catch (IOException e) {
                    // A network or I/O failure has no response, so the event carries null.
                    EventBus.getDefault().post(new LoginFailedEvent(null));
                }
                return;
            case 2:
                VintageBoxFragment vintageBoxFragment = (SearchVintageResultsFragment) payload;
                int i = SearchVintageResultsFragment.REQUEST_CODE;
                ((SearchResultsAdapter) vintageBoxFragment.adapter).setLoading(true);
                return;
            case 3:
                ((InactiveCircleAnimationView) payload).invalidate();
                return;
            default:
                // Catches every taskId other than 0 to 3.
                ShimmerView.initShimmer((ShimmerView) payload);
                return;
        }
    }
}

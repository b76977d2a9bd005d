/*
 * Observes sign-in and sign-up state for the SiSu screen, with type choosing the handler. Type 0
 * reads a list of WorkManager states. When the first job has succeeded for a logged-in user, it
 * calls logOut on the view model, runs the completion step for the method number and finishes the
 * flow. When the job has failed, it posts an error code to the message stream and prunes finished
 * work. Any other type receives message codes, maps known ones to localized text and shows them in
 * a fresh error dialog. SOMETHING_WENT_WRONG, which the failure path posts, is one of the codes
 * mapped there.
 */
package app.listeners;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.social.UserUtils;
import app.util2.GoogleSignInManager;
import app.viewmodel.tasks.MessageViewModel;
import com.google.android.gms.auth.api.credentials.Credential;
import com.soltator.CoreApplication;
import com.soltator.activities.SiSuActivityImpl;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.views.designcomponents.CustomGenericErrorDialog;

import java.util.List;

import analytics.Analytics;
import soltator.web.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class SiSuObserver2 implements Observer {
    /**
     * 0 selects the WorkInfo list handler and every other value selects the message handler.
     */
    public final int type;
    public final SiSuActivityImpl activity;

    public SiSuObserver2(SiSuActivityImpl siSuActivityImpl, int i) {
        this.type = i;
        this.activity = siSuActivityImpl;
    }

    @Override
    public final void onChanged(Object obj) {
        // Serves two purposes: in case 0 it stays true for a null or empty list, and in the other
        // case it ends up true only while an error dialog is showing.
        boolean flag = true;
        switch (this.type) {
            case 0: {
                SiSuActivityImpl siSuActivityImpl = this.activity;
                List list = (List) obj;
                int defaultValue = SiSuActivityImpl.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(siSuActivityImpl, "this$0");
                // A null or empty list leaves the flag true, and the observer returns without
                // acting.
                if (list != null && !list.isEmpty()) {
                    flag = false;
                }
                if (!flag) {
                    // Only the first entry is checked; later WorkInfo items are ignored.
                    androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) list.get(0);
                    // Success counts only when the user id is above 0. A succeeded job with no
                    // logged-in user, like a running or enqueued one, matches neither branch and
                    // does nothing.
                    if (workInfo.getState() == androidx.work.WorkInfo.State.SUCCEEDED && CoreApplication.getUserId() > 0) {
                        SiSuViewModel siSuViewModel = siSuActivityImpl.siSuViewModel;
                        // Each read of the view model field is checked and throws the Kotlin
                        // uninitialized-property exception when null; the repeated checks all
                        // guard the same field.
                        if (siSuViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                            throw null;
                        }
                        siSuViewModel.logOut();
                        SiSuViewModel siSuViewModel2 = siSuActivityImpl.siSuViewModel;
                        if (siSuViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                            throw null;
                        } else if (siSuViewModel2.getSiSuMethodNumber() == 1) {
                            siSuActivityImpl.onSignInCompleted();
                        } else {
                            SiSuViewModel siSuViewModel3 = siSuActivityImpl.siSuViewModel;
                            if (siSuViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                                throw null;
                            } else if (siSuViewModel3.getSiSuMethodNumber() == 2) {
                                siSuActivityImpl.onSignUpCompleted();
                            } else {
                                SiSuViewModel siSuViewModel4 = siSuActivityImpl.siSuViewModel;
                                if (siSuViewModel4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                                    throw null;
                                } else if (siSuViewModel4.getSiSuMethodNumber() == 3) {
                                    // The credential step needs a current user with a non-null
                                    // alias; otherwise only the finish step below runs.
                                    User currentUser = UserUtils.getCurrentUser();
                                    if (currentUser != null) {
                                        String alias = currentUser.getAlias();
                                        if (alias != null) {
                                            GoogleSignInManager instance = GoogleSignInManager.getInstance();
                                            SiSuViewModel siSuViewModel5 = siSuActivityImpl.siSuViewModel;
                                            if (siSuViewModel5 != null) {
                                                String email = siSuViewModel5.getValidatedUserEmail();
                                                instance.getClass();
                                                Analytics.getInstance().trackEvent("google smart lock", "facebook");
                                                // The credential uses the validated email as its id
                                                // and the alias as its name, and is passed together
                                                // with the screen to saveCredential after an
                                                // analytics event is logged.
                                                GoogleSignInManager.saveCredential(siSuActivityImpl, new Credential.Builder(email).setName(alias).setAccountType("https://accounts.google.com").build(), siSuActivityImpl);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every successful logged-in result, whatever the method number,
                        // after any completion step above.
                        siSuActivityImpl.onSiSuFinished();
                    } else if (workInfo.getState() == androidx.work.WorkInfo.State.FAILED) {
                        // A worker-supplied output_error string is forwarded unchanged; without
                        // one, the generic SOMETHING_WENT_WRONG code is posted.
                        if (workInfo.getOutputData().getString("output_error") != null) {
                            MessageViewModel messageViewModel = siSuActivityImpl.siSuViewModel;
                            if (messageViewModel != null) {
                                String error = workInfo.getOutputData().getString("output_error");
                                Intrinsics.checkNotNull(error);
                                // postValue hands the value to the main thread later, so observers
                                // receive it after this method returns.
                                messageViewModel.getMessages().postValue(error);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                                throw null;
                            }
                        } else {
                            MessageViewModel messageViewModel = siSuActivityImpl.siSuViewModel;
                            if (messageViewModel != null) {
                                messageViewModel.getMessages().postValue("SOMETHING_WENT_WRONG");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                                throw null;
                            }
                        }
                        androidx.work.WorkManager workManager = siSuActivityImpl.workManager;
                        if (workManager != null) {
                            // Removes finished work records from WorkManager and then logs the
                            // sign-up error event.
                            workManager.pruneWork();
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SISU_SIGNUP_ERROR);
                            return;
                        }
                        // If workManager is unset, this throws only after the error message has
                        // already been posted.
                        Intrinsics.throwUninitializedPropertyAccessException("workManager");
                        throw null;
                    }
                    return;
                }
                return;
            }
            default: {
                SiSuActivityImpl siSuActivityImpl = this.activity;
                String message = (String) obj;
                int defaultValue = SiSuActivityImpl.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(siSuActivityImpl, "this$0");
                SiSuViewModel siSuViewModel = siSuActivityImpl.siSuViewModel;
                if (siSuViewModel != null) {
                    // The progress indicator is hidden before any dialog appears.
                    siSuViewModel.setProgressVisible(false);
                    Dialog dialog = siSuActivityImpl.errorDialog;
                    // A dialog that is still showing is dismissed, so at most one error dialog
                    // from this screen is visible.
                    if (dialog == null || !dialog.isShowing()) {
                        flag = false;
                    }
                    if (flag) {
                        Dialog dialog2 = siSuActivityImpl.errorDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(message, "it");
                    // Map known error codes to localized messages; anything else is shown as is
                    switch (message) {
                        case "FB_SISU_FAILED":
                            message = siSuActivityImpl.getString(R.string.sharetofb_fb_login_failed);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…haretofb_fb_login_failed)");
                            break;
                        case "GOOGLE_SISU_FAILED":
                            message = siSuActivityImpl.getString(R.string.google_plus_login_failed);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…google_plus_login_failed)");
                            break;
                        case "SOMETHING_WENT_WRONG":
                            message = siSuActivityImpl.getString(R.string.something_went_wrong_please_try_again_later);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…g_please_try_again_later)");
                            break;
                        // NO_INTERNET_SIGN_UP and NO_INTERNET are separate codes that map to
                        // separate strings.
                        case "NO_INTERNET_SIGN_UP":
                            message = siSuActivityImpl.getString(R.string.signup_network_error);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.signup_network_error)");
                            break;
                        case "NO_INTERNET":
                            message = siSuActivityImpl.getString(R.string.generic_network_error);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.generic_network_error)");
                            break;
                        default:
                            break;
                    }
                    CustomGenericErrorDialog customGenericErrorDialog = new CustomGenericErrorDialog(siSuActivityImpl, message);
                    // The new dialog is stored so that the next message can dismiss it.
                    siSuActivityImpl.errorDialog = customGenericErrorDialog;
                    customGenericErrorDialog.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("siSuViewModel");
                throw null;
            }
        }
    }
}

/*
 * A LiveData observer for the sign-in and sign-up activity; the constructor type chooses its role.
 * Type 0 receives SiSuStep values. It hides the view model's progress and dismisses a showing
 * progress dialog. It then either ends the flow, on null or an unhandled step, or adds the step's
 * fragment to the fragment container on the back stack with a slide animation. Any other type
 * receives a Boolean and starts the login helper when the value is true.
 */
package app.listeners;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.soltator.activities.SiSuActivityImpl;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.GuestUserWarningFragment;
import com.soltator.fragments.sisu.MagicLinkFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.viewModels.SiSuViewModel;

import app.util2.FacebookLoginHelper;
import app.util2.SiSuStep;
import soltator.web.app.R;

public final class SiSuObserver implements Observer {
    public final SiSuActivityImpl activity;
    public final int type;

    public SiSuObserver(final SiSuActivityImpl activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (this.type) {
            case 0: {
                SiSuActivityImpl activity = this.activity;
                SiSuStep step = (SiSuStep) obj;
                SiSuViewModel viewModel = activity.siSuViewModel;
                viewModel.setProgressVisible(false);
                Dialog dialog = activity.progressDialog;
                // Any open progress dialog is dismissed before navigation, so it never stays over
                // the next screen.
                if (dialog != null && dialog.isShowing()) {
                    Dialog shownDialog = activity.progressDialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                }
                // A null step ends the flow instead of navigating.
                if (step == null) {
                    activity.finishFlow();
                    return;
                }
                switch (step) {
                    case ENTER_EMAIL: {
                        SiSuViewModel emailViewModel = activity.siSuViewModel;
                        // The email value is reset to empty before its screen is added. postValue
                        // delivers it later on the main thread.
                        emailViewModel.getEmailLiveData().postValue("");
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Enter and exit slide in from the right. The pop animations are 0, so
                        // going back is not animated.
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        // The fragment is added on top rather than replacing, so earlier step
                        // screens stay underneath. The tag equals the back-stack name, and the
                        // sign-in case looks fragments up by this tag.
                        transaction.add(R.id.fragment_container, EnterEmailFragment.class, null, "EnterEmailFragment");
                        transaction.addToBackStack("EnterEmailFragment");
                        transaction.commit();
                        break;
                    }
                    // This and the following steps build the same transaction, differing only in
                    // fragment class and tag.
                    case CREATE_PASSWORD: {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        transaction.add(R.id.fragment_container, CreatePasswordFragment.class, null, "CreatePasswordFragment");
                        transaction.addToBackStack("CreatePasswordFragment");
                        transaction.commit();
                        break;
                    }
                    case SIGNUP_DETAILS: {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        transaction.add(R.id.fragment_container, UserSignupDetailsFragment.class, null, "UserSignupDetailsFragment");
                        transaction.addToBackStack("UserSignupDetailsFragment");
                        transaction.commit();
                        break;
                    }
                    case SIGN_IN: {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // only add the sign-in screen when it is not already shown
                        if (supportFragmentManager.findFragmentByTag("UserSignInFragment") != null) {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("UserSignInFragment");
                            // Trace: a visible sign-in fragment breaks out here, so nothing is
                            // added. A hidden one falls through, and a second instance is added on
                            // top.
                            if (!(fragment != null && !fragment.isVisible())) {
                                break;
                            }
                        }
                        SiSuViewModel signInViewModel = activity.siSuViewModel;
                        // The failed-attempt count is reset to 0 before the screen is shown.
                        signInViewModel.getAttemptCount().setValue(0);
                        FragmentManager supportFragmentManager1 = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager1.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        transaction.add(R.id.fragment_container, UserSignInFragment.class, null, "UserSignInFragment");
                        transaction.addToBackStack("UserSignInFragment");
                        transaction.commit();
                        break;
                    }
                    case GUEST_WARNING: {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        transaction.add(R.id.fragment_container, GuestUserWarningFragment.class, null, "GuestUserWarningFragment");
                        transaction.addToBackStack("GuestUserWarningFragment");
                        transaction.commit();
                        break;
                    }
                    case MAGIC_LINK: {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
                        transaction.setReorderingAllowed(true);
                        transaction.add(R.id.fragment_container, MagicLinkFragment.class, null, "MagicLinkFragment");
                        transaction.addToBackStack("MagicLinkFragment");
                        transaction.commit();
                        break;
                    }
                    // Any other step ends the flow without navigating.
                    default:
                        activity.finishFlow();
                        break;
                }
                break;
            }
            default: {
                SiSuActivityImpl activity = this.activity;
                Boolean loginRequested = (Boolean) obj;
                // The value must be a non-null Boolean. false does nothing.
                if (loginRequested) {
                    FacebookLoginHelper loginHelper = activity.facebookLoginHelper;
                    // The helper's activity is set to this activity before login starts.
                    loginHelper.activity = activity;
                    loginHelper.login(activity, true);
                }
                break;
            }
        }
    }
}

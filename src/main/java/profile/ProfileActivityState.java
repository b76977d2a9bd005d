package profile;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.network3.UserSession;
import app.util2.AppConfig;
import app.util2.UserUtils;

/**
 * What the magic link sign-in holds while it saves the signed-in profile: the link's token, the
 * user and email it signed in, whether that user already had an account, and the service and
 * remote settings it reads.
 */
public abstract class ProfileActivityState extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public OAuth authToken;
    public UserBackend user;
    public String email;
    public boolean hasAccount;
    public SoltatorGoRestInterface api = UserSession.getRestInterface();
    public AppConfig remoteConfig = AppConfig.getInstance();

    /**
     * The error dialog of a failed save was closed: the app starts over from the splash screen.
     */
    public void onDialogDismissed() {
        UserUtils.openSplash(this);
        supportFinishAfterTransition();
    }
}

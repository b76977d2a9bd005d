package app.dialogs;

import android.content.DialogInterface;

import com.soltator.activities.MainTabActivity;
import com.soltator.activities.SplashActivity;


/**
 * Shared dialog button listener; kind picks the action and target must be of the type that case
 * casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target2, int kind2) {
        this.kind = kind2;
        this.target = target2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any kind other than 1 is treated as the splash case, so an out-of-range kind still
        // casts target to SplashActivity.
        switch (this.kind) {
            case 1:
                MainTabActivity mainTabActivity = (MainTabActivity) this.target;
                // Static read kept so the activity class is initialized first.
                boolean announcementsObserved = MainTabActivity.announcementsObserved;
                mainTabActivity.prepareView();
                return;


            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Static read kept so the activity class is initialized first.
                int requestCode = SplashActivity.REQUEST_CODE;
                // Clearing the intent data before proceed means the splash flow continues as if
                // launched without a data URI.
                if (splashActivity.getIntent().getData() != null) {
                    splashActivity.getIntent().setData(null);
                }
                splashActivity.proceed();
                return;


        }
    }
}

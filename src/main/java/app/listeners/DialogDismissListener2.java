package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.browse.VintageDeepLinkActivity;
import com.soltator.settings.DeleteAccountActivity;

/**
 * kind selects the target type: 0 a SaveProfileTask whose activity hears of it, 1 a VintageDeepLinkActivity
 * that goes back, any other a DeleteAccountActivity that finishes. A mismatched target throws on
 * the cast.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final Object target;

    public DialogDismissListener2(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        switch (kind)
        {
            case 0:
                ((SaveProfileTask)target).activity.onDialogDismissed();
                break;
            case 1:
                ComponentActivity activity = (VintageDeepLinkActivity) target;
                int noValue = VintageDeepLinkActivity.NO_VALUE;
                activity.onBackPressed();
                break;
            default:
                Activity activity1 = (DeleteAccountActivity) target;
                int defaultFlags = DeleteAccountActivity.DEFAULT_STATE;
                activity1.finish();
        }
    }
}

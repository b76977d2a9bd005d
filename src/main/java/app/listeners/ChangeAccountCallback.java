/*
 * Holds a profile state together with an email and its verified flag for a change-account dialog
 * callback; the code here only stores these three values.
 */
package app.listeners;

import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import profile.ProfileActivityState;

public final class ChangeAccountCallback implements ChangeAccountDialogFragment.Callback
{
    public final ProfileActivityState owner;
    public final String email;
    public final boolean isVerified;

    public ChangeAccountCallback(ProfileActivityState owner, String email, boolean isVerified)
    {
        this.owner = owner;
        this.email = email;
        this.isVerified = isVerified;
    }
}

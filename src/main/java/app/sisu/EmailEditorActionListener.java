/*
 * Listens for editor actions on the email field and asks EnterEmailFragment to submit the email
 * when the Done action fires.
 */
package app.sisu;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.fragments.sisu.EnterEmailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final com.soltator.fragments.sisu.EnterEmailFragment fragment;

    public EmailEditorActionListener(com.soltator.fragments.sisu.EnterEmailFragment enterEmailFragment) {
        this.fragment = enterEmailFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        com.soltator.fragments.sisu.EnterEmailFragment enterEmailFragment = this.fragment;
        int i2 = com.soltator.fragments.sisu.EnterEmailFragment.REQUEST_CODE;
        // Fails fast with an exception if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(enterEmailFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            enterEmailFragment.submitEmail();
            // Returning true consumes the action, so the keyboard's default handling is skipped;
            // other actions return false and keep it.
            return true;
        }
        return false;
    }
}

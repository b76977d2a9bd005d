package com.soltator.dialogfragments;

import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to switch to another account. Its buttons hand the choice to the callback the
 * host set, whose class tells the click listeners what to do.
 */
public class ChangeAccountDialogFragment extends DialogFragment {
    public Callback callback;

    /**
     * Marks the object that receives this dialog's answer; the click listeners cast it to the
     * host they expect.
     */
    public interface Callback {
    }
}

/*
 * Reacts to each update of a work-status list by reading only its first entry and the string
 * stored under the result key of that entry's output data.
 */
package app.dialog.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.models.InputFieldErrorModel;
import com.soltator.views.designcomponents.ErrorMessageType;

import java.util.List;

/**
 * Follows the password change started from the create-password sheet: on success it confirms
 * and closes the sheet; on failure it shows the worker's message on the password field.
 */
public final class ChangePasswordObserver implements Observer<List<WorkInfo>> {
    public final CreateNewPasswordDialogFragment fragment;

    public ChangePasswordObserver(CreateNewPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<WorkInfo> workInfos) {
        // Skips empty updates and any that arrive after the fragment is detached, since
        // requireContext throws when the fragment is not added.
        if (workInfos == null || workInfos.isEmpty() || !fragment.isAdded()) {
            return;
        }
        WorkInfo workInfo = workInfos.get(0);
        String message = workInfo.getOutputData().getString("WORKER_RESULT_DATA");
        // Enqueued, running, blocked or cancelled states match neither branch and change nothing,
        // so a later update for the same work is still handled.
        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            if (message != null) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            }
            fragment.dismiss();
        } else if (workInfo.getState() == WorkInfo.State.FAILED && message != null) {
            // A failed run with no message leaves the field unchanged.
            fragment.binding.customViewPassword.enableErrorMessage(
                    new InputFieldErrorModel(ErrorMessageType.BLOCKER, message, false, null), true);
        }
    }
}

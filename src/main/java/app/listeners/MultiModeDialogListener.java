package app.listeners;

import android.content.DialogInterface;

import app.profile.ReviewActionsFragment2;
import app.ui.ReviewAdapter;

/**
 * Positive button of the review screen's remove dialogs. Mode 1 removes the place (row 0) or the
 * price (any other row) from the review being edited.
 */
public final class MultiModeDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public MultiModeDialogListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 1: {
                ReviewAdapter adapter = (ReviewAdapter) this.target;
                ReviewAdapter.PlaceViewHolder holder = (ReviewAdapter.PlaceViewHolder) this.argument;
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) adapter.listener;
                // The view model's observers rebind the row once the value is cleared.
                if (holder.getBindingAdapterPosition() == 0) {
                    fragment.viewModel.place.setValue(null);
                } else {
                    fragment.viewModel.price.setValue(null);
                }
                break;
            }
            default:
                break;
        }
        dialogInterface.dismiss();
    }
}

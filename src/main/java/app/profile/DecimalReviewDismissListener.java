/*
 * Finishes a review-dialog dismissal by clearing a mention query and saving the edited note. The
 * fragment and the tag text are fixed when the listener is built. onDismiss looks for the last
 * at-sign in the tag. Only when one exists does it call removeMentionQuery with that index, post
 * the text field's content to ReviewViewModel.note, and then call onDismissed.
 */
package app.profile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.viewModels.ReviewViewModel;

import app.databinding.CoordinatorBinding;

public final class DecimalReviewDismissListener implements DialogInterface.OnDismissListener {
    public final DecimalReviewFragment fragment;
    public final String pendingTag;

    public DecimalReviewDismissListener(DecimalReviewFragment fragment, String pendingTag) {
        this.fragment = fragment;
        this.pendingTag = pendingTag;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DecimalReviewFragment fragment = this.fragment;
        String text = pendingTag;
        // 64 is '@'
        int lastIndexOf = text.lastIndexOf(64);
        // A tag with no at-sign makes the dismissal do nothing: no query is removed, no note is
        // posted and onDismissed is not called.
        if (lastIndexOf != -1) {
            fragment.removeMentionQuery(lastIndexOf);
            ReviewViewModel viewModel = fragment.viewModel;
            String note = ((EditText) ((CoordinatorBinding) fragment.binding.appBar).extra)
                    .getText().toString();
            // postValue delivers on the main thread later, so observers may still see the old note
            // during onDismissed.
            viewModel.note.postValue(note);
            fragment.onDismissed();
        }
    }
}

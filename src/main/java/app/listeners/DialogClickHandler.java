/*
 * Handles a click in one of three dialogs, with the branch picked by the kind given at
 * construction. Kind 0 edits or deletes a comment in the comment feed, kind 1 logs a cancel from
 * the filter list, and any other kind checks a typed account-deletion confirmation and starts the
 * delete request. Target and payload must match the kind, because each branch casts them to its
 * own types.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.analytics.AnalyticsTracker;
import app.util.CompatUtils;
import app.util2.MentionHelper;
import app.util2.UserUtils;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.DeleteUserCallback;

import soltator.web.app.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the comment feed, 1 for the filter list, and any other
     * value for account deletion.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickHandler(int kind, Object target, Object payload) 
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override public final void onClick(DialogInterface dialog, int which) 
    {
        switch (kind) {
            case 0: {
                CommentFeedActivity feed = (CommentFeedActivity) target;
                CommentBasic comment = (CommentBasic) payload;
                // Item 0 loads the comment into the input for editing; item 1 hands it to
                // deleteComment; other items do nothing.
                if (which == 0) {
                    // The feed keeps the comment being edited in pendingComment. The text change
                    // below is wrapped between onVisibilityChanged(false) and
                    // onVisibilityChanged(true).
                    feed.pendingComment = comment;
                    feed.onVisibilityChanged(false);
                    feed.commentEditText.setText(comment.text);
                    EditText input = feed.commentEditText;
                    // Moves the cursor after the last character, so a comment text of 12
                    // characters gives a selection of 12.
                    input.setSelection(input.getText().length());
                    // Mention formatting runs on the field after the comment text is in place.
                    MentionHelper.getInstance().formatEditText(feed.commentEditText);
                    feed.onVisibilityChanged(true);
                    feed.commentEditText.requestFocus();
                    // The field takes focus, and the soft keyboard is then opened using the
                    // field's context.
                    UserUtils.showSoftInput(feed.commentEditText.getContext());
                } else {
                    int flag = CommentFeedActivity.DEBUG_LEVEL;
                    if (which == 1) {
                        feed.deleteComment(comment);
                    }
                }
                return;
            }
            case 1: {
                FilterTypeFragment.FilterAdapter adapter = (FilterTypeFragment.FilterAdapter) target;
                FilterSelectActivity.FilterItem item = (FilterSelectActivity.FilterItem) payload;
                // The dialog is dismissed before the analytics call. The event records event type
                // Cancel, the fragment's filter type name and the tapped item's label.
                dialog.dismiss();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Cancel", "Filter", adapter.fragment.filterType.name(), "Value", item.label);
                return;
            }
            default: {
                DeleteAccountActivity activity = (DeleteAccountActivity) target;
                EditText input = (EditText) payload;
                int flags = DeleteAccountActivity.DEFAULT_STATE;
                DeleteAccountActivity.DeleteAccountStep errorStep = DeleteAccountActivity.DeleteAccountStep.SHOW_ERROR_MESSAGE;
                // The match ignores case but not spaces. "delete" and "Delete" pass, while "
                // DELETE" or "DELETE " fail and show the mistyped-word message with DELETE filled
                // in.
                if ("DELETE".equalsIgnoreCase(input.getText().toString())) {
                    // The banner event is tracked for every matching confirmation before the
                    // connection check, so it is logged even when no request is sent because the
                    // device is offline.
                    activity.analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "Delete", "Banner", "Account deletion confirmation");
                    if (CompatUtils.isNetworkConnected()) {
                        // With a connection, deleteUser is enqueued for
                        // CoreApplication.getUserId(), and its result goes to a DeleteUserCallback
                        // for this activity.
                        androidx.recyclerview.widget.f_2.restInterface().deleteUser(CoreApplication.getUserId()).enqueue(new DeleteUserCallback(activity));
                    } else {
                        activity.showStep(errorStep, activity.getString(R.string.please_make_sure_you_are_online));
                    }
                } else {
                    activity.showStep(errorStep, activity.getString(R.string.it_seems_like_you_mistyped_the_word_if_you_want_to_delete_your_account_type_x, "DELETE"));
                }

                return;
            }
        }
    }
}

/*
 * Click handler for two comment actions chosen by the action code: 0, used for the edit link on
 * the user's own comment, opens a dialog offering edit, delete and cancel, while any other value,
 * used for the report button, starts the report screen for the comment. Both branches get their
 * Context by casting the adapter's host to CommentFeedActivity.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.listeners.DialogClickHandler;

import soltator.web.app.R;

public final class CommentMenuListener implements View.OnClickListener {

    public final int action;
    public final CommentFeedAdapter holder;
    public final CommentBasic comment;

    public CommentMenuListener(CommentFeedAdapter holder, CommentBasic comment, int action) {
        this.action = action;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Show the edit comment menu
            case 0: {

                CommentFeedAdapter adapter = holder;
                CommentBasic comment = this.comment;
                // Throws ClassCastException if the host is not a CommentFeedActivity.
                Context context = (CommentFeedActivity) adapter.host;

                // The order here fixes the indices the dialog reports to DialogClickHandler: 0
                // edit, 1 delete, 2 cancel.
                final CharSequence[] items = {context.getString(R.string.edit),
                        context.getString(R.string.delete), context.getString(R.string.cancel)};

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.editComment));
                builder.setItems(items,
                        new DialogClickHandler(0, context, comment));
                builder.show();
                break;
            }
            // Open the report screen for the comment
            default: {
                CommentFeedAdapter adapter = holder;
                CommentBasic comment = this.comment;
                Context context = (CommentFeedActivity) adapter.host;
                Intent intent = new Intent(context, UGCReportTypeWithBottomSheetBehaviour.class);
                // The report screen receives the object type and the comment id as extras.
                intent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.COMMENT);
                intent.putExtra("UGC_REPORT_OBJECT_ID", comment.id);
                context.startActivity(intent);
                break;
            }
        }

    }
}

/*
 * Opens the style detail page for the id captured at construction, then records a read-more event
 * with the object name. Each item needs its own listener, because the id and name are fixed
 * fields.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;

public final class StylePageClickListener implements View.OnClickListener {
    public final long objectId;
    public final String objectName;
    public final TasteProfileSearchSignalBaseActivity activity;

    public StylePageClickListener(TasteProfileSearchSignalBaseActivity activity, long objectId, String objectName) {
        this.activity = activity;
        this.objectId = objectId;
        this.objectName = objectName;
    }

    @Override
    public final void onClick(View view) {
        TasteProfileSearchSignalBaseActivity activity = this.activity;
        long objectId = this.objectId;
        String objectName = this.objectName;
        int i = TasteProfileSearchSignalBaseActivity.DEFAULT_POSITION;
        Intent intent = new Intent(activity, StylePageDetailActivity.class);
        // The intent carries only the id under object_id; the name is used just for tracking.
        intent.putExtra("object_id", objectId);
        activity.startActivity(intent);
        // Tracked after the new activity is started, using the current activity's tracking type.
        activity.trackReadMore(activity.getTrackingType(), objectName);
    }
}

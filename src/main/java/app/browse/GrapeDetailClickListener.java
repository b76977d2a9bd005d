/*
 * Opens GrapeDetailActivity for the grape shown on a GrapePageDetailActivity when the listener's
 * single-click callback fires.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;

public final class GrapeDetailClickListener extends SingleClickListener {
    public final GrapePageDetailActivity activity;

    public GrapeDetailClickListener(GrapePageDetailActivity grapePageDetailActivity) {
        this.activity = grapePageDetailActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        Intent intent = new Intent(this.activity, GrapeDetailActivity.class);
        // The grape is identified only by the page's objectId, passed as the "object_id" extra.
        intent.putExtra("object_id", this.activity.objectId);
        this.activity.startActivity(intent);
    }
}

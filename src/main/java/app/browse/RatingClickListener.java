/*
 * Dispatches on a kind fixed at construction. Kind 0 calls the owner's updateState(false). Any
 * other kind opens the rating list screen by class name, passing the owner's search filters with
 * the sort set to "0" and, for grape pages only, a flag to hide blends.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import app.cards.FilterKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Ratings click handler: kind 0 (the title) opens the page detail with its description collapsed,
 * any other kind opens the rating list.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDetailActivity owner;

    public RatingClickListener(BaseDetailActivity baseDetailActivity, int n) {
        this.kind = n;
        this.owner = baseDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.owner.updateState(false);
                return;
            }
            default: {
                BaseDetailActivity baseDetailActivity = this.owner;
                // Throws NullPointerException right away if the owner is null.
                baseDetailActivity.getClass();
                Intent intent = new Intent();
                // The screen is named by a string, so a missing class only shows up at
                // startActivity, as ActivityNotFoundException.
                intent.setClassName(baseDetailActivity, "com.soltator.activities.RatingListActivity");
                HashMap hashMap = baseDetailActivity.getSearchFilters();
                // Any existing SORT entry is overwritten by a mutable one-element list holding the
                // string "0".
                hashMap.put(FilterKey.SORT, new ArrayList<String>(Collections.singletonList(String.valueOf(0))));
                // For non-grape pages HIDE_BLENDED is absent rather than false.
                if (ObjectTypeId.GRAPE.equals(baseDetailActivity.getObjectTypeId())) {
                    intent.putExtra("HIDE_BLENDED", true);
                }
                // The HashMap is passed as a Serializable extra under "sort_and_filter_selection".
                intent.putExtra("sort_and_filter_selection", hashMap);
                baseDetailActivity.startActivity(intent);
                return;
            }
        }
    }
}

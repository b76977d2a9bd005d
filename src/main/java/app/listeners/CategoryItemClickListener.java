/*
 * Finishes the category picker when a list row is tapped, handing the row's item back as the
 * result's "categoryName" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.SelectCategoryActivity;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectCategoryActivity categoryActivity;

    public CategoryItemClickListener(SelectCategoryActivity args) {
        this.categoryActivity = args;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        Intent backIntent = new Intent();
        // The cast expects the adapter to hold Strings; any other item type throws
        // ClassCastException here.
        backIntent.putExtra("categoryName", (String) parent.getItemAtPosition(position));
        // -1 is Activity.RESULT_OK, so the caller receives a successful result.
        this.categoryActivity.setResult(-1, backIntent);
        this.categoryActivity.supportFinishAfterTransition();
    }

}

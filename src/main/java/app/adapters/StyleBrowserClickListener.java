/*
 * Opens the style browser from the taste profile list's footer row, passing the adapter's browse
 * type as the object type.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.StyleBrowserActivity;

public final class StyleBrowserClickListener extends SingleClickListener {

        public final TasteProfileAdapter adapter;

        public StyleBrowserClickListener(TasteProfileAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSingleClick(View v) {
            // No screen is launched once the adapter's activity is finishing.
            if (!adapter.activity.isFinishing()) {
                Intent intent = new Intent(adapter.activity, StyleBrowserActivity.class);
                intent.putExtra("object_type", adapter.browseType);
                adapter.activity.startActivity(intent);
            }
        }
    }

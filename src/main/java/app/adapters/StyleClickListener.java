/*
 * Reports a tap on an unrated row to the adapter's listener, passing a null selection and the
 * row's table id.
 */
package app.adapters;

import android.view.View;

import com.soltator.SingleClickListener;

public final class StyleClickListener extends SingleClickListener {
    public final StyleBrowserAdapter adapter;
    public final long styleId;

    public StyleClickListener(StyleBrowserAdapter adapter, long styleId) {
        this.adapter = adapter;
        this.styleId = styleId;
    }

    @Override
    public void onSingleClick(View view) {
        adapter.listener.onStyleSelected(null, styleId);
    }
}

/*
 * Renders a disabled "show more" row that, when tapped, opens AllRegionalStylesForCountry for this
 * item's country code. The activity is held through a WeakReference, so the item does not keep it
 * alive, and a tap after the activity is gone does nothing. getView only inflates and tags the
 * row, then attaches this item as its click listener.
 */
package app.ui.listitems;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.activities.AllRegionalStylesForCountry;
import com.soltator.activities.AllWinesStylesActivity;

import java.lang.ref.WeakReference;

import soltator.web.app.R;

public final class ShowMoreItem implements ListItem, View.OnClickListener {

    /**
     * Weak, so a list that keeps this item does not keep the activity from being collected.
     */
    public WeakReference<AllWinesStylesActivity> activityRef;

    public String countryCode;

    public ShowMoreItem(AllWinesStylesActivity context, String countryCode) {
        this.activityRef = new WeakReference<>(context);
        this.countryCode = countryCode;
    }

    @Override
    public int getViewType() {
        // View type 3 is used only by this class among the items shown, so recycled views passed
        // here come from this layout.
        return 3;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ShowMoreViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.show_more_allwinestyle, parent, false);
            holder = new ShowMoreViewHolder();
            holder.showMoreView = (TextView) convertView.findViewById(R.id.show_more);
            convertView.setTag(holder);
        } else {
            holder = (ShowMoreViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind, so a recycled row opens this item's country and
        // not the one it showed before.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing when the reference was never set or the activity has already been
        // collected.
        if (activityRef != null && activityRef.get() != null) {
            Context context = activityRef.get();
            Intent intent = new Intent(context, AllRegionalStylesForCountry.class);
            // The country code is passed under the "countryCode" extra exactly as stored,
            // including when it is null.
            intent.putExtra("countryCode", countryCode);
            context.startActivity(intent);
        }
    }

    public static final class ShowMoreViewHolder {
        public TextView showMoreView;
    }
}

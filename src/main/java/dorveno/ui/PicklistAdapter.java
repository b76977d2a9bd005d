/*
 * Spinner adapter that puts a hint header row ahead of a list of Option entries. Position 0 always
 * maps to the header, whose label comes from a string resource and whose value is null. Every
 * later position maps to the backing list at position minus one. The closed selection view and
 * each drop-down row share createView and differ only in the layout they inflate.
 */
package dorveno.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import java.util.ArrayList;

public final class PicklistAdapter extends ArrayAdapter {
    public final Option header;

    public PicklistAdapter(Context context, int headerResourceId, ArrayList objects) {
        super(context, 0, objects);
        this.header = new Option(null, context.getString(headerResourceId));
    }

    public final int getCount() {
        // One extra slot is counted for the header: three options give a count of 4, and an empty
        // list still gives 1, so the hint can show.
        return super.getCount() + 1;
    }

    @Override
    public final Object getItem(int position) {
        if (position == 0) return header;
        return (Option) super.getItem(position - 1);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, R.layout.pre_chat_field_picklist_selection, convertView, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, R.layout.pre_chat_field_picklist_option, convertView, parent);
    }

    public final SalesforceTextView createView(int position, int layoutId, View convertView, ViewGroup parent) {
        SalesforceTextView textView;
        // A recycled view is reused only when it is a SalesforceTextView, since the cast below
        // needs that type; otherwise a fresh view is inflated from the given layout.
        if (convertView == null || !(convertView instanceof SalesforceTextView)) {
            // inflate the view
            textView = (SalesforceTextView) android.support.v4.media.ViewHelper.inflate(parent, layoutId, parent, false);
        } else {
            textView = (SalesforceTextView) convertView;
        }

        // Position 0 is the hint header; the real options follow it
        final Option item;
        if (position == 0) {
            item = header;
        } else {
            item = (Option) super.getItem(position - 1);
        }

        if (item != null) {
            textView.setText(item.label);
        }

        return textView;
    }

    public static final class Option {
        public final String label;
        public final Object value;

        public Option(Object value, String label) {
            this.label = label;
            this.value = value;
        }
    }
}

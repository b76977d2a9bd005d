/*
 * Supplies one row with a title and a toggle switch to a multi-type RecyclerView adapter. The
 * checked field holds the switch state: it seeds the toggle when the holder is created, and
 * SwitchCheckedListener writes it back on each user change.
 */
package app.filter.ui;

import android.support.v4.media.ViewHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DismissCallback;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import soltator.web.app.R;

/**
 * Adapter item for displaying a toggle switch.
 */
public final class SwitchBinder extends DataBinder {
    public final String title;
    public final SwitchCallbacks callbacks;
    /**
     * Current toggle state; SwitchCheckedListener keeps it in step with the switch.
     */
    public boolean checked;

    public SwitchBinder(MultiTypeRecyclerAdapter host, String title, boolean checked, DismissCallback callbacks) {
        super(host);
        this.title = title;
        this.checked = checked;
        // Assigning a DismissCallback to this field requires DismissCallback to be a
        // SwitchCallbacks.
        this.callbacks = callbacks;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding does nothing beyond the cast; the title and state are applied at creation.
        SwitchViewHolder h = (SwitchViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        SwitchViewHolder holder = new SwitchViewHolder(ViewHelper.inflate(parent, R.layout.binder_switch, parent, false));
        holder.title.setText(title);
        // The state is set before the listener is attached, so seeding the toggle does not fire
        // the change handler.
        holder.toggle.setChecked(checked);
        holder.toggle.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        return holder;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * When a toggle is turned on/off.
     */
    public interface SwitchCallbacks {

    }

    /**
     * Items in the list.
     */
    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final SwitchCompat toggle;
        public final TextView title;

        public SwitchViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(android.R.id.text1);
            toggle = (SwitchCompat) v.findViewById(R.id.binder_switch);
        }
    }
}

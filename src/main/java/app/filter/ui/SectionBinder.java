/*
 * Supplies a single header row showing a fixed title to a multi-type RecyclerView adapter.
 */
package app.filter.ui;

import android.support.v4.media.ViewHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import soltator.web.app.R;

public final class SectionBinder extends DataBinder {
    public final String title;

    public SectionBinder(MultiTypeRecyclerAdapter host, String title) {
        super(host);
        this.title = title;

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only casts the holder, so a holder of another type fails with ClassCastException;
        // nothing is rebound per position.
        SectionViewHolder h = (SectionViewHolder) holder;
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        SectionViewHolder holder = new SectionViewHolder(ViewHelper.inflate(parent, R.layout.binder_section, parent, false));
        // The title is written once, when the holder is created, since binding leaves the label
        // untouched.
        holder.label.setText(title);
        return holder;
    }

    @Override
    public int getCount() {
        // One header row regardless of any data.
        return 1;
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public SectionViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(android.R.id.text1);
        }
    }
}

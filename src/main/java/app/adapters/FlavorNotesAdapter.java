/*
 * Shows the notes in items as TextViews. Each bind sets the note's keyword name, colors the text
 * from its flavor group's color resource and keeps that resource id in the view's tag, then gives
 * the view a fresh click dispatcher.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.ArrayList;
import java.util.List;

import app.dialog.listeners.ClickDispatcher;
import app.handlers.ActionTuple;

/**
 * The row of flavor notes inside a wine card: each note's name in its flavor group's color. A tap
 * on a note opens the card's wine, as a tap on the card does.
 */
public final class FlavorNotesAdapter extends RecyclerView.Adapter<FlavorNotesAdapter.NoteViewHolder> {
    public final ActionTuple tuple;
    /**
     * A raw list of FlavorKeywordAndGroup items; a null list counts as empty.
     */
    public List items = new ArrayList();

    public FlavorNotesAdapter(ActionTuple tuple) {
        this.tuple = tuple;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView. It is not attached here because the RecyclerView
        // adds it.
        TextView noteText = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_view_flavor_note, parent, false);
        return new NoteViewHolder(noteText);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        // An item of any other type throws ClassCastException at bind.
        FlavorKeywordAndGroup note = (FlavorKeywordAndGroup) items.get(position);
        Context context = holder.noteText.getContext();
        int colorResourceId = note.flavorGroup.getColorResourceId();
        holder.noteText.setText(note.flavorKeyword.name);
        holder.noteText.setTag(Integer.valueOf(colorResourceId));
        holder.noteText.setTextColor(ContextCompat.getColor(context, colorResourceId));
        // A new dispatcher on each bind replaces the listener a recycled view kept from its
        // previous note.
        holder.noteText.setOnClickListener(new ClickDispatcher(this, 26));
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView noteText;

        public NoteViewHolder(TextView noteText) {
            super(noteText);
            this.noteText = noteText;
        }
    }
}

/*
 * Feeds a list of log entries to a RecyclerView through OptionalHeaderAdapter. The entries list is
 * the data: getCount reports its size, createViewHolder inflates one log_entry row and
 * bindViewHolder fills the row at a position. Each entry's type decides between a single-line
 * message view and a multi-line view, whose text is either plain or parsed from HTML. An optional
 * action button and a row click listener are also set from the entry. removeEntry deletes by type
 * and tells the adapter which position went away.
 */
package app.reviews;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import codes.FieldTypeCodes;
import app.ui.StableIdAdapter;

import java.util.ArrayList;
import java.util.Objects;

import soltator.web.app.R;

public final class LogEntryAdapter extends OptionalHeaderAdapter
{
    public static final int DEFAULT_TYPE = 0;

    /**
     * bindViewHolder indexes this list directly by position, so a change to it needs a matching
     * notification before the next bind.
     */
    public final ArrayList<LogEntry> entries = new ArrayList<>();

    public final AppCompatActivity activity;

    public LogEntryAdapter(StableIdAdapter adapter, AppCompatActivity activity)
    {
        super(adapter);
        // Stable ids are switched off on the wrapped adapter, so rows are tracked by position, the
        // value removeEntry reports.
        adapter.setHasStableIds(false);
        this.activity = activity;
    }

    /**
     * Removes only the first entry whose type equals entryType and stops, so later duplicates
     * stay. With no match nothing changes and nothing is notified. Example: types [2, 5, 5] and
     * removeEntry(5) removes index 1 and notifies position 1, leaving [2, 5].
     */
    public final synchronized void removeEntry(int entryType)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            if (Objects.equals(entryType, entries.get(i).type))
            {
                entries.remove(i);
                notifyItemRemovedAt(i);
                return;
            }
        }
    }

    @Override
    public final int getCount()
    {
        return entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        return new LogEntryViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.log_entry, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LogEntryViewHolder logEntryHolder = (LogEntryViewHolder) holder;
        LogEntry entry = entries.get(position);

        // Types matching 4 or 6 use the multi-line view. messageText is made INVISIBLE, so it
        // still takes its space. Every other type shows messageText and removes the multi-line
        // view with GONE.
        if (FieldTypeCodes.matches(4, entry.type))
        {
            logEntryHolder.messageText.setVisibility(View.INVISIBLE);
            logEntryHolder.multilineText.setVisibility(View.VISIBLE);
            logEntryHolder.multilineText.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
            logEntryHolder.multilineText.setText(entry.text);

        }
        else if (FieldTypeCodes.matches(6, entry.type))
        {
            logEntryHolder.messageText.setVisibility(View.INVISIBLE);
            logEntryHolder.multilineText.setVisibility(View.VISIBLE);
            logEntryHolder.multilineText.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);

            // For this type the text is parsed as HTML, so markup in it is shown as styled spans,
            // not raw tags.
            Spanned s = Html.fromHtml(entry.text, 0);

            logEntryHolder.multilineText.setText(s);
        }
        else
        {
            logEntryHolder.messageText.setText(entry.text);
            logEntryHolder.messageText.setVisibility(View.VISIBLE);
            logEntryHolder.messageText.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
            logEntryHolder.multilineText.setVisibility(View.GONE);
        }

        // The action button appears only when both its text and icon resources are set. Its click
        // goes to the entry's actionListener.
        if (entry.actionTextRes == null || entry.iconRes == null)
        {
            logEntryHolder.actionText.setVisibility(View.GONE);
        }
        else
        {
            logEntryHolder.actionText.setVisibility(View.VISIBLE);
            logEntryHolder.actionText.setText(entry.actionTextRes);
            logEntryHolder.actionText.setCompoundDrawablesWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
            logEntryHolder.actionText.setOnClickListener(entry.actionListener);
        }

        // Set on every bind, which replaces whatever listener the recycled row held for its
        // previous entry.
        logEntryHolder.itemView.setOnClickListener(entry.onClick);
    }

    /**
     * Looks up the row's three text views once, so binds reuse them without searching the view
     * tree again.
     */
    public static final class LogEntryViewHolder extends RecyclerView.ViewHolder
    {
        //region Members (3)

        public final TextView messageText;
        public final TextView actionText;
        public final TextView multilineText;

        //endregion

        //region Constructors (1)

        public LogEntryViewHolder(View itemView)
        {
            super(itemView);
            messageText = (TextView) itemView.findViewById(com.facebook.R.id.message);
            actionText = (TextView) itemView.findViewById(R.id.action);
            multilineText = (TextView) itemView.findViewById(R.id.multiline);
        }

        //endregion
    }
}

package app.ui;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter over the rows of a cursor, one item per row. Asking for a row's id moves the cursor to
 * that row, so a bind that follows reads the right row.
 */
public abstract class BaseWineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Cursor cursor;

    public BaseWineAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Binds the row the cursor is on.
     */
    public abstract void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * The row's "_id" column, or its first column when it has none.
     */
    @Override
    public long getItemId(int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            return RecyclerView.NO_ID;
        }
        int idColumn = cursor.getColumnIndex("_id");
        return cursor.getLong(idColumn >= 0 ? idColumn : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        bindCursor(holder, cursor);
    }

    /**
     * Shows the new cursor and hands back the old one, which the caller closes.
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            return null;
        }
        cursor = newCursor;
        notifyDataSetChanged();
        return oldCursor;
    }
}

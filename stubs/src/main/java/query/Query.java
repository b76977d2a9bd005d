package query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): a content provider query for the given columns of one uri.
 */
public final class Query {
    public final Context context;
    public final Uri uri;
    public final String[] projection;

    public Query(Context context, Uri uri, String[] projection) {
        this.context = context;
        this.uri = uri;
        this.projection = projection;
    }

    public final Cursor load() {
        return context.getContentResolver().query(uri, projection, null, null, null);
    }
}

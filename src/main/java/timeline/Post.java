/*
 * Timeline entry with a fixed id, title, timestamp and attachment array, plus an enabled flag and
 * an optional PostExtras marker object.
 */
package timeline;

import chat.session.IndexedLabel;

import entries.IdentifiedEntry;

import java.util.Date;

public final class Post implements IdentifiedEntry {
    @Override
    public String getId() { return id; };

    public final String id;

    public final Date timestamp;
    @Override
    public Date getTimestamp() { return timestamp; }
    public boolean enabled;

    public final String title;
    public final IndexedLabel[] attachments;
    public interface PostExtras { }

    public PostExtras extras;

    public Post(String id,
                String title,
                Date timestamp,
                IndexedLabel... attachments){
        // Varargs attachments are stored as the given array, so a call with none yields an empty
        // array. enabled starts true and extras stays null.
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.attachments = attachments;
        this.enabled = true;
    }
}

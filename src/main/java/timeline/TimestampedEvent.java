/*
 * Timestamped entry without an id, holding a fixed EventImage array passed as varargs and an
 * optional EventExtras marker that stays null until assigned.
 */
package timeline;

import chat.session.EventImage;

import entries.TimestampedEntry;

import java.util.Date;

public final class TimestampedEvent implements TimestampedEntry {
    public final Date timestamp;

    @Override
    public final Date getTimestamp() { return timestamp; }
    public final EventImage[] images;
    public interface EventExtras { }

    public EventExtras extras;

    public TimestampedEvent(Date timestamp, EventImage... images){
        this.timestamp = timestamp;
        this.images = images;
    }
}

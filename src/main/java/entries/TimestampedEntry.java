package entries;

import java.util.Date;

/**
 * An entry of a timeline, placed by the time it happened.
 */
public interface TimestampedEntry {
    Date getTimestamp();
}

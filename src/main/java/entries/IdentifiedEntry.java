package entries;

/**
 * A timeline entry that also carries its own id.
 */
public interface IdentifiedEntry extends TimestampedEntry {
    String getId();
}

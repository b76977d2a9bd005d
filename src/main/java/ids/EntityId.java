/*
 * Immutable holder for a single long identifier value.
 */
package ids;

public final class EntityId {
    public final long rawId;

    public EntityId(long rawId) {
        this.rawId = rawId;
    }
}

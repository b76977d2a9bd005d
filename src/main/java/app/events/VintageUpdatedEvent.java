/*
 * Holds a wildcard list by reference; elements read back only as Object.
 */
package app.events;

import java.util.List;

public final class VintageUpdatedEvent {
    public final List<?> items;

    public VintageUpdatedEvent(List<?> items) {
        this.items = items;
    }
}

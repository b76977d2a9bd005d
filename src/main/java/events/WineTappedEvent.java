package events;

/**
 * Posted when a wine of a band list was opened; carries the band's position in the market list.
 */
public final class WineTappedEvent {
    public final int bandPosition;

    public WineTappedEvent(int bandPosition) {
        this.bandPosition = bandPosition;
    }
}

package events;

/**
 * Posted when a wine of a market band was opened; carries the band's id.
 */
public final class BandEvent {
    public final int bandId;

    public BandEvent(int bandId) {
        this.bandId = bandId;
    }
}

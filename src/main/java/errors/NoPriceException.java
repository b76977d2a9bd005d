package errors;

/**
 * Thrown when a vintage has neither a market price nor a median price to show.
 */
public class NoPriceException extends Exception {

    public final long vintageId;

    public NoPriceException(long vintageId) {
        super("No price for vintage " + vintageId);
        this.vintageId = vintageId;
    }
}

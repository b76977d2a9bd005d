package app.offline;

/**
 * A load that needed the network failed while offline; the message names what could not be
 * loaded.
 */
public class OfflineException extends Exception {

    public OfflineException(String message) {
        super(message);
    }
}

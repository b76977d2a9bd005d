package errors;

/**
 * Reported when an adventure screen is opened for an adventure that is not stored.
 */
public class MissingAdventureException extends Exception {

    public MissingAdventureException() {
        super("Adventure not found");
    }
}

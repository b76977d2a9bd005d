package chat.session;

/**
 * A keyed parameter that may be required.
 */
public interface Checkable {

    /**
     * The identifier for the parameter.
     */
    String getKey();

    /**
     * Whether the parameter is required.
     */
    boolean isRequired();
}

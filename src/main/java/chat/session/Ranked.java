package chat.session;

/**
 * Values or options that can be ordered in sequence.
 */
public interface Ranked {

    /**
     * The name or title associated with this value.
     */
    String getTitle();

    /**
     * The number or position of this value in a sequence.
     */
    int getOrder();

}

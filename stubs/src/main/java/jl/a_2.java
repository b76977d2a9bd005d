package jl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat core's argument checks.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Throws IllegalArgumentException with the message when the text is null or empty.
     */
    public static String d(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}

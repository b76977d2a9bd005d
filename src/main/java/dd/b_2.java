package dd;

/**
 * Carries no data; posted on the event bus when the net promoter score could not be fetched (the
 * job was cancelled or the server refused).
 */
public final class b_2 {

    public b_2() {
    }
}

package net.ellazo;

/**
 * Carries no data; posted on the event bus once the server answered the deletion of an activity
 * comment.
 */
public final class Analysis {

    public Analysis() {
    }
}

package chat.session;

/**
 * Tracking the status of a request.
 */
public enum RequestStatus {

    /**
     * The request has been made and is awaiting a response of some kind.
     */
    Requested,

    /**
     * The request has been completed.
     */
    Completed,

    /**
     * The request has been canceled.
     */
    Canceled,

    /**
     * The request has failed.
     */
    Failed,

    /**
     * The request has encountered a local error.
     */
    LocalError

}

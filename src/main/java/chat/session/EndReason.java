package chat.session;

/**
 * Reasons for the session to end.
 */
public enum EndReason {

    /**
     * The agent ended the chat session.
     */
    EndedByAgent,

    /**
     * The visitor ended the chat.
     */
    EndedByClient,

    /**
     * No agents were available.
     */
    NoAgentsAvailable,

    /**
     * The agent did not respond in time.
     */
    RendaVanTimeout,

    /**
     * A network error has occurred.
     */
    NetworkError,

    /**
     * Verification error.
     */
    VerificationError,

    /**
     * The reason is unknown.
     */
    Unknown

}

package chat.session;

/**
 * States of the session during initialization and interaction.
 */
public enum ConnectionState {

    /**
     * State when ready.
     */
    Ready,

    /**
     * State for pending verification.
     */
    Verification,


    /**
     * State for pending initialization.
     */
    Initializing,


    /**
     * State for attempting a connection.
     */
    Connecting,


    /**
     * State while waiting for an agent.
     */
    InQueue,


    /**
     * State when interacting with an agent.
     */
    Connected,


    /**
     * State when ending the current chat session.
     */
    Ending,


    /**
     * State when disconnected from a chat session.
     */
    Disconnected;

}

package app.chat.files;

/**
 * A file the agent asked the user for.
 */
public class AgentFile {
}

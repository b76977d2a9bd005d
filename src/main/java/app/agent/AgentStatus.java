package app.agent;

/**
 * The availability of the chat's agents.
 */
public class AgentStatus {
}

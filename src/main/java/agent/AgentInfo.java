package agent;

/**
 * The chat agent as the chat screens show it: id, display name and avatar address.
 */
public class AgentInfo {

    public final String id;
    public final String name;
    public final String avatarUrl;

    public AgentInfo(String id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }
}

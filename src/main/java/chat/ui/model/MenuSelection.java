package chat.ui.model;

import java.util.Date;

/**
 * The user's choice from a chat bot menu, shown in the feed as the user's own message.
 */
public class MenuSelection {

    public final String visitorName;
    public final String label;
    public final Date timestamp;

    public MenuSelection(String visitorName, String label, Date timestamp) {
        this.visitorName = visitorName;
        this.label = label;
        this.timestamp = timestamp;
    }
}

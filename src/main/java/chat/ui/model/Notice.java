package chat.ui.model;

/**
 * A notice in the feed, its text given as a string resource.
 */
public class Notice {

    public final int textRes;

    public Notice(int textRes) {
        this.textRes = textRes;
    }
}

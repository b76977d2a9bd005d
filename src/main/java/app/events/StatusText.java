/*
 * Pairs a Status with a string; the constructor takes the status first.
 */
package app.events;

import com.soltator.jsonModels.Status;

public final class StatusText {

    public final String text;
    public final Status status;

    public StatusText(Status status, String str) {
        this.text = str;
        this.status = status;
    }
}

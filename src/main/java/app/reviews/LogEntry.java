package app.reviews;

import android.view.View;

/**
 * One row of a vintage's log: its kind, icon and text, what a tap on it does, and an optional action
 * (icon, label and listener) shown beside it.
 */
public final class LogEntry {
    public final int type;
    public final int icon;
    public final String text;
    public final View.OnClickListener onClick;
    public final Integer iconRes;
    public final Integer actionTextRes;
    public final View.OnClickListener actionListener;

    public LogEntry(int type, int icon, String text, View.OnClickListener onClick, Integer iconRes, Integer actionTextRes, View.OnClickListener actionListener) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.onClick = onClick;
        this.iconRes = iconRes;
        this.actionTextRes = actionTextRes;
        this.actionListener = actionListener;
    }
}

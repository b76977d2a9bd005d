package app.netpromoter;

/**
 * Posted when the net promoter prompt job is cancelled, so no prompt is shown; it carries no data.
 */
public final class NetPromoterPrompBlockedEvent {
}

package events;

/**
 * Posted after a wine info report (correction) was saved; carries no data.
 */
public final class CorrectionsUpdatedEvent {
}

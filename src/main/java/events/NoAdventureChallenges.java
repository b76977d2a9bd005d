package events;

/**
 * Posted when a rated wine completed no pending adventure challenge; carries no data.
 */
public final class NoAdventureChallenges {
}

package winetypes;

/**
 * Entries of a wine-type section that are no WineType value: NATURAL is the natural wine entry
 * (id -1 in the section's ids).
 */
public enum ExtraWineType {
    NATURAL
}

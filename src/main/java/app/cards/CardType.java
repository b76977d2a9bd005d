package app.cards;

/**
 * Cards of the explorer section that can be moved together.
 */
public enum CardType {
    COUNTRIES,
    TYPES,
    STYLES
}

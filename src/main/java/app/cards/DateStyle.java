package app.cards;

/**
 * How a date is shown: SHORT as relative "ago" text, FULL as the absolute date.
 */
public enum DateStyle {
    SHORT,
    FULL
}

/*
 * Carries no data; handlers can distinguish it only by class.
 */
package app.events;

public final class PromoterScoreUpdated {
}

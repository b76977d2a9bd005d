/*
 * Fieldless marker class; there is nothing to read from it.
 */
package app.events;

public final class OnboardingRefreshEvent {
}

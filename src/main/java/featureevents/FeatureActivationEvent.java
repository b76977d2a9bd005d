package featureevents;

/**
 * Has no fields; only its type carries the signal that a feature was switched on.
 */
public final class FeatureActivationEvent {
}

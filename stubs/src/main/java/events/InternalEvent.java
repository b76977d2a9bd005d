// Stand-in for the Split.io Android SDK's internal event names (the feature-flag SDK, not served from Maven Central).
package events;

/**
 * Internal milestones of the feature-flag client.
 */
public enum InternalEvent {
    MY_SEGMENTS_LOADED_FROM_STORAGE
}

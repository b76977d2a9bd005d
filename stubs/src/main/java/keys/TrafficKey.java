// Stand-in for the Split.io Android SDK's key (not served from Maven Central).
package keys;

/**
 * The id that experiments assign treatments for.
 */
public final class TrafficKey {

    public final String matchingKey;

    public TrafficKey(String matchingKey) {
        this.matchingKey = matchingKey;
    }
}

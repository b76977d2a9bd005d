// Stand-in for the Split.io Android SDK's treatment-with-config result (not served from Maven Central).
package experiments;

/**
 * A treatment and the JSON configuration attached to it (null when there is none).
 */
public final class TreatmentResult {

    public final String treatment;
    public final String config;

    public TreatmentResult(String treatment, String config) {
        this.treatment = treatment;
        this.config = config;
    }
}

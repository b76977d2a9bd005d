// Stand-in for the Split.io Android SDK's experiment definition (not served from Maven Central).
package io.split.android.client.dtos;

import java.util.Map;

/**
 * One experiment definition: its name, the treatment it gives and the configuration of each
 * treatment.
 */
public class Split {
    public String name;
    public String defaultTreatment;
    public Map<String, String> configurations;
}

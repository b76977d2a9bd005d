// Stand-in for androidx.metrics.performance's PerformanceMetricsState.StateInfo (metrics-performance), which no
// registry serves here: one named UI state and its value, as kept for the frames it spans.
package metrics;

public class PageScrollStateEntry {
    public final String name;
    public final String value;

    public PageScrollStateEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // The pager's scroll state, under the name its callers look it up by.
    public PageScrollStateEntry(String value) {
        this("onPageScrollStateChanged", value);
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}

package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The source name shown and reported for a wine list (search, top lists, cart, explorer)
public class AnalyticsSourceTest {

    @Test
    public void someSourcesAreReportedUnderASharedName() {
        assertEquals("Top Lists", AnalyticsSource.toDisplayName(AnalyticsSource.TOPLIST_VC));
        assertEquals("Top Lists", AnalyticsSource.toDisplayName(AnalyticsSource.TOPLIST_EDITORAIL));
        assertEquals("Cart - Upselling", AnalyticsSource.toDisplayName(AnalyticsSource.SINGLE_CART));
        assertEquals("News feed", AnalyticsSource.toDisplayName(AnalyticsSource.NEWSFEED));
        assertEquals("WE results", AnalyticsSource.toDisplayName(AnalyticsSource.WINE_EXPLORER));
    }

    @Test
    public void otherSourcesReportTheirLabelAndNoSourceIsUnknown() {
        assertEquals("Scan", AnalyticsSource.toDisplayName(AnalyticsSource.SCAN));
        assertEquals("unknown", AnalyticsSource.toDisplayName(AnalyticsSource.UNKNOWN));
        assertEquals("Unknown", AnalyticsSource.toDisplayName(null));
    }
}

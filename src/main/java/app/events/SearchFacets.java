/*
 * Pairs search facets with an enabled flag; only the two-argument constructor yields an instance.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.Facets;

public final class SearchFacets {
    public final Facets facets;
    public final boolean enabled;

    public SearchFacets() {
        // Always fails with a NullPointerException.
        throw null;
    }

    public SearchFacets(Facets facets, boolean enabled) {
        this.facets = facets;
        this.enabled = enabled;
    }
}

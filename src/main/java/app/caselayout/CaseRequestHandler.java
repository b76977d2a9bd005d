/*
 * Holds what a SnapshotCachingLoader of CaseInfo needs for case tabs: the source request, data
 * source, client holder and service locator. Each instance creates its own new CaseBundle as its
 * cache, so cached data is not shared between handlers.
 */
package app.caselayout;

import app.cache.cases.DataSource;
import app.cases.CaseBundle;
import client.ClientHolder;
import di.ServiceLocator;
import domain.CaseInfo;
import app.sources.CaseTabsSource;

public final class CaseRequestHandler extends SnapshotCachingLoader<CaseInfo> {
    public final CaseTabsSource request;
    public final ServiceLocator session;
    public final DataSource context;
    public final CaseBundle cache;
    public final ClientHolder parent;

    public CaseRequestHandler(final CaseTabsSource request, final DataSource context, final ClientHolder parent, final ServiceLocator session) {
        this.request = request;
        this.session = session;
        this.cache = new CaseBundle();
        this.context = context;
        this.parent = parent;
    }
}

/*
 * Reacts to a loaded community list by finding the entry whose name equals the requested community
 * name. If that entry's id differs from the bundle key, it stores the id, emits a snapshot and
 * starts a case feed load for that community. ChatQueueObserver writes the loaded feed into the
 * same bundle. The feed task is tracked in session.pending so the shared completion check waits
 * for it, and only the latest feed task is kept, the earlier one being cancelled.
 */
package app.chat.task;

import app.cache.cases.DataSource;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseBundle;

import app.sources.CaseTabsSource;
import app.sources.CaseFeedSource;

import client.ClientHolder;

import domain.CommunityData;
import domain.PageLinks;

import app.request.cache.CachedOperation;

import app.tasks3.Task;

import di.ServiceLocator;

import java.util.List;

public final class ChatMessagesObserver extends ChatTaskObserver<List<CommunityData>> {

    public final ClientHolder cache;
    public final CaseBundle data;
    public final CaseTabsSource feedRequest;
    public final DataSource dataSource;
    public final ServiceLocator services;

    public ChatMessagesObserver(SnapshotCachingLoader session,
                                CaseTabsSource feedRequest,
                                CaseBundle data,
                                ServiceLocator services,
                                DataSource dataSource,
                                ClientHolder cache) {
        super(session);
        this.data = data;
        this.services = services;
        this.dataSource = dataSource;
        this.cache = cache;
        this.feedRequest = feedRequest;
    }

    /**
     * The feed task started by the most recent community change; a later change cancels it before
     * replacing it.
     */
    public Task<PageLinks> pendingTask;

    @Override public final void onSuccess(Task<?> completed, List<CommunityData> result) {
        String communityId = null;
        String communityName = feedRequest.communityName;
        // The first name match wins; with no match communityId stays null and nothing below runs.
        for (CommunityData entry : result) {
            if (entry.getName().equals(communityName)) {
                communityId = entry.getId();
                break;
            }
        }

        // Example: with key "A", a matching id "A" triggers no reload, while id "B" sets the key
        // to "B" and loads B's feed.
        boolean changed = communityId != null && !communityId.equals(data.key);

        if (changed) {
            data.key = communityId;
            session.emitSnapshot();

            // Load the feed of the new community and drop the request started for the previous one.
            CachedOperation caseFeed = services.getCaseFeed(newCaseFeedSource(communityId),
                                                            dataSource,
                                                            cache);
            caseFeed.execute();
            Task<PageLinks> task = caseFeed.result;
            task.addListener(new ChatQueueObserver(session, data));
            // Adding the feed task to pending keeps it counted by the pending check in
            // ChatTaskObserver.onComplete, so the session result waits for the feed.
            session.pending.add(task);
            if (pendingTask != null) {
                session.cancel(pendingTask);
            }

            pendingTask = task;
        }
    }

    /**
     * Copies the case id and the cache flags from the original request; only the community id
     * changes.
     */
    private CaseFeedSource newCaseFeedSource(String communityId) {
        return new CaseFeedSource.Builder(communityId, feedRequest.caseId)
            .setVerbose(feedRequest.verbose)
            .setCacheEnabled(feedRequest.cacheEnabled)
            .setRetryOnError(feedRequest.retryOnError)
            .build();
    }
}

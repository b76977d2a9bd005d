/*
 * Declares read access to a feed element: its text as plain strings or TextItem, its actor as
 * ActorData and its creation and change times as Date.
 */
package domain;

import java.util.Date;

/**
 * One element of a case feed.
 */
public interface FeedElementData {
    String body();
    Date updatedAt();
    String author();
    Date createdAt();
    TextItem content();
    ActorData attachment();
    String getId();
    String getUrl();
    String getVisibility();
    String getType();
    TextItem getBody();
    ActorData getActor();
    String getPhotoUrl();
    Date getCreatedDate();
    Date getLastModifiedDate();
}

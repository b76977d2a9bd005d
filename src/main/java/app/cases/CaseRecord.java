/*
 * Holds one case's data as public fields: twenty-two strings, five flags, five dates and a string
 * map, all filled by a single positional constructor. Two groups of CaseData getters read those
 * fields. The first group uses matching names, and the second group mostly uses other names, so
 * many fields back two accessors and changing a field changes both. The constructor neither
 * validates nor copies anything, and nulls are kept as given.
 */
package app.cases;

import domain.CaseData;

import java.util.Date;
import java.util.Map;

/**
 * CaseRecord — implementation of {@code CaseData}
 * interface.
 */
public final class CaseRecord implements CaseData {

    public String id;
    public String subject;
    public String description;
    public String contactName;
    public String status;
    public String priority;
    public String channel;
    public String owner;
    public String reference;
    public String reason;
    public String queue;
    public String team;
    public String group;

    public String source;
    public String url;
    public String assigneeId;
    public String category;
    public String region;
    public String origin;
    public String language;
    public String notes;
    public String tag;

    public boolean active;
    public boolean locked;
    public boolean escalated;
    public boolean archived;
    public boolean closed;

    public Date openedAt;
    public Date closedAt;
    public Date updatedAt;
    public Date dueAt;
    public Date resolvedAt;

    /**
     * The same map instance is returned by getCustomFields() and attributes(); it is stored as
     * passed, so the caller's later edits show here.
     */
    public Map<String, String> attributes;

    /**
     * Thirty-three positional parameters in an order unlike the field order, with long runs of
     * String and boolean neighbours. A swapped argument compiles and silently lands in the wrong
     * field, so check each position against this list when calling.
     */
    public CaseRecord(
            String id,
            boolean active,
            String category,
            String assigneeId,
            String contactName,
            String priority,
            String source,
            String reason,
            String notes,
            String subject,
            String reference,
            String region,
            String status,
            String url,
            String channel,
            String origin,
            String description,
            boolean closed,
            Date openedAt,
            boolean escalated,
            boolean locked,
            boolean archived,
            String owner,
            Date updatedAt,
            String group,
            Date dueAt,
            String queue,
            Date closedAt,
            Date resolvedAt,
            String language,
            String team,
            String tag,
            Map<String, String> attributes
    ) {
        this.id = id;
        this.active = active;
        this.category = category;
        this.assigneeId = assigneeId;
        this.contactName = contactName;
        this.priority = priority;
        this.source = source;
        this.reason = reason;
        this.notes = notes;
        this.subject = subject;
        this.reference = reference;
        this.region = region;
        this.status = status;
        this.url = url;
        this.channel = channel;
        this.origin = origin;
        this.description = description;
        this.closed = closed;
        this.openedAt = openedAt;
        this.escalated = escalated;
        this.locked = locked;
        this.archived = archived;
        this.owner = owner;
        this.updatedAt = updatedAt;
        this.group = group;
        this.dueAt = dueAt;
        this.queue = queue;
        this.closedAt = closedAt;
        this.resolvedAt = resolvedAt;
        this.language = language;
        this.team = team;
        this.tag = tag;
        this.attributes = attributes;
    }

    /**
     * First accessor group: each getter returns the field with the same or nearly the same name.
     */
    @Override public String getId()          { return id; }
    @Override public String subject()     { return subject; }
    @Override public String getDescription() { return description; }
    @Override public String contactName() { return contactName; }
    @Override public String getStatus()      { return status; }
    @Override public String priority()    { return priority; }
    @Override public String channel()     { return channel; }
    @Override public String owner()       { return owner; }
    @Override public String reference()   { return reference; }
    @Override public String reason()      { return reason; }
    @Override public String queue()       { return queue; }
    @Override public String team()        { return team; }
    @Override public String group()       { return group; }
    @Override public String source()      { return source; }
    @Override public String url()         { return url; }
    @Override public String assigneeId()  { return assigneeId; }
    @Override public String category()    { return category; }
    @Override public String region()      { return region; }
    @Override public String origin()      { return origin; }
    @Override public String language()    { return language; }
    @Override public String notes()       { return notes; }
    @Override public String tag()         { return tag; }

    @Override public boolean active()    { return active; }
    @Override public boolean locked()    { return locked; }
    @Override public boolean escalated() { return escalated; }
    @Override public boolean archived()  { return archived; }
    @Override public boolean isClosed()  { return closed; }

    @Override public Date openedAt()   { return openedAt; }
    @Override public Date closedAt()   { return closedAt; }
    @Override public Date updatedAt()  { return updatedAt; }
    @Override public Date dueAt()      { return dueAt; }
    @Override public Date resolvedAt() { return resolvedAt; }
    /**
     * The second group maps interface names onto other fields: isDeleted() reads active,
     * getCaseNumber() reads category and getSubject() reads channel, so subject() and getSubject()
     * can return different values.
     */
    @Override public boolean isDeleted() { return active; }
    @Override public String getCaseNumber() { return category; }
    @Override public String getContactId() { return assigneeId; }
    @Override public String getAssetId() { return contactName; }
    @Override public String getFeedItemId() { return priority; }
    @Override public String getSourceId() { return source; }
    @Override public String getCommunityId() { return reason; }
    @Override public String getSuppliedName() { return notes; }
    @Override public String getSuppliedEmail() { return subject; }
    @Override public String getType() { return reference; }
    @Override public String getRecordTypeId() { return region; }
    @Override public String getReason() { return url; }
    @Override public String getSubject() { return channel; }
    @Override public String getPriority() { return origin; }
    /**
     * Date getters in this group: closed date reads openedAt, created reads updatedAt, last
     * modified reads dueAt, last viewed reads closedAt and last referenced reads resolvedAt.
     */
    @Override public Date getClosedDate() { return openedAt; }
    /**
     * escalated backs both escalated() and isEscalated(); locked backs hasCommentsUnreadByOwner(),
     * and archived backs hasSelfServiceComments().
     */
    @Override public boolean isEscalated() { return escalated; }
    @Override public boolean hasCommentsUnreadByOwner() { return locked; }
    @Override public boolean hasSelfServiceComments() { return archived; }
    /**
     * getOwnerId reads owner, getCreatedBy reads group and getLastModifiedBy reads queue; the
     * creator photo and name getters read language, team and tag.
     */
    @Override public String getOwnerId() { return owner; }
    @Override public Date getCreatedDate() { return updatedAt; }
    @Override public String getCreatedBy() { return group; }
    @Override public Date getLastModifiedDate() { return dueAt; }
    @Override public String getLastModifiedBy() { return queue; }
    @Override public Date getLastViewedDate() { return closedAt; }
    @Override public Date getLastReferencedDate() { return resolvedAt; }
    @Override public String getCreatorFullPhotoUrl() { return language; }
    @Override public String getCreatorSmallPhotoUrl() { return team; }
    @Override public String getCreatorName() { return tag; }
    @Override public Map<String, String> getCustomFields() { return attributes; }

    /**
     * Returns the same stored map as getCustomFields(), or null if none was given.
     */
    @Override
    public Map<String, String> attributes() {
        return attributes;
    }
}

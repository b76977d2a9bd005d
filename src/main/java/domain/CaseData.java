/*
 * Declares read access to a case record: its text fields, status flags, dates as java.util.Date
 * and free-form fields as string maps; no method here writes, so a holder of this type can only
 * read the case.
 */
package domain;

import java.util.Date;
import java.util.Map;

/**
 * A case record and its fields.
 */
public interface CaseData {
    String getId();
    String subject();
    String getDescription();
    String contactName();
    String getStatus();
    String priority();
    String channel();
    String owner();
    String reference();
    String reason();
    String queue();
    String team();
    String group();
    String source();
    String url();
    String assigneeId();
    String category();
    String region();
    String origin();
    String language();
    String notes();
    String tag();
    /**
     * The flags return primitive boolean, so an implementation must supply a value even when the
     * record has none.
     */
    boolean active();
    boolean locked();
    boolean escalated();
    boolean archived();
    boolean isClosed();
    Date openedAt();
    Date closedAt();
    Date updatedAt();
    Date dueAt();
    Date resolvedAt();
    Map<String, String> attributes();
    boolean isDeleted();
    String getCaseNumber();
    String getContactId();
    String getAssetId();
    String getFeedItemId();
    String getSourceId();
    String getCommunityId();
    String getSuppliedName();
    String getSuppliedEmail();
    String getType();
    String getRecordTypeId();
    /**
     * Several fields have both a plain and a get-prefixed accessor (subject, priority, reason,
     * escalation, close date); nothing here requires each pair to return the same value.
     */
    String getReason();
    String getSubject();
    String getPriority();
    Date getClosedDate();
    boolean isEscalated();
    boolean hasCommentsUnreadByOwner();
    boolean hasSelfServiceComments();
    String getOwnerId();
    Date getCreatedDate();
    String getCreatedBy();
    Date getLastModifiedDate();
    String getLastModifiedBy();
    Date getLastViewedDate();
    Date getLastReferencedDate();
    String getCreatorFullPhotoUrl();
    String getCreatorSmallPhotoUrl();
    String getCreatorName();
    Map<String, String> getCustomFields();
}

/*
 * Copies every field of the server's case payload into a new case record, used as a mapping step
 * that takes and returns Object.
 */
package intents;

import app.cases.CaseRecord;
import app.functional.Function2;
import responses.CaseDetailPayload;

/**
 * Turns the server's case record into the case, in the form the local cache keeps it.
 */
public final class IntentHelper implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        // The input must be a CaseDetailPayload, or the cast throws ClassCastException.
        CaseDetailPayload p = (CaseDetailPayload) input;
        // Arguments follow CaseRecord's parameter order; many neighbours share a type, so two
        // swapped ones would still compile.
        return new CaseRecord(p.id, p.isDeleted, p.caseNumber, p.contactId, p.assetId, p.feedItemId, p.sourceId,
                p.communityId, p.suppliedName, p.suppliedEmail, p.type, p.recordTypeId, p.status, p.reason, p.subject,
                p.priority, p.description, p.isClosed, p.closedDate, p.isEscalated, p.hasCommentsUnreadByOwner,
                p.hasSelfServiceComments, p.ownerId, p.createdDate, p.createdById, p.lastModifiedDate,
                p.lastModifiedById, p.lastViewedDate, p.lastReferencedDate, p.creatorFullPhotoUrl,
                p.creatorSmallPhotoUrl, p.creatorName, p.customFields);
    }
}

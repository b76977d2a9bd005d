/*
 * Enumerates the kinds of user content that can be reported, each carrying a fixed capitalised
 * entity name: REVIEW carries Review, COMMENT carries Comment, STORY carries Story.
 */
package com.soltator.databasemanager.othermodels;

public enum UGCReportObjectType {
    REVIEW("Review"),
    COMMENT("Comment"),
    STORY("Story");

    private final String entityNameForTracking;

    UGCReportObjectType(String entityNameForTracking) {
        this.entityNameForTracking = entityNameForTracking;
    }

    /** Name of the reported entity in analytics events. */
    public String getEntityNameForTracking() {
        return entityNameForTracking;
    }
}

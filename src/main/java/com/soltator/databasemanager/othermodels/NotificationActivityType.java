/*
 * Enumerates notification activity kinds: NONE, LIKE, COMMENT, ACOMMENT and MENTION.
 */
package com.soltator.databasemanager.othermodels;

public enum NotificationActivityType {
    NONE,
    LIKE,
    COMMENT,
    ACOMMENT,
    MENTION
}

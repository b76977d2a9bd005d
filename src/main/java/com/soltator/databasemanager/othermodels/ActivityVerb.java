/*
 * Enumerates the actions an activity can record, such as reviewing or following.
 */
package com.soltator.databasemanager.othermodels;

public enum ActivityVerb {
    reviewed,
    recommended,
    followed,
    upgraded,
    leveled_up,
    joined
}

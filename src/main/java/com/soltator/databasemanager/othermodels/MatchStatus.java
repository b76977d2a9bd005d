/*
 * Enumerates the states a label scan match can be in, from None and Created through analysis to
 * Matched or a failure or unusable outcome.
 */
package com.soltator.databasemanager.othermodels;

public enum MatchStatus {
    None,
    Created,
    InProgress,
    Analyzing,
    Matched,
    NotFound,
    Failed,
    Offline,
    RetryFailedUpload,
    Unusable,
    UnusableDark,
    UnusableBlurry,
    NotWine
}

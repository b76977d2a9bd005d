package com.soltator.databasemanager.othermodels;

/**
 * Renewal period of a subscription plan.
 */
public enum Term {
    month,
    year
}

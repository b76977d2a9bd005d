package com.soltator.jsonModels;

/**
 * How a saved label photo is kept: listed with the user's scans (a single-wine capture) or only
 * persisted (other capture pages).
 */
public enum Mode {
    LISTED,
    PERSISTED
}

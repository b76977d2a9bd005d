package com.soltator.jsonModels;

/**
 * Whether a grape filter matches only single-grape wines or blends too.
 */
public enum GrapeFilter {
    VARIETAL,
    BLEND_INCLUSIVE
}

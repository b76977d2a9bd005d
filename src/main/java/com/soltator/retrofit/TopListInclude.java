package com.soltator.retrofit;

/**
 * How much of the top lists a vintage is on to include with it: none, their ids and names, or
 * full references.
 */
public enum TopListInclude {
    none,
    basic,
    reference
}

package com.soltator.restmanager.jsonModels;

/**
 * Which prices a top list or explore query is based on.
 */
public enum TopListFilter {
    VC,
    WSA
}

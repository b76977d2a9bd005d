package com.soltator.restmanager.jsonModels;

/**
 * How a net promoter prompt was answered.
 */
public enum NetPromoterType {
    rated,
    refused
}

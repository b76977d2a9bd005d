package com.soltator.jsonModels;

/**
 * What the user did with a takeover banner.
 */
public enum BannerAction {
    click,
    skip
}

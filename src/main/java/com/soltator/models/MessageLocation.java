package com.soltator.models;

/**
 * Where on a takeover banner a message is shown.
 */
public enum MessageLocation {
    banner,
    answer,
    confirm,
    success
}

package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A plain answer that may carry an error.
 */
public class MessageOk implements Serializable {
    public Error error;

    public Error getError() {
        return error;
    }
}

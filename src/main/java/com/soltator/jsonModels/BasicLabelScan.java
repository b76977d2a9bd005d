package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A label scan as first created: its processing id, status and when matches are expected, in
 * milliseconds.
 */
public class BasicLabelScan implements Serializable {
    public String processing_id;
    public String status;
    public int matches_after_msec;
}

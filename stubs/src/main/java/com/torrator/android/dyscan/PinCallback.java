package com.torrator.android.dyscan;

/**
 * Stand-in for the card scanner SDK (not served): the receiver of the certificate pin check's
 * result, one flag per pin, under the given name.
 */
public interface PinCallback {
    void recordValue(boolean[] pinResult, String name);
}

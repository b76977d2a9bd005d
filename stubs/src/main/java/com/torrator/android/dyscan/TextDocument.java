package com.torrator.android.dyscan;

/**
 * Stand-in for the card scanner SDK (not served): the host the scanner's model loader works for.
 */
public interface TextDocument {
}

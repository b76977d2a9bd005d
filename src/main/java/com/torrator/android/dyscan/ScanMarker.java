/*
 * Empty marker interface; it declares no methods and holds no state.
 */
package com.torrator.android.dyscan;

public interface ScanMarker {
}

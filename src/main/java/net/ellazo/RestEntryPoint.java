package net.ellazo;

import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Entry point for the app's REST interface.
 */
public interface RestEntryPoint {
    SoltatorGoRestInterface getRestInterface();
}

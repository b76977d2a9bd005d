package app.util2;

import app.callbacks.CallbackRegistry;

// Callback with no behaviour of its own.
public final class NoOpCallback implements CallbackRegistry.Callback {
}

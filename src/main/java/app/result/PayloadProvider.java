/*
 * Exposes a TweaksOverrideStore through a getter named getPayload.
 */
package app.result;

import app.util2.TweaksOverrideStore;

public interface PayloadProvider {
    TweaksOverrideStore getPayload();
}

/*
 * Injection entry point that the service base casts its generated component to.
 */
package app.push.messaging;

import com.soltator.firebase.FcmListenerService;

public interface FcmServiceInjector {
    void inject(FcmListenerService fcmListenerService);
}

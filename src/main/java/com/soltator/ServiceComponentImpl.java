/*
 * Injects the app's background services from AppComponent providers: both job services receive
 * their eventBus field from jobManagerProvider, and FcmListenerService receives its preferences
 * field from sharedPreferencesProvider.
 */
package com.soltator;

import com.soltator.firebase.FcmListenerService;
import com.soltator.jobqueue.MainGcmJobService;
import com.soltator.jobqueue.MainJobService;

public final class ServiceComponentImpl extends ActivityRetainedBase {

    /**
     * Only source of values here; the component keeps no service reference.
     */
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Same wiring as injectMainGcmJobService: one field, read from jobManagerProvider.
     */
    @Override
    public final void injectMainJobService(MainJobService mainJobService) {
        mainJobService.eventBus = this.appComponent.jobManagerProvider.get();
    }

    @Override
    public final void injectMainGcmJobService(MainGcmJobService mainGcmJobService) {
        mainGcmJobService.eventBus = this.appComponent.jobManagerProvider.get();
    }

    @Override
    public final void inject(FcmListenerService fcmListenerService) {
        fcmListenerService.preferences = this.appComponent.sharedPreferencesProvider.get();
    }
}

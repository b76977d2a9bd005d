package com.soltator;

import com.soltator.firebase.FcmListenerService;
import com.soltator.jobqueue.MainGcmJobService;
import com.soltator.jobqueue.MainJobService;

/**
 * Service injector: each service gets a single field from appComponent.
 */
public final class ServiceComponentImpl extends SoltatorServiceComponent {

    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void injectMainJobService(MainJobService mainJobService) {
        mainJobService.jobManager = this.appComponent.jobManagerProvider.get();
    }

    @Override
    public final void injectMainGcmJobService(MainGcmJobService mainGcmJobService) {
        // gcmAnalytics is filled from jobManagerProvider.
        mainGcmJobService.gcmAnalytics = this.appComponent.jobManagerProvider.get();
    }

    @Override
    public final void injectFcmListenerService(FcmListenerService fcmListenerService) {
        fcmListenerService.sharedPreferences = this.appComponent.sharedPreferencesProvider.get();
    }
}

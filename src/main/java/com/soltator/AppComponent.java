/*
 * Builds and hands out the application's shared objects through lazily created providers. The
 * constructor calls initialize, which wraps each numbered SwitchingProvider in DoubleCheck. As a
 * result, each object is made on the first get() and reused afterwards. SwitchingProvider.get
 * builds an object by its id and pulls its dependencies back through this component's wrapped
 * fields. The getters and injectApplication only call get() on those fields, so nothing is built
 * until it is first asked for.
 */
package com.soltator;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.collect.ImmutableSet;
import com.soltator.databasemanager.vivinomodels.DaoMaster;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.retrofit.SoltatorTranslateRestInterface;
import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;
import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.core.DatabaseHelper;
import app.util2.AppConfig;
import app.util2.SettingsStore;
import app.util2.SplitExperiments;
import app.util2.TweaksOverrideStore;
import app.network3.ServiceClient;
import app.network3.UserSession;
import components.AccountRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import net.ellazo.EventTracker;
import net.ellazo.ApiClient;
import net.ellazo.CardScanLauncher;
import net.ellazo.DyScanCardScanLauncher;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Application-wide component. It holds the single instance providers that the activity, fragment,
 * service and view model components read, and injects MyApplication itself.
 */
public final class AppComponent extends ActivityBase {

    /**
     * Source of the application Context that SwitchingProvider.get reads on every build, so all
     * providers use the same module.
     */
    public final ApplicationContextModule contextModule;
    /**
     * Self-reference handed to the retained and service component builders, so their components
     * read these same providers.
     */
    public final AppComponent appComponent = this;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<JobManager> jobManagerProvider;
    public Provider<SoltatorGoRestInterface> repositoryProvider;
    /**
     * The home and region screens get the same REST interface under their own names; the billing
     * screen gets its card scanner.
     */
    public Provider<SoltatorGoRestInterface> homeRepositoryProvider;
    public Provider<SoltatorGoRestInterface> regionRepositoryProvider;
    public Provider<CardScanLauncher> billingRepositoryProvider;
    public Provider<WorkManager> workScheduler;
    public Provider<DatabaseHelper> databaseHelperProvider;
    public Provider<AppEventsLogger> appEventsLoggerProvider;
    public Provider<TweaksOverrideStore> overrideStoreProvider;
    public Provider<SettingsStore> analysisProvider;
    public Provider<EventTracker> trackerProvider;
    public Provider<AppConfig> cartActionsProvider;
    public Provider<SoltatorTranslateRestInterface> translatorProvider;
    public Provider<SoltatorTranslateTokenRestInterface> translationRepositoryProvider;

    public AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // Providers must exist before any injection or getter runs, yet nothing is built here,
        // because DoubleCheck defers each creation to the first get().
        initialize();
    }

    /**
     * Each provider is wrapped once, so every get() on it returns the same object.
     */
    private void initialize() {
        this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(this, 0));
        this.jobManagerProvider = DoubleCheck.provider(new SwitchingProvider<JobManager>(this, 1));
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<SoltatorGoRestInterface>(this, 2));
        // These aliases copy the already wrapped field, so they must come after the line above;
        // placed earlier they would hold null. As written, all three names return one REST
        // interface instance.
        this.homeRepositoryProvider = this.repositoryProvider;
        this.regionRepositoryProvider = this.repositoryProvider;
        // Not wrapped in DoubleCheck: the constructor reference makes a new DyScanCardScanLauncher
        // on each get(), unlike the other providers here.
        this.billingRepositoryProvider = DyScanCardScanLauncher::new;
        this.workScheduler = DoubleCheck.provider(new SwitchingProvider<WorkManager>(this, 3));
        this.databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseHelper>(this, 4));
        this.appEventsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AppEventsLogger>(this, 5));
        // Ids 6 to 9 read other providers through appComponent at get() time, not here, so their
        // order in this method doesn't matter once initialize has finished.
        this.overrideStoreProvider = DoubleCheck.provider(new SwitchingProvider<TweaksOverrideStore>(this, 6));
        this.analysisProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(this, 7));
        this.trackerProvider = DoubleCheck.provider(new SwitchingProvider<EventTracker>(this, 8));
        this.cartActionsProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(this, 9));
        this.translatorProvider = DoubleCheck.provider(new SwitchingProvider<SoltatorTranslateRestInterface>(this, 10));
        this.translationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SoltatorTranslateTokenRestInterface>(this, 11));
    }

    @Override
    public final void injectApplication(MyApplication application) {
        // Each get() here triggers a first build if needed. It builds the preferences, then the
        // event logger stored as sessionManager, then the job manager stored as messageBus. Last
        // comes the settings store, which in turn builds the override store from the same
        // preferences.
        application.preferences = this.sharedPreferencesProvider.get();
        application.sessionManager = this.appEventsLoggerProvider.get();
        application.messageBus = this.jobManagerProvider.get();
        application.config = this.analysisProvider.get();
    }

    @Override
    public final JobManager getJobManager() {
        return this.jobManagerProvider.get();
    }

    @Override
    public final SettingsStore getConfig() {
        return this.analysisProvider.get();
    }

    /**
     * The same settings store under the names its callers ask for.
     */
    @Override
    public final SettingsStore getAnalysis() {
        return this.analysisProvider.get();
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return this.analysisProvider.get();
    }

    @Override
    public final SettingsStore settingsStore() {
        return this.analysisProvider.get();
    }

    @Override
    public final SettingsStore getResult() {
        return this.analysisProvider.get();
    }

    @Override
    public final EventTracker getEventTracker() {
        return this.trackerProvider.get();
    }

    @Override
    public final DatabaseHelper getDatabaseHelper() {
        return this.databaseHelperProvider.get();
    }

    @Override
    public final DatabaseHelper databaseHelper() {
        return this.databaseHelperProvider.get();
    }

    @Override
    public final AccountRepository getAccountRepository() {
        // Not cached: each call returns a new AccountRepository.
        return new AccountRepository();
    }

    @Override
    public final DaoSession getDaoSession() {
        // The first call opens the database through provider id 4; later calls return that one
        // helper's session.
        return this.databaseHelperProvider.get().daoSession;
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.sharedPreferencesProvider.get();
    }

    @Override
    public final UserSession getResourceStore() {
        // Read from UserSession's own instance, not from a provider of this component.
        return UserSession.getInstance();
    }

    @Override
    public final OkHttpClient httpClient() {
        // Taken from ServiceClient's current client on each call; this component keeps no copy of
        // it.
        return ServiceClient.getClient().httpClient;
    }

    @Override
    public final SoltatorGoRestInterface getRestInterface() {
        return this.repositoryProvider.get();
    }

    @Override
    public final ApiClient apiClient() {
        return ApiClient.getInstance();
    }

    @Override
    public final TweaksOverrideStore preferenceStore() {
        return this.overrideStoreProvider.get();
    }

    @Override
    public final SoltatorTranslateRestInterface getTranslatorApi() {
        return this.translatorProvider.get();
    }

    @Override
    public final SoltatorTranslateTokenRestInterface getTokenApi() {
        return this.translationRepositoryProvider.get();
    }

    /**
     * No binding disables the fragment getContext() fix, so the set is empty.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public final ApplicationComponentBuilderImpl retainedComponentBuilder() {
        // Each call gives a new builder, but every one of them shares this component and so its
        // single instances.
        return new ApplicationComponentBuilderImpl(this.appComponent);
    }

    @Override
    public final ServiceComponentBuilderImpl serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(this.appComponent);
    }

    /**
     * Creates the object for its id on each get(); the single instance comes from the DoubleCheck
     * wrapper around it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        public final int id;

        public SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Resolved before the switch, so every id reads it, even those whose build doesn't use
            // it, such as id 2.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
            switch (id) {
                case 0:
                    // The app-wide preferences file that CoreApplication.getWineListPreferences reads too.
                    return (T) context.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
                case 1:
                    // The job queue gets the default configuration, built for the application
                    // context.
                    return (T) new JobManager(new Configuration.Builder(context).build());
                case 2:
                    // The REST interface that UserSession serves; DoubleCheck keeps the first one
                    // returned, even if UserSession later returns another.
                    return (T) UserSession.getRestInterface();
                case 3:
                    return (T) WorkManager.getInstance(context);
                case 4: {
                    // The database file name is the one CopyDatabaseToExternalStorageActivity copies.
                    DatabaseHelper helper = new DatabaseHelper(context, "soltator-db");
                    // The DAO session is built on the helper's writable database, and the helper
                    // keeps both; getDaoSession reads daoSession from this helper.
                    helper.daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                    helper.database = helper.getWritableDatabase();
                    return (T) helper;
                }
                case 5:
                    return (T) AppEventsLogger.newLogger(context);
                case 6:
                    // Uses the wrapped preferences provider, so the override store shares the
                    // single SharedPreferences instance of id 0.
                    return (T) new TweaksOverrideStore(appComponent.sharedPreferencesProvider.get());
                case 7:
                    // Experiments read their local overrides from the tweaks override store.
                    return (T) new SplitExperiments(appComponent.overrideStoreProvider.get());
                case 8:
                    // Building the tracker first builds the settings store (id 7), and through it
                    // the override store and the preferences if they don't exist yet.
                    return (T) new tracking.AnalyticsTracker(context, appComponent.analysisProvider.get());
                case 9:
                    // Needs ids 8, 6 and 0. For example, a first get() here finishes the
                    // preferences, then the override store, the settings store and the tracker, in
                    // that order. The later reads of ids 6 and 0 then return those cached
                    // instances.
                    return (T) new AppConfig(appComponent.trackerProvider.get(), appComponent.overrideStoreProvider.get(), appComponent.sharedPreferencesProvider.get());
                case 10:
                    // The system property is read only on the first get(), since DoubleCheck keeps
                    // the result; setting the property later does not change this interface.
                    return (T) translationRetrofit(System.getProperty("soltator.translate.url", "https://api.cognitive.microsofttranslator.com/")).create(SoltatorTranslateRestInterface.class);
                case 11:
                    return (T) translationRetrofit(System.getProperty("soltator.translate.token.url", "https://api.cognitive.microsoft.com/")).create(SoltatorTranslateTokenRestInterface.class);
                default:
                    // Only ids 0 to 11 are created in initialize, so any other id means the table
                    // there and this switch disagree.
                    throw new AssertionError(id);
            }
        }

        /**
         * The translation service is not the app's backend: its own address (the settings
         * "soltator.translate.url" and "soltator.translate.token.url" replace it), a plain HTTP client
         * (the backend's client would add the session's token to every request), and a lenient
         * Gson so the plain-text token reads as a string. The supported languages' values are read
         * as Void (the language worker keeps only their codes): they are skipped, as Gson cannot make
         * a Void by reflection on this host's Java.
         */
        private static Retrofit translationRetrofit(String baseUrl) {
            // Called once per translation provider, so ids 10 and 11 each get their own Retrofit
            // with its own Gson instance.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient()
                            .registerTypeAdapter(Void.class, new com.google.gson.TypeAdapter<Void>() {
                                @Override public void write(com.google.gson.stream.JsonWriter out, Void value) throws java.io.IOException {
                                    // A Void has no value, so it is always written as JSON null.
                                    out.nullValue();
                                }

                                @Override public Void read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
                                    // The whole value is consumed, objects and arrays included, so
                                    // the reader stays aligned on the next field.
                                    in.skipValue();
                                    return null;
                                }
                            }).create()))
                    .build();
        }
    }
}

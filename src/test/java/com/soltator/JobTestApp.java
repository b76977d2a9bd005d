package com.soltator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import app.locale2.LocaleProvider;
import app.locale2.LocaleSettingsStore;
import app.locale2.LocaleUpdater;
import app.network3.ServiceClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import net.ellazo.ConfigProvider;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

/**
 * Test host of the jobs: the app's base application with the app's own application component
 * (database, REST client, preferences), without the outside SDKs that MyApplication starts.
 */
public class JobTestApp extends CoreApplication implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager components = new ApplicationComponentManager(
            () -> DaggerApplicationComponent.builder().applicationContextModule(new ApplicationContextModule(this)).build());

    @Override
    public Object generatedComponent() {
        return components.generatedComponent();
    }

    /** As MyApplication does at start, the remote-config client is launched (here for a signed-out user). */
    @Override
    public void onCreate() {
        super.onCreate();
        ((ConfigProvider) EntryPoints.get(this, ConfigProvider.class)).getConfig()
                .launch(this, 0, "job-test", true, null, null, null, null, 0, null, null, 0, null, null);
    }

    /**
     * Points the app's REST client at the server while a test runs: the client reads its address from the
     * "soltator.api.url" setting when it is made, so it is made anew before and after. The translation clients'
     * settings point at the same server, so no test calls the outside addresses the code names.
     */
    public static TestRule backend(MockWebServer server) {
        return RuleChain.outerRule(server).around(new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                System.setProperty("soltator.api.url", server.url("/").toString());
                System.setProperty("soltator.translate.url", server.url("/").toString());
                System.setProperty("soltator.translate.token.url", server.url("/").toString());
                dropClient();
            }

            @Override
            protected void after() {
                System.clearProperty("soltator.api.url");
                System.clearProperty("soltator.translate.url");
                System.clearProperty("soltator.translate.token.url");
                dropClient();
            }
        });
    }

    /**
     * On Android, Retrofit hands its answers to the main thread, where the screens expect them; on the JVM host it
     * calls back on OkHttp's threads. The app's REST client is given the device's main-thread delivery here.
     */
    public static void answersOnTheMainThread() throws ReflectiveOperationException {
        ServiceClient client = ServiceClient.getClient();
        Retrofit retrofit = client.retrofit.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        Field rest = ServiceClient.class.getDeclaredField("restInterface");
        rest.setAccessible(true);
        rest.set(client, retrofit.create(SoltatorGoRestInterface.class));
    }

    /** The app's locale, as its start sets it up from the stored settings, here in the given one. */
    public static void locale(Locale locale) {
        LocaleProvider.instance = new LocaleProvider(new LocaleSettingsStore(RuntimeEnvironment.getApplication(), locale), new LocaleUpdater());
    }

    /** Firebase as a device sets it up from the build's values (which the project lacks), here with neutral test values. */
    public static void firebase(Context context) {
        // once a process: FirebaseApp keeps its apps across the tests
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("A00000000000000000000000000000000000000")
                .setProjectId("start-test")
                .build());
    }

    /** The image loader as the app's start sets it up (once a process: Picasso keeps its first instance). */
    public static void imageLoader() {
        try {
            PicassoHelper.setup(RuntimeEnvironment.getApplication(), false);
        } catch (IllegalStateException alreadySetUp) {
        }
    }

    private static void dropClient() {
        try {
            Field client = ServiceClient.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WorkManager as its startup initializer makes it, working on the test's thread with an in-memory database,
     * and no network, so that queued work waits until the test starts it.
     */
    public static TestRule workManager() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Context context = RuntimeEnvironment.getApplication();
                SynchronousExecutor now = new SynchronousExecutor();
                Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
                WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(now), true));
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }

            @Override
            protected void after() {
                WorkManagerImpl.setDelegate(null);
            }
        };
    }

    /** Starts the queued work with this tag, as the scheduler does once a network is up; returns its state then. */
    public static List<WorkInfo> runQueued(Context context, String tag) throws Exception {
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                WorkManagerImpl.getInstance(context).startWork(info.getId().toString());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
    }

    /** A finger's tap at the control's centre, sent through the window that shows it; the main looper then runs. */
    public static void tap(View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

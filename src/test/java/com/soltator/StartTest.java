package com.soltator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.network3.ServiceClient;
import app.network3.UserSession;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.MainTabActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import soltator.web.app.R;

/**
 * The program's start: Robolectric creates the application that the manifest names, its content
 * providers first as on a device, and launches the launcher activity; the main screen comes up
 * with its tabs and the first tab's page. The screen is saved as target/start-screen.png.
 * No @Config(application = ...): the application is the manifest's.
 */
@RunWith(StartTest.ProvidersFirstRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Robolectric installs manifest providers only when its environment is told to; the Facebook
     * SDK initialises through its provider before Application.onCreate. Only this class's tests
     * get them. The backend address (ServiceClient reads "soltator.api.url" when the application
     * is created) points at this machine unless the build sets it.
     */
    public static class ProvidersFirstRunner extends RobolectricTestRunner {
        public ProvidersFirstRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            if (System.getProperty("soltator.api.url") == null) {
                System.setProperty("soltator.api.url", "http://localhost:9/");
            }
            if (System.getProperty("soltator.translate.url") == null) {
                System.setProperty("soltator.translate.url", "http://localhost:9/");
                System.setProperty("soltator.translate.token.url", "http://localhost:9/");
            }
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            Method set = environment.getClass().getMethod("setInstallContentProviders", boolean.class);
            set.invoke(environment, true);
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } finally {
                set.invoke(environment, false);
            }
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(AsOnADevice.class.getName())
                    .getMethod("set").invoke(null);
        }
    }

    /**
     * What a device gives the app and Robolectric does not, set once the application is made (nothing is queued
     * while it starts on a fresh database): the package manager names the process after the package when the
     * manifest names none (WorkManager runs queued work only in that process), and the connected network is
     * validated (its network constraint asks for that). Loaded in the test's sandbox.
     */
    public static class AsOnADevice {
        public static void set() {
            Application app = RuntimeEnvironment.getApplication();
            app.getApplicationInfo().processName = app.getPackageName();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
            shadowOf(validated).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        }
    }

    @Test
    public void launcherShowsTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        // No network: the workers the main screen queues all wait for a connection, so they stay
        // queued (WorkManager is set up by its startup provider, as on a device).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        // Firebase is set up from the build's values on a device; here with neutral test values.
        JobTestApp.firebase(app);

        // A signed-in user, as the sign-in stores it: the launcher (the splash screen) goes on to the main screen.
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Intent main = null;
        for (int i = 0; i < 200 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(main);
        Activity activity = Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity instanceof MainTabActivity);
        assertFalse(activity.isFinishing());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertNotNull(tabs);
        assertEquals(4, tabs.getTabCount());
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertNotNull(pager);
        assertEquals(0, pager.getCurrentItem());
        Fragment first = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(first);
        assertTrue(first.isAdded());
        assertNotNull(first.getView());

        // Each tab's page draws rows: a list whose adapter holds items has room and lays them out.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + tab);
            assertTrue("tab " + tab + " shows no rows", shownRows(page.getView()) > 0);
        }
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        assertTrue(screen.getWidth() > 0 && screen.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Rows laid out on screen by the shown lists under the view. */
    private static int shownRows(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return ((RecyclerView) view).getChildCount();
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += shownRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }
}

package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.network3.ServiceClient;
import com.google.android.material.tabs.TabLayout;
import com.soltator.AppComponent;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activities.SignInActivity;
import com.soltator.views.TextInputLayoutWithEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import soltator.web.app.R;

/**
 * Starts the program on the stand-in server (StandInServer, on this machine): the server first, then the app as
 * StartTest starts it (providers, MyApplication from the manifest, the launcher) with the backend, search and
 * translation settings pointed at the server. Saves the first screen as target/stand-in/start.png; with
 * -Dstandin.signIn=true it signs in through the app's sign-in screen as the data file's first user and saves each
 * main tab as target/stand-in/tab-N.png. Not a test of its own (the README's start command runs it by name).
 */
@RunWith(StartOnStandIn.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
public class StartOnStandIn {
    /** StartTest's runner, with the app's settings pointed at the stand-in before the application is made. */
    public static class Runner extends StartTest.ProvidersFirstRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try (ServerSocket s = new ServerSocket(0)) {
                String base = "http://localhost:" + s.getLocalPort();
                System.setProperty("standin.port", String.valueOf(s.getLocalPort()));
                System.setProperty("soltator.api.url", base + "/");
                System.setProperty("soltator.search.url", base + "/search");
                System.setProperty("soltator.translate.url", base + "/translator/");
                System.setProperty("soltator.translate.token.url", base + "/translator-token/");
            } catch (java.io.IOException e) {
                throw new InitializationError(e);
            }
        }
    }

    private final File out = new File("target/stand-in");

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port"),
                new File(System.getProperty("standin.data", "stubs/server/data.json")));
        try {
            Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.out.println("STAND-IN uncaught in " + thread.getName() + ": " + e);
                e.printStackTrace(System.out);
                if (crash != null) {
                    crash.uncaughtException(thread, e);
                }
            });
            Application app = RuntimeEnvironment.getApplication();
            JobTestApp.firebase(app);
            answersOnTheMainThread();
            out.mkdirs();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = launch(launch);
            shot(first, "start.png");
            if (!Boolean.getBoolean("standin.signIn")) {
                return;
            }
            StandInServer.User user = server.data.users.get(0);
            Activity signIn = Robolectric.buildActivity(SignInActivity.class,
                    new Intent(app, SignInActivity.class).putExtra("from", "OOTB")).setup().get();
            ((TextInputLayoutWithEditText) signIn.findViewById(R.id.til_email)).setText(user.email);
            ((TextInputLayoutWithEditText) signIn.findViewById(R.id.til_password)).setText(user.password);
            shadowOf(signIn).clickMenuItem(R.id.action_signin);
            for (int i = 0; i < 400 && CoreApplication.getUserId() <= 0; i++) {
                idle(25);
            }
            idle(2000);
            System.out.println("STAND-IN signed in as user " + CoreApplication.getUserId());
            Activity main = launch(launch);
            TabLayout tabs = main.findViewById(R.id.tabs);
            ViewPager2 pager = main.findViewById(R.id.pager);
            for (int t = 0; t < tabs.getTabCount(); t++) {
                pager.setCurrentItem(t, false);
                idle(3000);
                shot(main, "tab-" + t + ".png");
            }
        } finally {
            System.out.println("STAND-IN requests:\n" + String.join("\n", server.log));
            server.stop();
        }
    }

    private static Activity launch(Intent launch) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), new Intent(launch))
                .setup().get();
        idle(3000);
        // The launcher (the splash) starts the screen it routes to and closes: that screen is the one shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.isFinishing() && next != null ? launch(next) : activity;
    }

    /**
     * On a device Retrofit hands answers to the main thread; the app's REST client (and the one its Hilt component
     * kept when the application was made) are given that delivery here, as the job checks do.
     */
    private static void answersOnTheMainThread() throws Exception {
        JobTestApp.answersOnTheMainThread();
        Object component = di.ServiceLocator.getEntryPoint(RuntimeEnvironment.getApplication(), AppComponent.class);
        Object provider = AppComponent.class.getField("repositoryProvider").get(component);
        Field instance = provider.getClass().getDeclaredField("instance");
        instance.setAccessible(true);
        Object cached = instance.get(provider);
        if (cached != null && cached.getClass() != Object.class) {
            instance.set(provider, ServiceClient.getClient().getRestInterface());
        }
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            sb.append('[').append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream o = new FileOutputStream(new File(out, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("STAND-IN saved " + new File(out, name) + ", its texts: " + texts(screen));
    }
}

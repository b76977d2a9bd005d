package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

import java.util.Currency;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Choosing a price's currency (opened from adding a price with its current code): the currencies are fetched once
// and kept, listed under the first letter of their names, and the tapped one goes back to the price
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SelectCurrencyActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void englishDevice() {
        // as MyApplication does at start
        JobTestApp.locale(Locale.US);
    }

    @After
    public void dropLocale() {
        LocaleProvider.instance = null;
    }

    private static SelectCurrencyActivity screen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCurrencyActivity.class).putExtra("CurrencyCode", "USD");
        SelectCurrencyActivity screen = Robolectric.buildActivity(SelectCurrencyActivity.class, intent).setup().get();
        // Off a device Retrofit answers on the HTTP client's thread, which fills the list itself: wait for it
        // without running the main looper at the same time, and give setAdapter time to finish there (it sets the adapter first)
        for (int i = 0; i < 500 && screen.listView.getAdapter() == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void currenciesAreFetchedOnceListedByLetterAndTheTappedOneIsReturned() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":1,\"code\":\"USD\"},{\"id\":2,\"code\":\"EUR\"},{\"id\":3,\"code\":\"DKK\"}]")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));

        SelectCurrencyActivity screen = screen();

        assertEquals("/v/9.0.0/currencies", server.takeRequest().getPath());
        assertEquals(3, DatabaseHelper.getDaoSession().getDbCurrencyDao().count());
        // D: Danish Krone, E: Euro, U: US Dollar, each under its letter
        assertEquals(6, screen.sectionAdapter.getCount());
        assertEquals("E", screen.sectionAdapter.getItem(2));
        assertEquals(Currency.getInstance("EUR"), screen.sectionAdapter.getItem(3));

        View euro = screen.sectionAdapter.getView(3, null, screen.listView);
        screen.listView.performItemClick(euro, 3, 3);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("EUR", shadowOf(screen).getResultIntent().getStringExtra("CurrencyCode"));
        assertTrue(screen.isFinishing());

        SelectCurrencyActivity again = screen();
        assertEquals(6, again.sectionAdapter.getCount());
        assertEquals(1, server.getRequestCount());
    }
}

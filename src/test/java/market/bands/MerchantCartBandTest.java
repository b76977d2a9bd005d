/*
 * Follows the path from a cart addition to the price picker. MerchantCartLoader runs on the test
 * thread for merchant 5, fetches explore results that the mock server answers with two vintages,
 * and fills the MerchantCartBand taken from ExploreAdapter's binders. The band's vintage list is
 * then laid out in a real RecyclerView. Clicking the first row's price must start an activity
 * whose merchant extra is 5.
 */
package market.bands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AddMoreListener;
import app.adapters.ExploreAdapter;
import app.cards.HomeCardType;
import app.listeners.WineRowViewHolder;
import com.soltator.JobTestApp;

import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Market: after a bottle goes into a shop's cart, the "complete your cart" band lists more wines of that shop,
// and buying one of them asks the quantity picker for that shop's price
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MerchantCartBandTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void buyingAWineOfTheBandAsksForThatShopsPrice() {
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the explore path is answered and every other request gets 404, so the rows
                // can come only from vintages 42 and 43.
                return request.getPath().startsWith("/v/9.0.0/vintages/_uwpp_explore")
                        ? new MockResponse().setBody("{\"market\":{\"currency\":\"USD\"},\"matches\":[{\"vintage\":{\"id\":42,\"year\":\"2016\"}},{\"vintage\":{\"id\":43,\"year\":\"2017\"}}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExploreAdapter market = new ExploreAdapter(activity, null);
        MerchantCartBand band = (MerchantCartBand) market.binders.get(HomeCardType.ADD_MORE_FROM_MERCHANT);

        // run() is called directly rather than on a thread, so loading has finished before the
        // list is built.
        new MerchantCartLoader(band, 5L, new AddMoreListener(market, -1, band)).run();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(band.vintageListAdapter);
        activity.setContentView(list);
        // Idling the main looper lets posted layout work finish, so the row at position 0 exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((WineRowViewHolder) list.findViewHolderForAdapterPosition(0)).priceView.performClick();

        // The merchant extra defaults to 0 here, so an intent without it fails the assertion.
        assertEquals(5L, shadowOf(activity).getNextStartedActivity().getLongExtra("merchant", 0L));
    }
}

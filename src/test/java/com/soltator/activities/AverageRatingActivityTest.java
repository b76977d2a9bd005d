package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.network3.ServiceClient;
import app.util2.VintageUtils;
import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The rating explainer, opened by its intent with a stored vintage, shows the vintage's rating beside the bar
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AverageRatingActivityTest {

    @Test
    public void opensByItsIntentAndShowsTheVintagesRating() {
        VintageUtils.saveVintage(ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\",\"statistics\":{\"ratings_average\":4.0,"
                + "\"ratings_count\":120},\"ranking\":{\"global\":{\"rank\":50,\"total\":200}}}", VintageBackend.class), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AverageRatingActivity.class).putExtra("VINTAGE_ID", 42L);
        AverageRatingActivity screen = Robolectric.buildActivity(AverageRatingActivity.class, intent).setup().get();

        assertEquals("4.0", ((TextView) screen.findViewById(R.id.rating_text)).getText().toString());
    }
}

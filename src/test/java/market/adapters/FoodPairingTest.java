/*
 * Tests that PairingSectionAdapter's nested food list shows one tile per food, carrying the food's
 * name. Each food is stored with its background image row and then loaded back, so the test works
 * with the food as the DAO returns it. A section view holder is created against a RecyclerView,
 * its inner adapter is counted, and one tile is created and bound by hand.
 */
package market.adapters;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A wine style's page: the food pairing section shows a tile with the name of each food the style goes with
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FoodPairingTest {

    @Before
    public void imageLoader() {
        // Sets up the test app's image loader before any tile, which carries a food image, is
        // built.
        JobTestApp.imageLoader();
    }

    /** A food as the style's food list holds it: stored with its background image. */
    private static Food food(long id, String name) {
        WineImage image = new WineImage("food/" + id);
        image.setVariation_small(Uri.parse("https://images.example.org/food/" + id + "_small.jpg"));
        // The image row is stored under the same "food/<id>" key the food refers to, and the food
        // is loaded back rather than returned as built, so it arrives as the DAO supplies it.
        DatabaseHelper.getDaoSession().getWineImageDao().insert(image);
        DatabaseHelper.getDaoSession().getFoodDao().insert(new Food(id, name, "food/" + id));
        return DatabaseHelper.getDaoSession().getFoodDao().load(id);
    }

    @Test
    public void eachFoodOfTheStyleGetsATileWithItsName() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PairingSectionAdapter section = new PairingSectionAdapter(new PageDetailBaseActivity.DelegateAdapter());
        section.foods = Arrays.asList(food(1, "Beef"), food(2, "Lamb"));
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutManager(new LinearLayoutManager(activity));

        PairingSectionAdapter.PairingSectionViewHolder pairing = (PairingSectionAdapter.PairingSectionViewHolder) section.createViewHolder(page);
        RecyclerView.Adapter tiles = pairing.foodList.getAdapter();
        assertEquals(2, tiles.getItemCount());
        // the tiles' horizontal list (its layout gives it no layout manager: reported)
        pairing.foodList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Binding position 1 into a tile created for position 0 shows that the name comes from the
        // bound food, Lamb, not from the first food.
        FoodAdapter.FoodViewHolder tile = (FoodAdapter.FoodViewHolder) tiles.createViewHolder(pairing.foodList, 0);
        tiles.bindViewHolder(tile, 1);

        assertEquals("Lamb", tile.name.getText().toString());
    }
}

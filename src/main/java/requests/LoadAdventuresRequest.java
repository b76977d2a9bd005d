/*
 * Runs as a background API job. It makes one blocking fetch of the current user's adventures,
 * saves them, and then refreshes the in-memory manager from the stored rows.
 */
package requests;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventures;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import adventure2.AdventureManager;
import adventure3.LibraryRefreshEvent;
import app.core.DatabaseHelper;
import app.jobs.BaseApiJob;
import app.network3.UserSession;
import retrofit2.Response;

/**
 * Loads the user's adventures from the server, stores them and hands them to AdventureManager,
 * then tells the adventure library to redraw, whether or not the load succeeded.
 */
public final class LoadAdventuresRequest extends BaseApiJob {

    public LoadAdventuresRequest() {
        super(2, LoadAdventuresRequest.class.getSimpleName());
    }

    @Override
    public void onRun() throws Throwable {
        try {
            final Response<UserAdventures> response = UserSession.getRestInterface().getUserAdventures(UserSession.getUserId()).execute();
            // A failed status, an empty body or a missing adventures list skips saving, which
            // leaves the stored adventures as they were.
            if (response.isSuccessful() && response.body() != null && response.body().adventures != null) {
                AdventureManager.saveAdventures(response.body());
                // Reads back every stored row, not just the fetched ones, so the manager sees the
                // database as it stands after the save.
                final List<UserAdventure> userAdventures = DatabaseHelper.getUserAdventureDao().loadAll();
                final AdventureManager manager = AdventureManager.getInstance();
                for (UserAdventure userAdventure : userAdventures) {
                    userAdventure.adventure = userAdventure.getAdventure();
                    manager.updateAdventure(userAdventure);
                }
            }
        } finally {
            // Posted in finally so the library redraws even when execute throws; the throwable
            // still propagates out of onRun afterwards.
            EventBus.getDefault().post(new LibraryRefreshEvent());
        }
    }
}

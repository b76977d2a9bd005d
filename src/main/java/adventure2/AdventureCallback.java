package adventure2;

import app.core.DatabaseHelper;
import app.dispatch.DispatchListener;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventures;

import java.util.Collections;
import java.util.List;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Handles the user adventures response: saves it, reloads every stored adventure, prepares images
 * and hands a sorted list to the listener.
 */
public final class AdventureCallback implements d_2<UserAdventures> {

    public final AdventureManager owner;

    public final AdventureManager.Listener listener;

    public AdventureCallback(AdventureManager owner, DispatchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void w(b_2<UserAdventures> call, y_2<UserAdventures> response) {
        // Unsuccessful responses and bodies without an adventures list are dropped without
        // notifying the listener.
        if (response.a()) {
            final UserAdventures body = response.b;
            if (body.adventures != null) {
                AdventureManager.saveAdventures(body);

                // Reloads from the database rather than using the body, so the listener sees all
                // stored adventures after the save.
                final List<UserAdventure> userAdventures = DatabaseHelper.getUserAdventureDao2().loadAll();
                for (UserAdventure userAdventure : userAdventures) {
                    // Each loaded row gets its adventure attached before image preparation and
                    // sorting, which may read it.
                    userAdventure.adventure = userAdventure.getAdventure();
                    owner.prepareImages(userAdventure);
                }
                Collections.sort(userAdventures, owner.adventureComparator);
                ((DispatchListener) listener).applyTagList(userAdventures);
            }
        }
    }

    @Override
    public void l(b_2<UserAdventures> call, Throwable t) {
        // Failures are ignored.
    }
}

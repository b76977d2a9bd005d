/*
 * Handles the result of a user-adventures request. On a successful response whose body carries
 * adventures, it stores them through AdventureManager and reads every stored UserAdventure back
 * from the database. It then resolves and prepares each one on the owning manager, sorts the list
 * with the manager's comparator and hands it to the listener.
 */
package adventure2;

import app.core.DatabaseHelper;
import app.dispatch.DispatchListener;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventures;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdventureCallback implements Callback<UserAdventures> {

    public final AdventureManager owner;

    public final DispatchListener listener;

    public AdventureCallback(AdventureManager owner, DispatchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<UserAdventures> call, Response<UserAdventures> response) {
        // An unsuccessful response, or a body without adventures, never reaches the listener.
        if (response.isSuccessful()) {
            final UserAdventures body = response.body();
            if (body.adventures != null) {
                AdventureManager.saveAdventures(body);

                // The list is read back from the database rather than taken from the response, so
                // it reflects what the save left stored.
                final List<UserAdventure> userAdventures = DatabaseHelper.getUserAdventureDao().loadAll();
                for (UserAdventure userAdventure : userAdventures) {
                    // Stores the resolved adventure in the field so later code that reads the
                    // field finds it set.
                    userAdventure.adventure = userAdventure.getAdventure();
                    owner.prepareImages(userAdventure);
                }
                Collections.sort(userAdventures, owner.adventureComparator);
                ((DispatchListener) listener).revertService(userAdventures);
            }
        }
    }

    @Override
    public void onFailure(Call<UserAdventures> call, Throwable t) {
        // Failures are ignored.
    }
}

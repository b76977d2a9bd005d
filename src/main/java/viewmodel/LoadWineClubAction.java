package viewmodel;

import com.soltator.jsonModels.WineClub;

import java.io.IOException;
import java.util.List;

import app.checkout2.WineClubs;
import app.network3.UserSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Coroutine body that loads the wine clubs offered for the user's state and posts the one with
 * the given id to the view model, or null when the request fails or no club matches.
 * It blocks on the request, so it is launched on an IO dispatcher.
 */
public final class LoadWineClubAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WineClubViewModel viewModel;
    public final long wineClubId;
    public final Continuation<? super Unit> completion;

    public LoadWineClubAction(WineClubViewModel viewModel, long wineClubId, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.wineClubId = wineClubId;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        WineClub found = null;
        try {
            Response<List<WineClub>> response = UserSession.getRestInterface().getWineClubs(UserSession.getStateCode(), WineClubs.acquisitionSource).execute();
            if (response.isSuccessful() && response.body() != null) {
                for (WineClub club : response.body()) {
                    if (club.id == wineClubId) {
                        found = club;
                        break;
                    }
                }
            }
        } catch (IOException ignored) {
            // A failed request posts no club, as no match does.
        }
        viewModel.wineClub.postValue(found);
        return Unit.INSTANCE;
    }
}

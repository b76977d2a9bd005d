package app.util2;

import com.soltator.jsonModels.WebSocketSearchResponse;

import app.dispatch3.DispatchRunnable;
import com.tinder.scarlet.Stream;

/**
 * Forwards search-socket events to the mention helper.
 */
public final class UserSearchObserver implements Stream.Observer<Object> {

    public final UserMentionHelper helper;

    public UserSearchObserver(UserMentionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onNext(Object payload) {
        WebSocketSearchResponse response = (WebSocketSearchResponse) payload;
        // Responses arrive off the UI thread, so they are posted to the activity before touching
        // views.
        helper.activity.runOnUiThread(new DispatchRunnable(22, this, response));
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable error) {
        // Any socket error just hides the suggestion popup; errors arrive off the UI thread too, so
        // this is posted to the activity as well.
        helper.activity.runOnUiThread(helper::dismissPopup);
    }
}

/*
 * Receives search responses from an event stream and reports them through the listener held by an
 * UploadHolder. A non-empty user list goes to searchForDeparture. A null response, payload or
 * list, an empty list, or a stream error goes to onNoResults. Completion reports nothing.
 */
package app.util2;

import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;

import app.profile.FindFriendsFragment2;
import com.tinder.scarlet.Stream;

import java.util.List;

/**
 * Forwards search results from the event stream to the owner. owner.owner must be a
 * FindFriendsFragment2.ScanAdapterListener, or the casts below throw.
 */
public final class ImageUploadTask implements Stream.Observer<Object> {
    public final UploadHolder owner;

    public ImageUploadTask(UploadHolder uploadHolder) {
        this.owner = uploadHolder;
    }

    @Override
    public final void onNext(Object obj) {
        int flag = UploadHolder.NO_FLAG;
        // The stream must deliver only WebSocketSearchResponse objects; anything else makes this
        // cast throw.
        WebSocketSearchResponse webSocketSearchResponse = (WebSocketSearchResponse) obj;
        if (webSocketSearchResponse != null) {
            WebSocketSearchResponsePayload payload = webSocketSearchResponse.payload;
            if (payload != null) {
                List<BasicUser> list = payload.users;
                // The early return keeps a delivered result from also being reported as no
                // results.
                if (list != null && !list.isEmpty()) {
                    ((FindFriendsFragment2.ScanAdapterListener) this.owner.owner).searchForDeparture(webSocketSearchResponse.payload.users);
                    return;
                }
            }
        }
        ((FindFriendsFragment2.ScanAdapterListener) this.owner.owner).onNoResults();
    }

    @Override
    public final void onComplete() {
        int flag = UploadHolder.NO_FLAG;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are reported exactly like an empty result, so the listener cannot tell the two
        // apart.
        int flag = UploadHolder.NO_FLAG;
        ((FindFriendsFragment2.ScanAdapterListener) this.owner.owner).onNoResults();
    }
}

package search;

import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.tinder.scarlet.Stream;
import com.tinder.scarlet.ws.Receive;
import com.tinder.scarlet.ws.Send;

/**
 * The user search web socket: searches go out through send, and the answers arrive on the
 * stream createCall returns.
 */
public interface SearchClient {

    @Send
    boolean send(WebSocketSearchRequest request);

    @Receive
    Stream<WebSocketSearchResponse> createCall();
}

package app.network;

import com.soltator.jsonModels.WebSocketAddressFinderRequest;
import com.soltator.jsonModels.WebSocketAddressFinderResponse;
import com.tinder.scarlet.Stream;
import com.tinder.scarlet.ws.Receive;
import com.tinder.scarlet.ws.Send;

/**
 * The address finder's WebSocket: lookups go out through send, and the answers arrive on the
 * stream createCall returns.
 */
public interface AddressFinderService {

    @Send
    boolean send(WebSocketAddressFinderRequest request);

    @Receive
    Stream<WebSocketAddressFinderResponse> createCall();
}

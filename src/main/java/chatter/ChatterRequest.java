package chatter;

import payload.RequestPayload;

/**
 * Sends an action's requests through the community's Chatter client instead of the case service.
 * No case action uses it.
 */
public interface ChatterRequest extends RequestPayload {
}

package chatter;

import payload.RequestPayload;

/**
 * Sends an action's requests through the community's Chatter client instead of the case service
 * (the knowledge article requests' CommunityService).
 */
public interface ChatterRequest extends RequestPayload {
}

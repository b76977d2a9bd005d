/*
 * Holds the users matched by a web socket search, as short user records.
 */
package com.soltator.jsonModels;

import java.util.List;

/**
 * The users found.
 */
public class WebSocketSearchResponsePayload {
    public List<BasicUser> users;
}

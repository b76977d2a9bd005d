/*
 * Base class whose toString renders any subclass instance as JSON using the shared ServiceClient's
 * Gson.
 */
package com.soltator.requestbodies;

import app.network3.ServiceClient;

public abstract class JsonStringBody {

    @Override
    public String toString() {
        return ServiceClient.getClient().gson.toJson(this);
    }

}

package com.soltator.requestbodies;

import net.ellazo.ApiClient;

/**
 * Subclasses print as their JSON form via the shared mapper.
 */
public abstract class JsonStringBody {

    @Override
    public String toString() {
        return ApiClient.jsonMapper.toJson(this);
    }

}

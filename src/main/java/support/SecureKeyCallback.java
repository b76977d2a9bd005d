/*
 * Adapts a fixed DefaultRequest to Function2: apply ignores its ConnectionConfig argument and
 * always returns the provider given at construction.
 */
package support;

import app.config.ConnectionConfig;
import app.functional.Function2;

import client.DefaultRequest;

public final class SecureKeyCallback implements Function2<ConnectionConfig, Request> {
    public final Request provider;

    public SecureKeyCallback(DefaultRequest provider){
        this.provider = provider;
    }

    @Override
    public Request apply(ConnectionConfig dataSource) {
        return provider;
    }
}

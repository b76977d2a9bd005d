/*
 * Builder collects a context and a DatabaseProvider, but the constructor keeps only the database
 * and drops the context.
 */
package app.cache.cases;

import android.content.Context;

import app.database.DatabaseProvider;

public final class LocalDataSource implements DataSource {

    public final DatabaseProvider database;

    public LocalDataSource(Builder builder) {
        database = builder.database;
    }

    public final static class Builder {
        public Context context;
        public DatabaseProvider database;
    }
}

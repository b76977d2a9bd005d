/*
 * Loads SQLCipher's native libraries and builds the DatabaseFactory and the job runner that
 * ReadTask and WriteTask builders take from it. Its Builder supplies a default runner on a
 * single-thread executor and a factory builder bound to the context and schema.
 */
package app.database;

import static java.util.Objects.requireNonNull;

import android.content.Context;

import java.util.concurrent.Executors;

import jobs.JobRunner;
import jobs.JobThreadFactory;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseProvider {
    public DatabaseFactory database;

    public final JobRunner taskRunner;

    public DatabaseProvider(final Builder builder) {
        taskRunner = builder.taskRunner;
        final DatabaseFactory.Builder factory = builder.factory;

        // SQLCipher's native libraries must be loaded before any database is opened, so this comes
        // before the factory is built.
        SQLiteDatabase.loadLibs(builder.context);

        // password serves only as a prefix. A non-null value becomes the factory builder's prefix,
        // which changes the key alias, the digest and therefore the file name.
        if (builder.password == null) {
            database = factory.build();
        } else {
            database = factory.prefix(builder.password).build();
        }
    }

    public static final class Builder {
        public DatabaseFactory.Builder factory;
        public JobRunner taskRunner;
        public DatabaseSchema listener;
        public Context context;

        public String password;

        public Builder context(final Context context) {
            this.context = context;
            return this;
        }

        public Builder databasePrefix(String password) {
            this.password = password;
            return this;
        }

        public Builder schemaProvider(DatabaseSchema listener) {
            this.listener = listener;
            return this;
        }

        public Builder taskRunner(final JobRunner taskRunner) {
            this.taskRunner = taskRunner;
            return this;
        }

        public Builder factory(final DatabaseFactory.Builder factory) {
            this.factory = factory;
            return this;
        }

        public DatabaseProvider build() {
            requireNonNull(context);
            requireNonNull(listener);

            if (taskRunner == null) {
                taskRunner = new JobRunner(Executors.newSingleThreadExecutor(new JobThreadFactory()));
            }

            // A caller-supplied factory builder is used as is. It must already hold context and
            // schema, because its build requires both.
            if (factory == null) {
                factory = new DatabaseFactory.Builder()
                        .context(context)
                        .provider(listener);
            }

            return new DatabaseProvider(this);
        }
    }
}

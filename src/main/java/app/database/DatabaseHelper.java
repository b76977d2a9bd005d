/*
 * Opens the SQLCipher file named by the builder and hands the configure, create and upgrade
 * callbacks to a DatabaseSchema. An optional hook is passed to the open helper. After tables are
 * created, it notifies one Listener, which DatabaseFactory sets to itself.
 */
package app.database;

import static java.util.Objects.requireNonNull;

import android.content.Context;

import logging.Logger;
import logging.LoggerFactory;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final Logger LOG = LoggerFactory.getLogger(DatabaseHelper.class, null);

    public final SQLiteDatabaseHook hook;

    public final String name;
    public final DatabaseSchema schema;

    /**
     * The listener is set after construction, and a helper without one still creates its tables.
     */
    public Listener listener;

    public interface Listener {
        void onCreate();
    }

    /**
     * build requires context, schema and name, but the hook may stay null.
     */
    public final static class Builder {
        public Context context;
        public DatabaseSchema schema;
        public String name;

        public SQLiteDatabaseHook hook;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder schema(DatabaseSchema schema) {
            this.schema = schema;
            return this;
        }

        public Builder dbName(String name) {
            this.name = name;
            return this;
        }

        public Builder dispatcher(SQLiteDatabaseHook hook) {
            this.hook = hook;
            return this;
        }

        public DatabaseHelper build() {
            requireNonNull(context);
            requireNonNull(schema);
            requireNonNull(name);
            return new DatabaseHelper(this);
        }
    }

    public DatabaseHelper(Builder builder) {
        // The schema's version decides when onUpgrade runs. The null argument keeps the default
        // cursor factory.
        super(builder.context, builder.name, null, builder.schema.getVersion(), builder.hook);
        schema = builder.schema;
        name = builder.name;
        hook = builder.hook;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        LOG.logFormatted(2, "Configuring database for {}", new Object[]{name});
        schema.configure(db);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        LOG.logFormatted(2, "Creating database tables for {}", new Object[]{name});
        schema.createTables(db);
        // The listener runs only after createTables returns. It also runs after an upgrade, since
        // onUpgrade calls onCreate.
        if (listener != null) {
            listener.onCreate();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LOG.logFormatted(2, "Dropping database tables for {}", new Object[]{name});
        // Any version change drops the schema's tables and creates them again. No data is carried
        // over to the new version.
        schema.dropTables(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }
}

/*
 * Supplies a database's configuration, table creation and removal, version and name.
 */
package app.database;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseSchema {
    void configure(SQLiteDatabase db);

    void createTables(SQLiteDatabase db);

    void dropTables(SQLiteDatabase db);

    int getVersion();

    String getName();
}

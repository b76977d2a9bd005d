/*
 * Builds a DatabaseFactory for a schema whose callbacks do nothing and checks that computePassword
 * throws IllegalStateException when it cannot get a key from the keystore, instead of returning a
 * password. Under Robolectric no Android keystore provider is available, so the read fails.
 */
package app.database;

import static org.junit.Assert.assertThrows;

import com.soltator.JobTestApp;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The cache database's password comes from the keystore: a keystore that cannot be read gives no password,
// rather than the database's plain name
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class DatabaseFactoryTest {

    @Test
    public void aKeystoreThatCannotBeReadGivesNoPassword() {
        // The callbacks are empty because only the password is computed and no database is opened.
        DatabaseSchema cases = new DatabaseSchema() {
            @Override public void configure(SQLiteDatabase db) { }
            @Override public void createTables(SQLiteDatabase db) { }
            @Override public void dropTables(SQLiteDatabase db) { }
            @Override public int getVersion() { return 1; }
            @Override public String getName() { return "cases"; }
        };
        DatabaseFactory factory = new DatabaseFactory.Builder().context(RuntimeEnvironment.getApplication())
                .provider(cases).dbName("cases").prefix("u1_").build();

        // A returned password of any kind fails the test; only the exception passes.
        assertThrows(IllegalStateException.class, factory::computePassword);
    }
}

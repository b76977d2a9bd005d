/*
 * Runs two schema checks on in-memory SQLite databases. The first builds CaseLayout by hand and
 * the field and option tables from their schema classes' SQL, turns foreign keys on, and inserts
 * an option that references both a layout and a field. The second runs
 * CaseMapper.CaseRecordsWriter against Cipher, a SQLCipher database subclass whose rawQuery,
 * insert and update forward to a plain Android database. It then reads the row back to check that
 * created_by kept its earlier value.
 */
package app.cache.cases;

import static org.junit.Assert.assertEquals;

import app.cases.CaseListItem;
import app.cases.DatedLabel;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.soltator.JobTestApp;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A quick action's cached layout: with foreign keys enforced, a pick list option of one of its fields is stored;
// and the case list's summaries, written over a cached case, leave its creator alone
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CaseLayoutPickListOptionSchemaTest {

    @Test
    public void anOptionOfAStoredFieldIsStoredWithForeignKeysOn() {
        // create(null) opens an in-memory database that disappears when it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("PRAGMA foreign_keys = ON;");
        // quickActionName is the primary key, which SQLite requires of a column that a foreign key
        // references.
        db.execSQL("CREATE TABLE CaseLayout (quickActionName TEXT NOT NULL PRIMARY KEY, name TEXT, label TEXT);");
        db.execSQL(CaseLayoutFieldSchema.createTableSql);
        db.execSQL(CaseLayoutPickListOptionSchema.createTableSql);
        db.execSQL("INSERT INTO CaseLayout (quickActionName, name, label) VALUES ('NewCase', 'Case', 'New case');");
        // The field row refers to layout NewCase, so the option below can reference both the
        // layout and the field.
        db.execSQL("INSERT INTO CaseLayoutField (case_layout_quick_action_name_fk, name, label) VALUES ('NewCase', 'Reason', 'Reason');");
        ContentValues option = new ContentValues();
        option.put("case_layout_quick_action_name_fk", "NewCase");
        option.put("case_layout_field_name_fk", "Reason");
        option.put("label", "Corked bottle");
        option.put("value", "corked");

        // insert returns -1 on a constraint failure instead of throwing, so only the row count
        // below catches a rejected option.
        db.insert("CaseLayoutPickListOption", null, option);

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "CaseLayoutPickListOption"));
    }

    @Test
    public void listSummariesWrittenOverACachedCaseKeepItsCreator() throws Exception {
        Cipher db = Cipher.over(SQLiteDatabase.create(null));
        // The columns after id have no declared types, which SQLite accepts.
        db.real.execSQL("CREATE TABLE CaseRecord (id TEXT PRIMARY KEY, case_number, subject, created_on, last_modified_on, is_read, is_hidden, body, created_by, last_message_by);");
        // Only id and created_by are set, so the cached case starts with creator 005ANN and nulls
        // everywhere else.
        db.real.execSQL("INSERT INTO CaseRecord (id, created_by) VALUES ('500A', '005ANN');");
        // The summary's last message comes from 005BOB, an id different from the stored creator.
        CaseListItem summary = new CaseListItem("Corked", "500A", "0001", new Date(1), new Date(2), true, false,
                new DatedLabel("Any news?", "005BOB", new Date(2)));

        // run is given the Cipher wrapper, so its reads and writes reach the plain database
        // through the overrides below.
        new CaseMapper.CaseRecordsWriter(Collections.singletonList(summary)).run(db);

        assertEquals("005ANN", DatabaseUtils.stringForQuery(db.real, "SELECT created_by FROM CaseRecord;", null));
    }

    // SQLCipher's native library does not load here: its database is made without opening and answers from SQLite
    static class Cipher extends net.sqlcipher.database.SQLiteDatabase {
        SQLiteDatabase real;

        /**
         * over() creates instances without running this constructor.
         */
        Cipher() {
            super(null, (char[]) null, null, 0);
        }

        static Cipher over(SQLiteDatabase real) throws Exception {
            java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            // allocateInstance makes the object without running any constructor, so none of the
            // superclass's own setup happens and only real is set.
            Cipher db = (Cipher) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(Cipher.class);
            db.real = real;
            return db;
        }

        /**
         * The plain cursor is wrapped in Rows so it can be returned as SQLCipher's cursor type.
         */
        @Override public net.sqlcipher.Cursor rawQuery(String sql, String[] args) { return new Rows(real.rawQuery(sql, args)); }
        @Override public long insert(String table, String nullColumn, ContentValues values) { return real.insert(table, nullColumn, values); }
        @Override public int update(String table, ContentValues values, String where, String[] args) { return real.update(table, values, where, args); }
    }

    /**
     * CursorWrapper supplies every cursor method, and the net.sqlcipher.Cursor interface only adds
     * the type; no methods are added here.
     */
    static class Rows extends android.database.CursorWrapper implements net.sqlcipher.Cursor {
        Rows(android.database.Cursor rows) {
            super(rows);
        }
    }
}

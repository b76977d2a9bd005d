package app.cache.cases;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.soltator.JobTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A quick action's cached layout: with foreign keys enforced, a pick list option of one of its fields is stored
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CaseLayoutPickListOptionSchemaTest {

    @Test
    public void anOptionOfAStoredFieldIsStoredWithForeignKeysOn() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("PRAGMA foreign_keys = ON;");
        db.execSQL("CREATE TABLE CaseLayout (quickActionName TEXT NOT NULL PRIMARY KEY, name TEXT, label TEXT);");
        db.execSQL(CaseLayoutFieldSchema.createTableSql);
        db.execSQL(CaseLayoutPickListOptionSchema.createTableSql);
        db.execSQL("INSERT INTO CaseLayout (quickActionName, name, label) VALUES ('NewCase', 'Case', 'New case');");
        db.execSQL("INSERT INTO CaseLayoutField (case_layout_quick_action_name_fk, name, label) VALUES ('NewCase', 'Reason', 'Reason');");
        ContentValues option = new ContentValues();
        option.put("case_layout_quick_action_name_fk", "NewCase");
        option.put("case_layout_field_name_fk", "Reason");
        option.put("label", "Corked bottle");
        option.put("value", "corked");

        db.insert("CaseLayoutPickListOption", null, option);

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "CaseLayoutPickListOption"));
    }
}

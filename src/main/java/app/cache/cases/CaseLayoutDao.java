/*
 * Stores and loads the case form layout for one quick action name across three tables: CaseLayout
 * holds one row per quick action, CaseLayoutField holds its fields and CaseLayoutPickListOption
 * holds each field's options, linked by the quick action name and field name columns.
 * CaseLayoutWriter replaces a stored layout, and CaseLayoutReader rebuilds it as a FormGroup,
 * using readField for each field row. DefaultValuesReader and CaseLayoutDefaultsWriter touch only
 * the name and default_value columns of the same field rows. A later CaseLayoutWriter run deletes
 * those rows, so it replaces any defaults written before it.
 */
package app.cache.cases;

import android.content.ContentValues;

import app.cases.AttributeMap;
import app.cases.FormField;
import app.cases.FormGroup;
import app.cases.LabelValue;
import app.database.CursorUtil;
import app.database.ReadTask;
import app.database.DatabaseUtil;
import app.database.WriteTask;
import app.errors.ApiRuntimeException;
import domain.CaseLayoutFieldModel;
import domain.CaseLayoutModel;
import domain.FieldDefaults;
import domain.PickListValue;
import app.records.QuickActionLayoutRecord;
import app.records.QuickActionRecord;
import codes.FieldTypeCodes;
import util.SqlBuilder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class CaseLayoutDao {

    /**
     * Reads only the row the cursor is on, so the caller positions it first. entries becomes the
     * field's pick list as given and may be null; CaseLayoutReader passes null for a field with no
     * options.
     */
    public static FormField readField(Cursor cursor, List<PickListValue> entries) {
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final String label = cursor.getString(cursor.getColumnIndex("label"));
        final boolean isRequired = CursorUtil.getBoolean(cursor, "is_required");
        final boolean isReadOnly = CursorUtil.getBoolean(cursor, "is_read_only");
        final boolean isHidden = CursorUtil.getBoolean(cursor, "is_hidden");
        final String typeString = cursor.getString(cursor.getColumnIndex("type"));
        int type = 1; // used when no type name matches
        // Maps the stored type name back to a code by trying each code from
        // FieldTypeCodes.values(5) with the same caseFieldTypeName call CaseLayoutWriter uses when
        // storing. A code the writer stored reads back unchanged if it is in that set. An unknown
        // or null name matches nothing and keeps 1.
        for (int fieldType : FieldTypeCodes.values(5)) {
            if (androidx.recyclerview.widget.f_2.caseFieldTypeName(fieldType).equals(typeString)) {
                type = fieldType;
                break;
            }
        }
        final int maxLength = cursor.getInt(cursor.getColumnIndex("max_length"));
        final String defaultValue = cursor.getString(cursor.getColumnIndex("default_value"));
        return new FormField(name, label, isRequired, isReadOnly, isHidden, type, maxLength, defaultValue, entries);
    }

    public static final class CaseLayoutReader implements ReadTask.DbReadTask {

        public final String quickActionName;

        public CaseLayoutReader(QuickActionLayoutRecord quickAction) {
            this.quickActionName = quickAction.name;
        }

        @Override
        public final Object run(final SQLiteDatabase database) throws Throwable {
            final String quickActionName = this.quickActionName;
            final String layoutSelect = SqlBuilder.create("SELECT * FROM CaseLayout WHERE ")
                    .append(DatabaseUtil.placeholder("quickActionName"))
                    .toString();
            // Rows without a label are left out, which hides any field row that carries only a
            // default. Rowid order returns fields in the order CaseLayoutWriter inserted them.
            final String fieldsSelect = SqlBuilder.create("SELECT * FROM CaseLayoutField WHERE ")
                    .append(DatabaseUtil.placeholder("case_layout_quick_action_name_fk"))
                    .append(" AND ").append("label IS NOT NULL")
                    .append(" ORDER BY _rowid_")
                    .toString();
            final String optionsSelect = SqlBuilder.create("SELECT * FROM CaseLayoutPickListOption WHERE ")
                    .append(DatabaseUtil.placeholder("case_layout_quick_action_name_fk"))
                    .append(" ORDER BY _rowid_")
                    .toString();
            // Keyed by field name; each list keeps its option rows in rowid order, which is their
            // insertion order.
            final Map<String, List<PickListValue>> optionsMap = new HashMap<>();
            // get pick lists
            try (Cursor optionsCursor = DatabaseUtil.query(database, optionsSelect, quickActionName)) {
                while (optionsCursor.moveToNext()) {
                    final String fieldName = optionsCursor.getString(optionsCursor.getColumnIndex("case_layout_field_name_fk"));
                    // An option row with no field name belongs to no field and is dropped.
                    if (fieldName == null) continue;
                    if (!optionsMap.containsKey(fieldName)) {
                        optionsMap.put(fieldName, new ArrayList<>());
                    }
                    final String label = optionsCursor.getString(optionsCursor.getColumnIndex("label"));
                    final String value = optionsCursor.getString(optionsCursor.getColumnIndex("value"));
                    optionsMap.get(fieldName).add(new LabelValue(label, value));
                }
            }
            // get fields
            final ArrayList<CaseLayoutFieldModel> fields = new ArrayList<>();
            try (Cursor fieldCursor = DatabaseUtil.query(database, fieldsSelect, quickActionName)) {
                while (fieldCursor.moveToNext()) {
                    final String fieldName = fieldCursor.getString(fieldCursor.getColumnIndex("name"));
                    // get returns null for a field that has no options, so readField receives a
                    // null list.
                    final FormField field = readField(fieldCursor, optionsMap.get(fieldName));
                    fields.add(field);
                }
            }
            // get layout
            FormGroup layout = null;
            try (Cursor layoutCursor = DatabaseUtil.query(database, layoutSelect, quickActionName)) {
                // Only the first matching row is used if more than one exists.
                if (layoutCursor.getCount() != 0) {
                    layoutCursor.moveToFirst();
                    final String name = layoutCursor.getString(layoutCursor.getColumnIndex("name"));
                    final String label = layoutCursor.getString(layoutCursor.getColumnIndex("label"));
                    layout = new FormGroup(name, label, fields);
                }
            }
            // Check for missing data
            if (layout == null) {
                throw new ApiRuntimeException();
            }
            return layout;
        }
    }

    public final static class CaseLayoutWriter implements WriteTask.DbWriteTask {

        public final String quickActionName;
        public final CaseLayoutModel layout;

        public CaseLayoutWriter(QuickActionLayoutRecord quickAction, CaseLayoutModel layout) {
            this.quickActionName = quickAction.name;
            this.layout = layout;
        }

        @Override
        public final void run(final SQLiteDatabase database) {
            final String quickActionName = this.quickActionName;
            final CaseLayoutModel layout = this.layout;
            // CaseLayout
            {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("quickActionName", quickActionName);
                contentValues.put("name", layout.getName());
                contentValues.put("label", layout.getLabel());
                // Keyed on quickActionName, the same column CaseLayoutReader selects by.
                DatabaseUtil.upsert(
                        database,
                        "CaseLayout",
                        contentValues,
                        DatabaseUtil.placeholder("quickActionName"),
                        quickActionName
                );
            }
            // CaseLayoutField
            database.delete("CaseLayoutField", DatabaseUtil.placeholder("case_layout_quick_action_name_fk"), new String[] { quickActionName });
            for (CaseLayoutFieldModel field : this.layout.getFields()) {
                // field
                {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("case_layout_quick_action_name_fk", quickActionName);
                    contentValues.put("name", field.getName());
                    contentValues.put("label", field.getLabel());
                    // Stored as a name; readField turns it back into a code when reading.
                    contentValues.put("type", androidx.recyclerview.widget.f_2.caseFieldTypeName(field.getFieldType()));
                    contentValues.put("is_required", field.isRequired());
                    contentValues.put("is_read_only", field.isReadOnly());
                    contentValues.put("is_hidden", field.isHidden());
                    contentValues.put("max_length", field.getMaxLength());
                    // The field's current value is stored as the default that readField and
                    // DefaultValuesReader later return.
                    contentValues.put("default_value", field.getValue());
                    // Keyed on the quick action and field name pair, the same key
                    // CaseLayoutDefaultsWriter uses.
                    DatabaseUtil.upsert(
                            database,
                            "CaseLayoutField",
                            contentValues,
                            DatabaseUtil.placeholder("case_layout_quick_action_name_fk") + " AND " + DatabaseUtil.placeholder("name"),
                            quickActionName, field.getName()
                    );
                }
                // options
                database.delete(
                        "CaseLayoutPickListOption",
                        DatabaseUtil.placeholder("case_layout_quick_action_name_fk") + " AND " + DatabaseUtil.placeholder("case_layout_field_name_fk"),
                        new String[]{ quickActionName, field.getName()}
                );
                // Plain inserts with no key check; the delete just above stops a rerun from
                // duplicating options.
                for (PickListValue option : field.getPickListValues()) {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("case_layout_quick_action_name_fk", quickActionName);
                    contentValues.put("case_layout_field_name_fk", field.getName());
                    contentValues.put("label", option.getLabel());
                    contentValues.put("value", option.getValue());
                    database.insert("CaseLayoutPickListOption", null, contentValues);
                }
            }

        }
    }

    public final static class DefaultValuesReader implements ReadTask.DbReadTask {

        public final String quickActionName;

        public DefaultValuesReader(QuickActionRecord quickAction) {
            this.quickActionName = quickAction.name;
        }

        @Override
        public final Object run(SQLiteDatabase database) throws Throwable {
            final String quickActionName = this.quickActionName;
            // get the fields (and their defaults) for the quickaction
            final String fieldsSelect = SqlBuilder.create("SELECT * FROM CaseLayoutField WHERE ")
                    .append(DatabaseUtil.placeholder("case_layout_quick_action_name_fk"))
                    .toString();
            final Map<String, String> defaults = new HashMap<>();
            try (Cursor fieldsCursor = DatabaseUtil.query(database, fieldsSelect, quickActionName)) {
                while (fieldsCursor.moveToNext()) {
                    final String name = fieldsCursor.getString(fieldsCursor.getColumnIndex("name"));
                    final String value = fieldsCursor.getString(fieldsCursor.getColumnIndex("default_value"));
                    final Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>(name, value);
                    defaults.put(entry.getKey(), entry.getValue());
                }
            }
            final AttributeMap fieldDefaults = new AttributeMap(defaults);
            // Check for missing data
            if (defaults.isEmpty()) {
                throw new ApiRuntimeException();
            }
            return fieldDefaults;
        }
    }

    public final static class CaseLayoutDefaultsWriter implements WriteTask.DbWriteTask {

        public final String quickActionName;
        public final FieldDefaults defaults;

        public CaseLayoutDefaultsWriter(QuickActionRecord quickAction, FieldDefaults defaults) {
            this.quickActionName = quickAction.name;
            this.defaults = defaults;
        }

        @Override
        public final void run(SQLiteDatabase database) {
            final String quickActionName = this.quickActionName;
            final FieldDefaults defaults = this.defaults;
            // update the fields (and their defaults) for the quickaction
            for (Map.Entry<String, String> entry : defaults.getDefaults().entrySet()) {
                final String name = entry.getKey();
                final String value = entry.getValue();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("case_layout_quick_action_name_fk", quickActionName);
                contentValues.put("name", name);
                contentValues.put("default_value", value);
                DatabaseUtil.upsert(
                        database,
                        "CaseLayoutField",
                        contentValues,
                        DatabaseUtil.placeholder("case_layout_quick_action_name_fk") + " AND " + DatabaseUtil.placeholder("name"),
                        quickActionName, name
                );
            }
        }
    }
}

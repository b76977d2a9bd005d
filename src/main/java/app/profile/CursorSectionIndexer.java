/*
 * Supplies section header text and header positions to an item decoration, reading a SECTION
 * column from the wine list adapter's cursor. Each lookup moves that shared cursor to the
 * requested row and then back to where it was, so the adapter's own position is not disturbed.
 * Sections are compared and shown with their first letter upper-cased.
 */
package app.profile;

import android.database.Cursor;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import itemdecor.SectionHeaderDecoration.SectionCallbacks;

public final class CursorSectionIndexer implements SectionCallbacks {
    public final WineListFragment2 fragment;

    public CursorSectionIndexer(WineListFragment2 wineListFragment2) {
        this.fragment = wineListFragment2;
    }

    /**
     * Returns "" for null or empty input. Otherwise it upper-cases only the first character, so
     * "red" gives "Red" and "x" gives "X".
     */
    public static String capitalize(String str) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(str.substring(0, 1).toUpperCase());
            sb4.append(str.length() > 1 ? str.substring(1) : "");
            return sb4.toString();
        }
        return "";
    }

    @Override
    public final String getHeaderText(int i2) {
        int i4 = WineListFragment2.REQUEST_CODE;
        // Position -1 has no row, so it gets empty text without moving the cursor.
        if (i2 == -1) {
            return "";
        }
        Cursor cursor = this.fragment.adapter.cursor;
        int position = cursor.getPosition();
        cursor.moveToPosition(i2);
        String string = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        cursor.moveToPosition(position);
        return capitalize(string);
    }

    @Override
    public final int getHeaderIcon(int i2) {
        // No header shows an icon; every position reports 0.
        return 0;
    }

    @Override
    public final boolean isHeader(int i2) {
        if (i2 == -1) {
            return false;
        }
        Cursor cursor = this.fragment.adapter.cursor;
        int position = cursor.getPosition();
        int columnIndex = cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name());
        cursor.moveToPosition(i2);
        String capitalize = capitalize(cursor.getString(columnIndex));
        int i4 = WineListFragment2.REQUEST_CODE;
        // A header starts where the section differs from the one of the previous row
        String previous;
        if (!cursor.isFirst()) {
            cursor.moveToPrevious();
            previous = cursor.getString(columnIndex);
            // The cursor is restored to its old position on both paths.
            cursor.moveToPosition(position);
        } else {
            previous = capitalize;
            cursor.moveToPosition(position);
        }
        String capitalize2 = capitalize(previous);
        // Row 0 is always a header. Later rows are compared after capitalizing, so "red" and "Red"
        // count as one section. For rows with sections red, red, white, rows 0 and 2 are headers.
        return i2 == 0 || capitalize == null || !capitalize.equals(capitalize2);
    }
}

/*
 * Supplies section headers for the taste profile search list by reading the adapter's shared
 * cursor. Each method saves the cursor position, moves to the requested row, reads column 1 (the
 * row's type) and moves back. That keeps the adapter's own cursor use undisturbed. A header starts
 * wherever a row's heading differs from the row before it, and headerText maps types to headings
 * for both the header check and the header text.
 */
package app.browse;

import android.database.Cursor;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.TasteProfileSearchActivity;

import itemdecor.SectionHeaderDecoration;

public final class SearchHeaderProvider implements SectionHeaderDecoration.SectionCallbacks {
    public final TasteProfileSearchActivity activity;

    public SearchHeaderProvider(TasteProfileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isHeader(int i) {
        // -1 is treated as no row, so it gets no header.
        if (i == -1) {
            return false;
        }
        Cursor cursor = this.activity.adapter.cursor;
        // The position is saved because the cursor belongs to the adapter, and leaving it moved
        // would shift what the adapter reads next.
        int position = cursor.getPosition();
        cursor.moveToPosition(i);
        String headerText = headerText(cursor);
        String previousHeaderText;
        // The first row is compared with itself, and the result then depends only on i == 0 below.
        if (!cursor.isFirst()) {
            cursor.moveToPrevious();
            previousHeaderText = headerText(cursor);
            // Position is restored here and, for the first row, in the else branch.
            cursor.moveToPosition(position);
        } else {
            previousHeaderText = headerText;
            cursor.moveToPosition(position);
        }
        // Example: types GRAPE, GRAPE, REGION give headers at rows 0 and 2 only. Row 0 is always a
        // header.
        return i == 0 || !headerText.equals(previousHeaderText);
    }

    @Override
    public final String getHeaderText(int i) {
        if (i == -1) {
            // An empty string is returned for the no-row case, matching isHeader returning false.
            return "";
        }
        Cursor cursor = this.activity.adapter.cursor;
        int position = cursor.getPosition();
        cursor.moveToPosition(i);
        String headerText = headerText(cursor);
        cursor.moveToPosition(position);
        return headerText;
    }

    @Override
    public final int getHeaderIcon(int i) {
        if (i == -1) {
            return 0;
        }
        Cursor cursor = this.activity.adapter.cursor;
        int position = cursor.getPosition();
        cursor.moveToPosition(i);
        String string = cursor.getString(1);
        // c starts at a value no branch selects, so any type that matches nothing goes to the
        // default icon.
        char c = 65535;
        int hashCode = string.hashCode();
        // The hash code only narrows the choice; equals then confirms the exact string.
        if (hashCode != -1881466124) {
            if (hashCode != -604486181) {
                if (hashCode == 68077867 && string.equals("GRAPE")) {
                    c = 2;
                }
            } else if (string.equals("WINE_STYLE")) {
                c = 0;
            }
        } else if (string.equals("REGION")) {
            c = 3;
        }
        // WINE_STYLE and any unknown type both keep the category icon. GRAPE gets the grape icon
        // and REGION the location icon.
        int iconRes = R.drawable.ic_category_fill_16;
        if (c != 2) {
            if (c == 3) {
                iconRes = R.drawable.ic_location_fill_16;
            }
        } else {
            iconRes = R.drawable.ic_grape_fill_16;
        }
        // Restored after the icon is chosen, so the cursor ends where it began.
        cursor.moveToPosition(position);
        return iconRes;
    }

    /**
     * Maps the row type to its heading; a typed search drops the "popular" wording. Anything
     * but GRAPE or REGION gets the styles heading.
     */
    public final String headerText(Cursor cursor) {
        int i;
        String string = cursor.getString(1);
        // True while the user is filtering, which selects the plain heading over the popular one.
        boolean z = this.activity.adapter.filtering;
        char c = 65535;
        int hashCode = string.hashCode();
        if (hashCode != -1881466124) {
            if (hashCode != -604486181) {
                if (hashCode == 68077867 && string.equals("GRAPE")) {
                    c = 2;
                }
            } else if (string.equals("WINE_STYLE")) {
                c = 0;
            }
        } else if (string.equals("REGION")) {
            c = 3;
        }
        if (c != 2) {
            if (c != 3) {
                i = z ? R.string.styles : R.string.popular_styles;
            } else {
                i = z ? R.string.regions : R.string.popular_regions;
            }
        } else {
            i = z ? R.string.Grapes : R.string.popular_grapes;
        }
        return this.activity.getString(i);
    }
}

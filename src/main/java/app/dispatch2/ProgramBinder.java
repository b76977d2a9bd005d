/*
 * Forwards one-based bind calls either into a List of arguments or onto an Android SQLiteProgram,
 * and the final mode field picks the target on every call. The shown constructor sets mode to 1,
 * so each bind and close goes through the default branch to the wrapped program. In list mode,
 * binds go through setAt, which grows the list as needed.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import app.sqlite.SqlProgram;

// Binds either into a list of arguments (mode 0) or directly into an SQLiteProgram
public class ProgramBinder implements SqlProgram {
    /**
     * Only 0 selects the list path; any other value reaches the SQLiteProgram branch through
     * default.
     */
    public final int mode;
    /**
     * Holds either a List or an SQLiteProgram, and each method casts it to the type its mode
     * expects.
     */
    public Object program;
    public ProgramBinder(SQLiteProgram sqLiteProgram){
        mode = 1;
        program = sqLiteProgram;
    }

    @Override
    public final void bindNull2(int i) {
        switch (mode) {
            case 0: setAt(i, null);
                break;
            default: ((SQLiteProgram) this.program).bindNull(i);
        }
    }

    public final void bindDouble2(int i, double v) {
        switch (mode) {
            case 0: setAt(i, v);
                break;
            default: ((SQLiteProgram) program).bindDouble(i, v);
        }
    }

    /**
     * Converts the one-based SQL index to a zero-based slot and pads with nulls first. For
     * example, with a size-2 list and i = 5, index is 4, nulls are added at slots 2, 3 and 4, and
     * then slot 4 is set.
     */
    public final void setAt(int i, Object object){
        int index = i - 1;
        if (index >= ((List) program).size()) {
            for (int size = ((List) program).size(); size <= index; size++) {
                ((List) program).add(null);
            }
        }
        ((List) program).set(index, object);
    }

    @Override
    public final void close() {
        // In list mode there is nothing to release, so only the program branch closes anything.
        switch (mode) {
            case 0:
                break;
            default:
                ((SQLiteProgram) program).close();
        }
    }
    @Override
    public final void bindString2(int i, String str) {
        switch (mode) {
            case 0: setAt(i, str);
                break;
            default: ((SQLiteProgram) program).bindString(i, str);
        }
    }
    @Override
    public final void bindBlob2(int i, byte[] bArr) {
        switch (mode) {
            case 0: setAt(i, bArr);
                break;
            default: ((SQLiteProgram) program).bindBlob(i, bArr);
        }
    }
    @Override
    public final void bindLong2(int i, long j) {
        switch (mode) {
            case 0: setAt(i, j);
                break;
            default: ((SQLiteProgram) program).bindLong(i, j);
        }
    }
}

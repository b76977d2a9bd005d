package app.sqlite;

/**
 * A compiled SQL program whose arguments are bound by 1-based index, then closed.
 */
public interface SqlProgram {

    void bindNull2(int index);

    void bindString2(int index, String value);

    void bindBlob2(int index, byte[] value);

    void bindLong2(int index, long value);

    void close();
}

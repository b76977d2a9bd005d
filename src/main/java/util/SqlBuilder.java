package util;

import org.greenrobot.greendao.database.Database;

/**
 * Small builders for the DDL and SELECT text of the DAOs. The execute variants join their three
 * parts and run the statement on the given database.
 */
public final class SqlBuilder {

    private SqlBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startWith(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder create(String start) {
        return newBuilder(start);
    }

    public static StringBuilder f(String start) {
        return newBuilder(start);
    }

    public static String d(String first, String second) {
        return newBuilder(first).append(second).toString();
    }

    public static void execute(String first, String second, String third, Database db) {
        db.execSQL(first + second + third);
    }

    public static void execSql(String first, String second, String third, Database db) {
        execute(first, second, third, db);
    }

    public static void executeSql(String first, String second, String third, Database db) {
        execute(first, second, third, db);
    }

    public static void executeConcatenated(String first, String second, String third, Database db) {
        execute(first, second, third, db);
    }

    public static void concatAndExecute(String first, String second, String third, Database db) {
        execute(first, second, third, db);
    }

    public static void j(String first, String second, String third, Database db) {
        execute(first, second, third, db);
    }

    /**
     * Root category of the help center's category group for a chat entry code: 1 for the general
     * help, 2 for the wine club members' help (see AliasedColumnAppender.getAccountName). Both take
     * "All", the root category every data category group starts with. Other codes throw.
     */
    public static String build(int code) {
        switch (code) {
            case 1:
            case 2:
                return "All";
            default:
                throw new IllegalArgumentException("Unknown help entry code: " + code);
        }
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}

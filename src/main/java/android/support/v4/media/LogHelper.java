/*
 * Stateless static helpers for joining strings, formatting with a prefix of an argument array,
 * writing error logs to Android's Log, running a built SQL statement on a database, building a
 * concurrent set, and naming auth status codes. No method depends on another or on shared state.
 */
package android.support.v4.media;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.greenrobot.greendao.database.Database;


import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LogHelper {
    /**
     * Long.hashCode folds the upper 32 bits into the lower ones by XOR, then i is added and the
     * sum multiplied by i2; for j=5, i=1, i2=31 the result is 6*31 = 186.
     */
    public static int hashCombine(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * If the exception has no message, StringBuilder appends the text "null".
     */
    public static String appendMessage(IOException iOException, StringBuilder sb) {
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    public static String concat(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static String concat(String str, ASN1ObjectIdentifier algorithmSpec, String str2) {
        return str + algorithmSpec + str2;
    }

    public static String appendAndBuild(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Only the first i elements become format arguments; if i exceeds the array length,
     * Arrays.copyOf pads the rest with nulls. str2 is the expression text used if the Kotlin null
     * check fails.
     */
    public static String format(Object[] objArr, int i, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    /**
     * The set is backed by a ConcurrentHashMap, so it can be shared across threads and rejects
     * null elements.
     */
    public static Set newConcurrentSet() {
        return Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * str2 is the log tag, and the message is str followed by the exception's toString().
     */
    public static void logError(String str, IOException iOException, String str2) {
        Log.e(str2, str + iOException);
    }

    public static void logError(String str, String str2, String str3) {
        Log.e(str3, str + str2);
    }

    /**
     * The builder keeps str and str2 appended after the call, and its whole content is run as one
     * SQL statement.
     */
    public static void appendAndWrite(StringBuilder sb, String str, String str2, Database databaseWrapper) {
        sb.append(str);
        sb.append(str2);
        databaseWrapper.execSQL(sb.toString());
    }

    public static int sum(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    /**
     * Unknown codes return the text "null" rather than throwing.
     */
    public static String authStatusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        if (i != 3) {
            return "null";
        }
        return "AUTH_ERROR";
    }
}

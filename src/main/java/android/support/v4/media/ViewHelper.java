/*
 * Stateless helpers for view inflation, reading a cursor column, error logging, string and
 * StringBuilder assembly, provider algorithm registration, and mapping small codes to names. Some
 * code-to-name methods throw a NullPointerException on an unknown code while others return the
 * text "null", so callers must know which kind they call. As a Function, an instance maps a
 * FeaturedUsersDataSource to its loadingState field. As an EventListener, its handler does
 * nothing.
 */
package android.support.v4.media;

import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import events.Events.EventListener;

import featured.FeaturedUsersDataSource;

import androidx.recyclerview.widget.RecyclerView;

import items.SpecBundle;

import androidx.arch.core.util.Function;

import java.util.HashMap;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ViewHelper implements EventListener, Function {
    public static int hashCombine(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * The inflater takes its context from viewGroup, but the view is attached to viewGroup2 only
     * when z11 is true, so the two groups can differ.
     */
    public static View inflate(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z11) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z11);
    }

    /**
     * The column index is the sum i+i2, and the cursor's long is boxed on return.
     */
    public static Long getLong(int i, int i2, Cursor cursor) {
        return cursor.getLong(i + i2);
    }

    /**
     * Logs at error level, then returns a message-less RuntimeException without throwing it; the
     * caller must throw it.
     */
    public static RuntimeException logAndCreateException(String str, String str2) {
        Log.e(str, str2);
        return new RuntimeException();
    }

    /**
     * Appends the fully qualified runtime class of the holder, so subclasses show their own name.
     */
    public static String appendClassName(RecyclerView.ViewHolder viewHolderBase, StringBuilder sb) {
        sb.append(viewHolderBase.getClass().getName());
        return sb.toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    public static String concat(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concat(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concat(String str, String str2, String str3, String str4, String str5) {
        return str + str2 + str3 + str4 + str5;
    }

    /**
     * The boolean is appended as "true" or "false"; a builder holding "x=" with true and ';' gives
     * "x=true;".
     */
    public static String appendAndBuild(StringBuilder sb, boolean z11, char c) {
        sb.append(z11);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * sb is changed in place, and its whole content after appending str becomes the value
     * registered under key str2. A separate new builder seeded with str3 is returned.
     */
    public static StringBuilder addAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, sb.toString());
        return new StringBuilder().append(str3);
    }

    /**
     * Entries are keyed by num, so a repeated key replaces the earlier SpecBundle.
     */
    public static void putItem(int i, int i2, ASN1ObjectIdentifier algorithmSpec, HashMap hashMap, Integer num) {
        hashMap.put(num, new SpecBundle(i, i2, algorithmSpec));
    }

    /**
     * Logs first, then starts a new builder holding str3.
     */
    public static StringBuilder logAndStart(String str, String str2, String str3) {
        Log.e(str, str2);
        return new StringBuilder().append(str3);
    }

    @Override
    public Object apply(Object obj) {
        // Any input that is not a FeaturedUsersDataSource fails with a ClassCastException.
        return ((FeaturedUsersDataSource) obj).loadingState;
    }

    /**
     * Codes 1 to 4 name stores; anything else throws a NullPointerException.
     */
    public static String storeName(int i) {
        if (i == 1) {
            return "events";
        }
        if (i == 2) {
            return "people";
        }
        if (i == 3) {
            return "anonymous_people";
        }
        if (i == 4) {
            return "groups";
        }
        throw null;
    }

    /**
     * Uses long arithmetic that wraps on overflow; (3, 4, 5, 6) gives 12+5+6 = 23.
     */
    public static long multiplyAdd(long j, long j11, long j12, long j13) {
        return (j * j11) + j12 + j13;
    }

    /**
     * Unknown codes return the text "null" instead of throwing.
     */
    public static String entityTypeName(int i) {
        if (i == 1) {
            return "URL";
        }
        if (i == 2) {
            return "HASHTAG";
        }
        if (i == 3) {
            return "MENTION";
        }
        if (i != 4) {
            return "null";
        }
        return "CASHTAG";
    }

    public static String layoutStateName(int i) {
        if (i == 1) {
            return "Measuring";
        }
        if (i == 2) {
            return "LayingOut";
        }
        if (i != 3) {
            return "null";
        }
        return "Idle";
    }

    /**
     * Only two exact names are accepted. Null throws a NullPointerException and any other name
     * throws an IllegalArgumentException.
     */
    public static int tokenTypeValueOf(String str) {
        if (str != null) {
            if (str.equals("DEFAULT_APP_CHECK_TOKEN")) {
                return 1;
            }
            if (str.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }

    @Override
    public void onEvent() {
    }
}

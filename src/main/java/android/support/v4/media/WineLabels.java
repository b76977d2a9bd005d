/*
 * Static helpers that map small 1-based codes to region namespaces, string resources and tracking
 * page labels, along with a few builders and wrappers. bindStages wires four Compose node settings
 * in a fixed order before reuse is turned back on, and runQuery sets order and limit on a greenDAO
 * QueryBuilder before taking a unique result. formatAveragePrice formats a price with the locale
 * current at call time. The other helpers are stateless joins, hash arithmetic and provider
 * registration. Unknown codes raise a NullPointerException in most lookups, but modeName returns
 * the text "null".
 */
package android.support.v4.media;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import codes.FieldTypeCodes;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.soltator.views.TextUtils;


import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import layout.OffsetProvider;

import app.locale2.LocaleProvider;

import kotlin.jvm.functions.Function2;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import org.greenrobot.greendao.query.QueryBuilder;


import org.greenrobot.greendao.Property;


import soltator.web.app.R;

import wiring.PipelineWiring;

import java.util.Currency;

public final class WineLabels {
    public static int[] values() {
        // Same helper as EnumLookup.values but with argument 19 instead of 18.
        return FieldTypeCodes.ordinals(19);
    }

    public static int hashCombine(int i, int i2, int i3) {
        // Integer.hashCode(i) is i itself, so this is (i+i2)*i3; (2, 3, 4) gives 5*4 = 20.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static int offsetSum(int i, int i2, OffsetProvider offsetProvider, int i3, int i4) {
        // The provider gets the sum i+i2 with i3, and i4 is added to its result.
        return offsetProvider.offset(i + i2, i3) + i4;
    }

    public static zzai buildWithValue(int i) {
        zzae zzaeVar = new zzae();
        // The value is set on the builder before zzb builds the result.
        zzaeVar.zza(i);
        return zzaeVar.zzb();
    }

    /**
     * Sets a composed layout node's measure policy, density, layout direction and view
     * configuration through their setters, in this fixed order, then lets the composer reuse
     * nodes again. Returns the composer for the node's content.
     */
    public static Composer bindStages(Composer contextHolder, MeasurePolicy pipelineStage, Function2 stageC, Composer contextHolder2, Density connectionFactory, Function2 stageA, Composer contextHolder3, LayoutDirection connectionSource, Function2 stageB, Composer contextHolder4, ViewConfiguration notificationsAdapter, Function2 stageE, Composer contextHolder5) {
        PipelineWiring.wire(contextHolder, pipelineStage, stageC);
        PipelineWiring.wire(contextHolder2, connectionFactory, stageA);
        PipelineWiring.wire(contextHolder3, connectionSource, stageB);
        PipelineWiring.wire(contextHolder4, notificationsAdapter, stageE);
        // Reusing is enabled on the first composer only, and only after all four wire calls have
        // run.
        contextHolder.enableReusing();
        // The fifth composer is returned without being passed to any wire call.
        return contextHolder5;
    }

    /**
     * The order is set before the limit, and both are set before unique runs.
     */
    public static Object runQuery(QueryBuilder queryBuilder, String str, Property[] columnPropertyArr, int i) {
        // Only the exact text " DESC", with its leading space, selects descending order. "DESC",
        // null or anything else sorts ascending.
        if (" DESC".equals(str)) queryBuilder.orderDesc(columnPropertyArr); else queryBuilder.orderAsc(columnPropertyArr);
        queryBuilder.limit(i);
        return queryBuilder.unique();
    }

    public static String formatAveragePrice(double d, Currency currency) {
        // The locale is read from the LocaleProvider singleton on every call, so a locale change
        // affects later calls.
        return TextUtils.avgPriceFormatter(d, currency, LocaleProvider.getInstance().getLocale());
    }

    public static String appendMessage(Exception exc, StringBuilder sb) {
        // An exception without a message appends the text "null".
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static StringBuilder concat(String str, int i, String str2) {
        // Returns the builder, not a string, so callers can keep appending.
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static StringBuilder concat(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static StringBuilder addAlgorithm(ConfigurableProvider configurableProvider, String str, ASN1ObjectIdentifier algorithmSpec, String str2, String str3) {
        // This overload registers the OID form, with str as the name and str2 as the value.
        configurableProvider.addAlgorithm(str, algorithmSpec, str2);
        return new StringBuilder().append(str3);
    }

    public static String regionToDatabaseNamespace(int i) {
        // Codes 1 to 18 give two-letter region codes and 19 gives "default"; any other code throws
        // a NullPointerException.
        switch (i) {
            case 1:
                return "us";
            case 2:
                return "dk";
            case 3:
                return "de";
            case 4:
                return "gb";
            case 5:
                return "mc";
            case 6:
                return "fr";
            case 7:
                return "es";
            case 8:
                return "nl";
            case 9:
                return "it";
            case 10:
                return "ca";
            case 11:
                return "ch";
            case 12:
                return "be";
            case 13:
                return "hk";
            case 14:
                return "ie";
            case 15:
                return "au";
            case 16:
                return "sg";
            case 17:
                return "br";
            case 18:
                return "se";
            case 19:
                return "default";
            default:
                throw null;
        }
    }

    public static int wineLibraryState(int i) {
        // Codes 1 to 3 give status message resource ids; other codes throw.
        if (i == 1) {
            return R.string.downloading_your_wine_library;
        }
        if (i == 2) {
            return R.string.error_upgrading_your_wine_library;
        }
        if (i == 3) {
            return R.string.downloading_changes_to_your_wine_library;
        }
        throw null;
    }

    public static int mapResponseType(int i) {
        // Codes 1 and 2 map to themselves; any other code throws a NullPointerException.
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        throw null;
    }

    public static String getTrackingPage(int i) {
        // Codes 1 to 31 give page labels. Code 27, "Unknown", is still a valid code, while codes
        // outside 1 to 31 throw a NullPointerException.
        switch (i) {
            case 1:
                return "Wine Page - Buy";
            case 2:
                return "Wine Page - Winery wines";
            case 3:
                return "Wine Page - Similar wines";
            case 4:
                return "All Buying Options";
            case 5:
                return "Similar wines to buy";
            case 6:
                return "Market";
            case 7:
                return "Top Lists";
            case 8:
                return "Merchant Storefront";
            case 9:
                return "WE results";
            case 10:
                return "VC Promo page";
            case 11:
                return "News feed";
            case 12:
                return "Activity Details";
            case 13:
                return "My-Wines";
            case 14:
                return "My Profile";
            case 15:
                return "Profile Page";
            case 16:
                return "Wine Page";
            case 17:
                return "WE Page";
            case 18:
                return "Top List Page";
            case 19:
                return "Carts Overview";
            case 20:
                return "Add to cart";
            case 21:
                return "Navbar Cart icon";
            case 22:
                return "All Wines";
            case 23:
                return "Cart - Upselling";
            case 24:
                return "Text Search";
            case 25:
                return "Wine Page - Recommended vintages";
            case 26:
                return "Today-editorial";
            case 27:
                return "Unknown";
            case 28:
                return "Engagement-Card";
            case 29:
                return "Profile Page - Market Band";
            case 30:
                return "Wine Adventure Library";
            case 31:
                return "Shop Alternatives";
            default:
                throw null;
        }
    }

    public static String modeName(int i) {
        // Codes 1 to 3 have names; every other code returns the text "null".
        if (i == 1) {
            return "REGULAR";
        }
        if (i == 2) {
            return "THREAD_SAFE";
        }
        if (i == 3) {
            return "LINKED";
        }
        return "null";
    }
}

/*
 * Suggests restocking the wine style that the user's cellar is running low on. loadContent runs a
 * raw SQL query over the local vintage, user vintage, cellar history, wine and style tables, and
 * stores the chosen style's name and current bottle count in fields. It then passes that single
 * style id to the inherited loadStyleItems. buildTitle reads those fields afterwards, so it
 * depends on loadContent having run first. When no style qualifies, the listener gets onError.
 */
package market.bands;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.marketsection.R;

import java.io.IOException;
import java.util.ArrayList;

import adapter.EnumBinderAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;

public final class CellarBand extends WineStyleBand {
    /**
     * Sum of the cellar counts across the chosen style's vintages, set by loadContent; buildTitle
     * uses a value of 0 to choose the "out" string over "almost out".
     */
    public int cellarCount;

    public CellarBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity) {
        super(enumBinderAdapter, fragmentActivity);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.CELLAR;
    }

    /**
     * Left empty because the style is picked by the cellar query in loadContent.
     */
    @Override
    public final void prepareSelection() {
    }

    @Override
    @SuppressLint({"Range"})
    public final void loadContent(ResultListener resultListener) throws IOException {
        // Picks the most recently stocked wine style that the cellar is (almost) out of
        Long l;
        // Column names come from the DAO property definitions, while the table names are written
        // as literals.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT WS.");
        org.greenrobot.greendao.Property styleIdProperty = WineStyleDao.Properties.Id;
        sb.append(styleIdProperty.columnName);
        sb.append(", WS.");
        sb.append(WineStyleDao.Properties.Name.columnName);
        sb.append(", SUM(CURRENT.CELLAR_COUNT) current_cellar_count, SUM(HISTORY.added), MAX(HISTORY.LAST_UPDATED_AT) FROM ");
        sb.append("VINTAGE");
        // CURRENT subquery: one row per vintage that the current user has a user vintage row for,
        // with its cellar count; because it is an inner join, every other vintage is excluded.
        sb.append(" V JOIN(     SELECT V.");
        org.greenrobot.greendao.Property vintageIdProperty = VintageDao.Properties.Id;
        sb.append(vintageIdProperty.columnName);
        sb.append(", UV.");
        sb.append(UserVintageDao.Properties.Cellar_count.columnName);
        sb.append("    FROM ");
        sb.append("USER_VINTAGE");
        sb.append(" UV     JOIN ");
        sb.append("VINTAGE");
        sb.append(" V ON V.");
        sb.append(vintageIdProperty.columnName);
        sb.append(" = UV.");
        sb.append(UserVintageDao.Properties.Vintage_id.columnName);
        sb.append("    WHERE UV.");
        sb.append(UserVintageDao.Properties.User_id.columnName);
        sb.append(" = ");
        sb.append(CoreApplication.getUserId());
        sb.append("    GROUP BY V.");
        sb.append(vintageIdProperty.columnName);
        sb.append(")  AS CURRENT ON V.");
        sb.append(vintageIdProperty.columnName);
        // HISTORY subquery: for each vintage, the total bottles added and consumed from cellar
        // history events, plus the latest event time; the LEFT JOIN keeps vintages with no
        // history, whose sums are then NULL.
        sb.append(" = CURRENT.ID LEFT JOIN(    SELECT V.");
        sb.append(vintageIdProperty.columnName);
        sb.append(", SUM(CASE WHEN CH.");
        org.greenrobot.greendao.Property typeProperty = UserCellarDao.Properties.Type;
        sb.append(typeProperty.columnName);
        sb.append(" = 'add' THEN count ELSE 0 END) added, SUM(CASE WHEN CH.");
        sb.append(typeProperty.columnName);
        sb.append(" = 'consume' THEN count ELSE 0 END) consumed, MAX(CH.");
        sb.append(UserCellarDao.Properties.Created_at.columnName);
        sb.append(") as LAST_UPDATED_AT     FROM ");
        sb.append("VINTAGE");
        sb.append(" V    JOIN ");
        sb.append("USER_CELLAR");
        sb.append(" CH ON CH.");
        sb.append(UserCellarDao.Properties.Local_cellar_id.columnName);
        sb.append(" = V.");
        sb.append(vintageIdProperty.columnName);
        sb.append("    GROUP BY V.");
        sb.append(vintageIdProperty.columnName);
        sb.append(") AS HISTORY ON V.");
        sb.append(vintageIdProperty.columnName);
        sb.append(" = HISTORY.ID JOIN ");
        sb.append("WINE");
        sb.append(" W ON  W.");
        sb.append(WineDao.Properties.Id.columnName);
        sb.append(" = V.");
        sb.append(VintageDao.Properties.Wine_id.columnName);
        sb.append(" JOIN ");
        sb.append("WINE_STYLE");
        sb.append(" WS ON WS.");
        sb.append(styleIdProperty.columnName);
        sb.append(" = W.");
        sb.append(WineDao.Properties.Style_id.columnName);
        sb.append(" GROUP BY WS.");
        sb.append(styleIdProperty.columnName);
        // Example: a style whose vintages now hold 1 and 1 bottles (sum 2) after 5 were added
        // qualifies; one holding 3, or with only 3 added, does not, and NULL history sums fail the
        // test. Among qualifying styles the one with the latest history event wins.
        sb.append(" HAVING SUM(CURRENT.CELLAR_COUNT) <= 2 AND SUM(HISTORY.added) > 3 ORDER BY MAX(HISTORY.LAST_UPDATED_AT) DESC LIMIT 1");
        Cursor rawQuery = DatabaseHelper.rawQuery(sb.toString(), null);
        // The finally block closes the cursor even if a column lookup throws.
        try {
            if (rawQuery.moveToFirst()) {
                do {
                    // With LIMIT 1 this loop runs at most once, so the fields hold the single
                    // chosen row.
                    l = rawQuery.getLong(rawQuery.getColumnIndex(WineStyleDao.Properties.Id.columnName));
                    this.styleName = rawQuery.getString(rawQuery.getColumnIndex(WineStyleDao.Properties.Name.columnName));
                    this.cellarCount = rawQuery.getInt(rawQuery.getColumnIndex("current_cellar_count"));
                } while (rawQuery.moveToNext());
            } else {
                l = null;
            }
        } finally {
            rawQuery.close();
        }
        // loadStyleItems gets a one-element list and no card type.
        if (l != null) {
            ArrayList<Long> styleIds = new ArrayList<>(1);
            styleIds.add(l);
            loadStyleItems(resultListener, styleIds, null);
        } else {
            resultListener.onError();
        }
    }

    @Override
    public final int pickRandomLandscapeId() {
        return R.drawable.list_img_cellar;
    }

    @Override
    public final AnalyticsSource getSource() {
        return AnalyticsSource.MARKET_CELLAR_BAND;
    }

    @Override
    public final String buildTitle(String str) {
        // Example: a cellarCount of 0 gives the "you are out" string, and 1 or 2 gives "almost
        // out"; both are formatted with the style name stored by loadContent.
        return this.activity.getString(this.cellarCount == 0 ? R.string.you_are_out : R.string.you_are_almost_out, this.styleName);
    }

    @Override
    public final String getBandType() {
        return "Cellar Band";
    }
}

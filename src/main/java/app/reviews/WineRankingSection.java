/*
 * Shows a ranking card for one vintage. The constructor loads world and region rankings from the
 * vintage's own ranking when its statistics are usable, or else from its wine, and hides the
 * header when both are missing. Binding fills the stats card, then adds a line ranking this
 * vintage among user vintages of the same wine style or, without a style, of the same type and
 * region. That rank comes from computeRankText, which queries matching wines, their vintages
 * joined to user vintages and those vintages' statistics, then ranks by average rating. Each bind
 * also posts a delayed task.
 */
package app.reviews;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.reviews.translate.WineTypeFormatter;
import app.ui.StableIdAdapter;
import app.util2.TextUtilities;

import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.WineRankingStatsCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import soltator.web.app.R;
import analytics.Analytics;

public final class WineRankingSection extends OptionalHeaderAdapter {

    public final Vintage vintage;
    public final UserVintage userVintage;
    /**
     * Set only by loadRankings; null means that ranking is not shown.
     */
    public RankingItem worldRanking;
    public RankingItem regionRanking;
    public final Context context;

    /**
     * Format strings read once in the constructor: the nth forms take the ordinal rank before the
     * style, or the type and region; the best forms take only the style, or the type and region.
     */
    public final String nthStyleText;
    public final String bestStyleText;
    public final String nthWineTypeRegionText;
    public final String bestWineTypeRegionText;

    public static final int defaultRank = 0;

    public WineRankingSection(StableIdAdapter parentAdapter, Context context, UserVintage userVintage, Vintage vintage) {
        super(parentAdapter);
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.context = context;
        this.nthStyleText = context.getString(R.string.this_is_the_nth_best_style_in_your_history);
        this.bestStyleText = context.getString(R.string.this_is_the_best_style_in_your_history);
        this.nthWineTypeRegionText = context.getString(R.string.this_is_the_nth_best_wine_type_region_name_in_your_history);
        this.bestWineTypeRegionText = context.getString(R.string.this_is_the_best_wine_type_region_name_in_your_history);
        // Rankings are loaded before the first bind, so headerShown is already decided when the
        // parent lays out this section.
        loadRankings(vintage);
    }

    //region ranking
    public static float rankingPercentile(RankingItem pRankingItem) {
        // Stays -1 when total is zero or less or rank is above total. Otherwise it is rank/total,
        // clamped by its ceiling in percent: rank 1 of 500 gives 0.002, whose ceiling 0.2 percent
        // rounds up to 1, so 0.01. Rank 30 of 100 gives 0.3, and rank 495 of 500 gives 0.99.
        float percentile = -1;

        if (pRankingItem.total > 0 && pRankingItem.rank <= pRankingItem.total) {
            percentile = pRankingItem.rank / (float) (pRankingItem.total);

            // Keep the value within 0.01..0.99
            if (Math.ceil(percentile * 100) <= 1) {
                percentile = .01f;
            }
            else if (Math.ceil(percentile * 100) >= 99) {
                percentile = 0.99f;
            }
        }
        return percentile;
    }

    /**
     * Wraps text in an HTML font tag coloured with the smoke colour resource, for strings later
     * passed to Html.fromHtml.
     */
    public final String wrapInSmokeColor(String input) {
        return "<font color=\"" + TextUtilities.getHexString(context, R.color.smoke) + "\">" + input + "</font>";
    }

    /**
     * Returns the vintage's position among vintages of the wines matching condition, ranked by
     * average rating. The result is "1" for the top, otherwise the number with a localized ordinal
     * suffix. It is null when the id is null, nothing matches, the vintage is not found or it has
     * no rating.
     */
    public final String computeRankText(Long vintageId, org.greenrobot.greendao.query.WhereCondition condition) {

        if (vintageId == null)
            return null;

        {
            // Loads every wine matching the condition, e.g. all wines of one style.
            org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getWineDao2().queryBuilder();
            qb.where(condition, new org.greenrobot.greendao.query.WhereCondition[0]);
            List<Wine> listWine = qb.list();

            if (listWine != null) {
                int size = listWine.size();
                // Records the match count as an analytics custom key on every call.
                Analytics.getInstance().setCustomKey("listWineSize", Integer.toString(size));

                if (size > 0) {
                    List<Long> listWineIds = new ArrayList<>(listWine.size());
                    for (int i = 0, count = listWine.size(); i < count; i++) {
                        Wine wine = listWine.get(i);
                        listWineIds.add(wine.getId());
                    }
                    // Cap on ids per IN clause, keeping each query within SQLite's common limit of
                    // 999 bound parameters.
                    final int maxInParam = 999;
                    org.greenrobot.greendao.query.QueryBuilder<Vintage> vintageQueryBuilder = DatabaseHelper.getVintageDao2().queryBuilder();
                    // The join keeps only vintages that have a matching UserVintage row, so the
                    // rank is among those vintages, not every vintage of these wines.
                    vintageQueryBuilder.join(UserVintage.class, UserVintageDao.Properties.Vintage_id);
                    vintageQueryBuilder.where(VintageDao.Properties.Wine_id.in(listWineIds.subList(0, Math.min(listWineIds.size(), maxInParam))));
                    List<Vintage> list = vintageQueryBuilder.list();

                    if (list != null && list.size() > 0) {
                        int startIndex = 0;
                        int count = list.size();
                        ArrayList<VintageStatistics> vintageStatisticses = new ArrayList<>(count);
                        // Fetches statistics in batches of 999 ids. The combined list is sorted
                        // again after all batches are loaded.
                        while (count > startIndex) {
                            // E.g. 2100 vintages give slices 0-998, 999-1997 and 1998-2099; the
                            // subList end never passes count.
                            List<Vintage> listSub = list.subList(startIndex, startIndex + Math.min(count - startIndex, maxInParam));
                            startIndex += maxInParam;
                            ArrayList<Long> idList = new ArrayList<>(listSub.size());
                            for (Vintage vintage : listSub)
                                idList.add(vintage.getId());
                            org.greenrobot.greendao.query.QueryBuilder<VintageStatistics> statisticsQueryBuilder =
                                    DatabaseHelper.getDaoSession().getVintageStatisticsDao().queryBuilder();
                            // Statistics rows share their id with the vintage they describe, so
                            // vintage ids select them directly and are compared again below.
                            statisticsQueryBuilder.where(VintageStatisticsDao.Properties.Id.in(idList.toArray()));
                            statisticsQueryBuilder.orderDesc(VintageStatisticsDao.Properties.Ratings_average);
                            List<VintageStatistics> listStatistics = statisticsQueryBuilder.list();
                            vintageStatisticses.addAll(listStatistics);
                        }
                        // Sorts descending by average rating with null averages last, replacing
                        // the per-batch order with one global order.
                        Collections.sort(vintageStatisticses, new Comparator<VintageStatistics>() {
                            @Override
                            public int compare(VintageStatistics a, VintageStatistics b) {
                                Float x = a.getRatings_average();
                                Float y = b.getRatings_average();
                                if (x == null || y == null)
                                    return x == null ? (y == null ? 0 : 1) : -1;
                                return Float.compare(y, x);
                            }
                        });

                        // Dense ranking at whole-percent resolution: the average times 100 is
                        // truncated, and the rank rises only when that value changes. E.g.
                        // averages 4.257, 4.251 and 3.5 give 425, 425 and 350, so ranks 1, 1 and
                        // 2. Null averages neither set nor change the rank.
                        int currentRank = 1;
                        Integer startPercent = null;
                        for (VintageStatistics vintageStatistics : vintageStatisticses) {
                            Float ranking = vintageStatistics.getRatings_average();
                            if (ranking != null) {
                                int percent = (int) (100 * ranking);
                                if (startPercent == null) {
                                    startPercent = percent;
                                } else if (startPercent.intValue() != percent) {
                                    startPercent = percent;
                                    currentRank++;
                                }
                            }
                            // On reaching the target, a null rating stops the search and yields
                            // null. Rank 1 returns the bare "1" the caller tests for. Other ranks
                            // get a suffix: 2 plus the nd string, 3 plus rd, 11, 12, 13 and 111
                            // plus th, 21 plus st, 22 plus nd.
                            if (vintageId.longValue() == vintageStatistics.getId()) {
                                if (startPercent != null && ranking != null) {
                                    if (currentRank == 1) {
                                        return Long.toString(currentRank);
                                    } else {
                                        //Return string with 'th' or nd and similar ending
                                        String output = context.getString(R.string.th);
                                        if (currentRank == 1) {
                                            output = currentRank + context.getString(R.string.st);
                                        } else if (currentRank % 100 == 11 || currentRank % 100 == 12 || currentRank % 100 == 13) {
                                            output = currentRank + context.getString(R.string.th);
                                        } else if (currentRank != 0) {
                                            switch (currentRank % 10) {
                                                case 1:
                                                    output = currentRank + context.getString(R.string.st);
                                                    break;
                                                case 2:
                                                    output = currentRank + context.getString(R.string.nd);
                                                    break;
                                                case 3:
                                                    output = currentRank + context.getString(R.string.rd);
                                                    break;
                                                default:
                                                    output = currentRank + context.getString(R.string.th);
                                                    break;
                                            }
                                        }
                                        return output;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when the target id is not among the loaded statistics.
        return null;
    }

    /**
     * Synchronized. Uses the vintage's own ranking when its statistics status is NORMAL, its year
     * is not empty and a vintage ranking exists; otherwise it uses the wine's ranking if there is
     * one. Any exception in these chained getters, including one from a null vintage, is logged
     * and leaves both rankings as they were.
     */
    public final synchronized void loadRankings(Vintage vintage) {

        try {
            if (vintage.getLocal_statistics().getStatus() == StatisticsStatus.NORMAL && !"".equals(vintage.getYear())
                    && vintage.getVintageRanking() != null) {

                worldRanking = vintage.getVintageRanking().getGlobal();
                regionRanking = vintage.getVintageRanking().getRegion();

            } else if (vintage.getLocal_wine().getWineRanking() != null) {
                worldRanking = vintage.getLocal_wine().getWineRanking().getGlobal();
                regionRanking = vintage.getLocal_wine().getWineRanking().getRegion();
            }

        } catch (Exception e) {
            Log.e("s", "Exception", e);
        }

        // headerShown is false only when both rankings are null; one present ranking is enough to
        // show it.
        if (worldRanking == null && regionRanking == null) {
            headerShown = false;
            return;
        }

        headerShown = true;
    }
    //endregion

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder vh, int p) {
        WineRankingHolder holder = (WineRankingHolder) vh;

        WineType typeId = null;
        Region region = null;
        WineStyle wineStyle = null;

        // Type, region and style stay null when the vintage or its wine is missing, which
        // suppresses the extra ranking line below.
        if (vintage != null && vintage.getLocal_wine() != null) {
            Wine wine = vintage.getLocal_wine();
            if (wine != null) {
                typeId = wine.getType_id();
                region = wine.getLocal_region();
                wineStyle = wine.getWineStyle();
            }
        }

        //WORLD RANKING

        if (worldRanking != null) {
            holder.statsCard.showWorldRank(true);
        }

        //REGION RANKING
        if (regionRanking != null) {
            // A region ranking with no known region name still shows, with an empty name.
            final String regionName = region != null && region.getName() != null ? region.getName() : "";
            holder.statsCard.showRegionRank(true, regionName);
        }

        //STYLE RANKING

        holder.styleContainer.setVisibility(View.GONE);
        Spanned textSpanned;

        // The style line was hidden just above so a recycled holder never keeps an earlier line;
        // it reappears only when a rank text is found. A wine with a style never falls back to
        // type and region, even when the style has no name. The type and region rank needs a
        // region, a type other than UNKNOWN and no local corrections on the user vintage.
        if (userVintage != null) {
            if (wineStyle != null) {
                if (wineStyle.getName() != null) {
                    // computeRankText's database queries run synchronously during binding.
                    String styleRank = computeRankText(userVintage.getVintage_id(), WineDao.Properties.Style_id.eq(wineStyle.getId()));
                    if (styleRank != null) {
                        // The bare "1" selects the best form; any other value is an ordinal for
                        // the nth form.
                        if (styleRank.equals("1")) {
                            String htmlString = String.format(bestStyleText, wrapInSmokeColor(wineStyle.getName()));
                            textSpanned = Html.fromHtml(htmlString);
                            holder.styleText.setText(textSpanned);
                            holder.styleContainer.setVisibility(View.VISIBLE);
                        } else {
                            String htmlString = String.format(nthStyleText, wrapInSmokeColor(styleRank), wrapInSmokeColor(wineStyle.getName()));
                            textSpanned = Html.fromHtml(htmlString);
                            holder.styleText.setText(textSpanned);
                            holder.styleContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //WINE TYPE REGION RANKING
            } else if (region != null && typeId != null && typeId != WineType.UNKNOWN) {
                if (userVintage.getLocal_corrections() == null) {
                    // Matches wines of the same region and type, e.g. red wines from one region.
                    String wineTypeRank = computeRankText(userVintage.getVintage_id(), DatabaseHelper.getWineDao2().queryBuilder().and(WineDao.Properties.Region_id.eq(region.getId()), WineDao.Properties.Type_id.eq(typeId.number())));
                    if(wineTypeRank != null) {
                        String wineType = WineTypeFormatter.format(typeId, context.getResources());
                        String regionName;
                        if (wineTypeRank.equals("1")) {
                            // The region name is prefixed with a space inside the colour tag, or
                            // left empty when null.
                            regionName = region.getName() != null ? wrapInSmokeColor(" " + region.getName()) : "";
                            String htmlString = String.format(bestWineTypeRegionText, wrapInSmokeColor(wineType), regionName);
                            textSpanned = Html.fromHtml(htmlString);
                            holder.styleText.setText(textSpanned);
                            holder.styleContainer.setVisibility(View.VISIBLE);
                        } else {
                            regionName = region.getName() != null ? wrapInSmokeColor(" " + region.getName()) : "";
                            String htmlString = String.format(nthWineTypeRegionText, wrapInSmokeColor(wineTypeRank), wrapInSmokeColor(wineType), regionName);
                            textSpanned = Html.fromHtml(htmlString);
                            holder.styleText.setText(textSpanned);
                            holder.styleContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // A Handler made without a looper uses the calling thread's looper. Each bind posts
        // another task with this section and the holder, run 2000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new androidx.lifecycle.l_2(10,this, holder), 2000);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View root = android.support.v4.media.ViewHelper.inflate(parent, R.layout.wineranking, parent, false);
        return new WineRankingHolder(root);
    }

    /**
     * Holds the stats card, plus the container and text of the style ranking line.
     */
    public static final class WineRankingHolder extends RecyclerView.ViewHolder {
        public final WineRankingStatsCard statsCard;
        public final LinearLayout styleContainer;
        public final TextView styleText;

        public WineRankingHolder(View root) {
            super(root);
            statsCard = root.findViewById(R.id.wineRankingNewStatsCard);
            styleContainer = root.findViewById(R.id.containerStyle);
            styleText = root.findViewById(R.id.textViewStyle);
        }
    }

}

/*
 * Fills wine-style cards for the one vintage held by the adapter; bindViewHolder ignores the
 * position, so every card shows that vintage's style. A bind loads the WineStyle and the current
 * user's UserWineStyle through greenDAO and sets the header texts. It then picks one of three
 * ViewFlipper pages by the user's rating count: intro with style facts, a short description, or
 * country and friends rankings. showLevelProgress, showNextLevelInfo and setInstructionText then
 * set the level icon, text and progress bar. A level reached for the first time is sent to
 * analytics and saved as a WineStyleLevelUp row, so a later bind can tell it was already
 * celebrated.
 */
package app.reviews;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import app.ui.StableIdAdapter;
import app.util2.UserUtils;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUp;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUpDao;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.views.ExplorerProgress;
import com.soltator.views.SpannableTextView;

import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

import java.util.List;

import soltator.web.app.R;

public final class WineStyleAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    /**
     * Source of the style id for binds, level-up lookups and openStyleDetail. Its local wine is
     * read without a null check in bindViewHolder and openStyleDetail.
     */
    public Vintage vintage;
    /**
     * Both this and wineStyleLevel are overwritten on each bind whose style id is non-null.
     */
    public UserWineStyle userWineStyle;
    public WineStyleLevel wineStyleLevel;
    /**
     * Set before a level-up row is written and cleared only when that write throws. Once a write
     * succeeds, later level-ups on this adapter skip the write.
     */
    public boolean levelUpInserted = false;

    public WineStyleAdapter(StableIdAdapter adapter,
                            FragmentActivity activity,
                            Vintage vintage) {
        super(adapter);
        this.activity = activity;
        this.vintage = vintage;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new WineStyleViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.wine_style_card, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WineStyleViewHolder holder = (WineStyleViewHolder) viewHolder;
        // The style is loaded before styleId is checked. When styleId is null, nothing below runs
        // and the holder keeps whatever an earlier bind put in it.
        Long styleId = vintage.getLocal_wine().getStyle_id();
        WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().
                load(styleId);

        if (styleId != null) {
            // Looks up the current user's record for this style. limit(1) makes unique() return at
            // most one row, or null when the user has none.
            org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id);
            org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[1];
            moreConditions[0] = UserWineStyleDao.Properties.Style_id.eq(styleId);
            builder.where(userCondition, moreConditions);
            builder.limit(1);
            userWineStyle = (UserWineStyle) builder.unique();
            // Reset before the lookup, so a style with no user record doesn't keep the level left
            // from an earlier bind.
            wineStyleLevel = null;
            if (userWineStyle != null) {
                wineStyleLevel = userWineStyle.getWineStyleLevel();
            }
            holder.flipper.setVisibility(View.VISIBLE);
            if(wineStyle != null) {
                holder.flipper.setVisibility(View.VISIBLE);
                // Each text is cleared when empty, so a recycled holder doesn't keep its old text
                // when the new style lacks that field.
                if (!TextUtils.isEmpty(wineStyle.getRegional_name())) {
                    holder.regionText.setText(wineStyle.getRegional_name());
                } else {
                    holder.regionText.setText("");
                }
                if (!TextUtils.isEmpty(wineStyle.getVarietal_name())) {
                    holder.typeText.setText(wineStyle.getVarietal_name());
                } else {
                    holder.typeText.setText("");
                }
                String styleName = "";
                if (!TextUtils.isEmpty(wineStyle.getName())) {
                    styleName = wineStyle.getName();
                }
                if(!TextUtils.isEmpty(wineStyle.getBlurb())){
                    holder.kickerText.setText(wineStyle.getBlurb());
                } else {
                    holder.kickerText.setText("");
                }

                // A click on the title and description area is handed to ExpandToggleListener with
                // this adapter and holder.
                holder.contentView.setOnClickListener(new ExpandToggleListener(this,holder));


                if (userWineStyle != null) {
                    int ratingCount = userWineStyle.getRatings_count();
                    // An average of exactly 0 is treated as no average and shows the "your rating"
                    // prompt. Otherwise String.format rounds to one decimal in the default locale,
                    // e.g. 3.75 becomes "3.8".
                    if(userWineStyle.getRatings_average() != 0){
                        holder.ratingText.setText(activity.getString(R.string.avg_text)
                                + " " + String.format("%.1f",
                                userWineStyle.getRatings_average()));
                    } else {
                        holder.ratingText.setText(R.string.wine_styles_yourrating);
                    }
                    // Page choice by rating count: 0 gives page 0 and 1 to 5 give page 1. 6 or
                    // more, and any negative count, fall to page 2. Example: 5 ratings show page 1
                    // and 6 ratings show page 2.
                    if(ratingCount == 0){
                        holder.flipper.setDisplayedChild(0);
                    } else if(ratingCount > 0 && ratingCount <=5){
                        holder.flipper.setDisplayedChild(1);
                    } else {
                        holder.flipper.setDisplayedChild(2);
                    }
                    // The user record's own style id is what keys the level-up rows inside
                    // showLevelProgress.
                    showLevelProgress(ratingCount,
                            holder.levelText, wineStyleLevel,
                            holder.ratingImage, userWineStyle.getStyle_id(),
                            holder.levelProgress, holder.levelInfoContainer);
                } else {
                    // With no user record, the count of 0 sends showLevelProgress down its
                    // zero-ratings branch, so only the instructions text and the info icon are
                    // shown.
                    holder.flipper.setDisplayedChild(0);
                    showLevelProgress( 0, holder.levelText,
                            null, holder.ratingImage, null,
                            holder.levelProgress, holder.levelInfoContainer);
                }
                // The branches read back the page that was just chosen, so each one configures
                // only the views on that page.
                if(holder.flipper.getDisplayedChild() == 0) {
                    holder.styleDescription.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.styleDescription.setMaxLines(7);

                    // The listener from an earlier bind is removed before a new one is added, so a
                    // recycled holder keeps a single listener.
                    if (holder.pageChangeListener != null) {
                        holder.viewPager.removeOnPageChangeListener(holder.pageChangeListener);
                    }
                    holder.pageChangeListener = new WineStylePageListener(this);
                    holder.viewPager.addOnPageChangeListener(holder.pageChangeListener);
                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        holder.styleDescription.setText(wineStyle.getDescription());
                        holder.styleDescription.setOnClickListener(new StyleDescriptionClickListener(this));
                    }

                    // The facts pager gets a new adapter on each bind and the indicator is
                    // reattached to it. When the style has no facts, the whole flipper is hidden
                    // instead.
                    if (wineStyle.getWineStyleFactsList() != null && wineStyle.getWineStyleFactsList().size() > 0) {
                        holder.flipper.setVisibility(View.VISIBLE);
                        List<WineStyleFacts> wineStyleFactsList = wineStyle.getWineStyleFactsList();
                        final WineStyleFactsPagerAdapter wineStyleFactsPagerAdapter = new WineStyleFactsPagerAdapter(this, wineStyleFactsList);
                        holder.viewPager.setAdapter(wineStyleFactsPagerAdapter);
                        holder.indicator.setViewPager(holder.viewPager);
                    } else {
                        holder.flipper.setVisibility(View.GONE);
                    }

                } else if(holder.flipper.getDisplayedChild() == 1){
                    holder.ratingOneDescription.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.ratingOneDescription.setMaxLines(3);
                    // On page 1 the flipper is shown only when the style has a description.
                    // Without one, both the page layout and the flipper are hidden.
                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        holder.ratingOneLayout.setVisibility(View.VISIBLE);
                        holder.flipper.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                            holder.ratingOneDescription.setText(wineStyle.getDescription());
                            holder.ratingOneDescription.setOnClickListener(new StyleDetailClickListener(this));
                        }
                    } else {
                        holder.ratingOneLayout.setVisibility(View.GONE);
                        holder.flipper.setVisibility(View.GONE);
                    }

                } else if (holder.flipper.getDisplayedChild() == 2){
                    // Page 2 is chosen only inside the branch where userWineStyle is non-null, so
                    // the rankings below can read it.
                    holder.flipper.setVisibility(View.VISIBLE);
                    if (userWineStyle != null) {
                        // A missing country ranking, or a current rank of 0, hides the country
                        // row. A real rank is also saved as text in the wine list preferences
                        // along with the previous rank. A null previous rank is stored by
                        // String.valueOf as the text "null".
                        Ranking ranking = userWineStyle.getCountryRanking();
                        if(ranking != null) {
                            holder.countryRankLayout.setVisibility(View.VISIBLE);
                            if (ranking.getCurrent_rank() != 0) {
                                CoreApplication.instance.getWineListPreferences().edit().putString("ranking_country",
                                        String.valueOf(ranking.getCurrent_rank())).apply();

                                Integer previousRanking = ranking.getPrevious_rank();
                                CoreApplication.instance.getWineListPreferences().edit().putString("previous_ranking_country",
                                        String.valueOf(previousRanking)).apply();

                                // The rank string is filled with the number and its ordinal suffix
                                // from UserUtils. The label is filled with the country preference
                                // upper-cased, "US" when none is stored.
                                String rankText = String.format(activity.getString(R.string.wine_style_rank_with_placement)
                                        , ranking.getCurrent_rank()
                                        , UserUtils.ordinalSuffix(activity, ranking.getCurrent_rank()));
                                holder.countryRankText.setText(rankText);
                                holder.countryRankLabel.setText(String.format(activity.getString(R.string.winestyle_your_rank_in_country)
                                        , CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us").toUpperCase()));

                                int progress = 0;

                                // progress ends up equal to the rating count, e.g. 12 ratings give
                                // 12; a count of 0 leaves it at 0.
                                if (userWineStyle.getRatings_count() != 0) {
                                    progress = userWineStyle.getRatings_count();
                                }

                                // styleName is passed as an empty string when the style has no
                                // name.
                                holder.countryRankLayout.setOnClickListener(new CountryStyleRankClickListener(this, styleId, styleName, progress));

                            } else {
                                holder.countryRankLayout.setVisibility(View.GONE);
                            }
                        } else {
                            holder.countryRankLayout.setVisibility(View.GONE);
                        }
                        Ranking friendsRanking = userWineStyle.getFriendsRanking();
                        if(friendsRanking != null) {

                            // A friends rank of 0 hides the rank text, shows the image and an
                            // invite message, and opens FindFriendsClickListener. A missing
                            // friends ranking gives the same look but opens
                            // ProfileOpenClickListener.
                            if (friendsRanking.getCurrent_rank() != 0) {
                                CoreApplication.instance.getWineListPreferences().edit().putString("ranking_friend",
                                        String.valueOf(friendsRanking.getCurrent_rank())).apply();

                                Integer previousRanking = friendsRanking.getPrevious_rank();
                                CoreApplication.instance.getWineListPreferences().edit().putString("previous_ranking_friend",
                                        String.valueOf(previousRanking)).apply();

                                holder.friendsRankText.setVisibility(View.VISIBLE);
                                holder.friendsRankImage.setVisibility(View.GONE);
                                String rankText = String.format(activity.getString(R.string.wine_style_rank_with_placement)
                                        , friendsRanking.getCurrent_rank()
                                        , UserUtils.ordinalSuffix(activity, friendsRanking.getCurrent_rank()));
                                holder.friendsRankText.setText(rankText);
                                holder.friendsRankLabel.setText(activity.getString(R.string.winestyle_your_rank_among_your_friends));

                                int progress = 0;

                                if (userWineStyle.getRatings_count() != 0) {
                                    progress = userWineStyle.getRatings_count();
                                }

                                holder.friendsRankLayout.setOnClickListener(new FriendsStyleRankClickListener(this, styleId, styleName, progress));

                            } else {
                                holder.friendsRankText.setVisibility(View.GONE);
                                holder.friendsRankImage.setVisibility(View.VISIBLE);
                                holder.friendsRankText.setText("");
                                holder.friendsRankLabel.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                                holder.friendsRankLayout.setOnClickListener(new FindFriendsClickListener(this));
                            }
                        } else {
                            holder.friendsRankText.setVisibility(View.GONE);
                            holder.friendsRankImage.setVisibility(View.VISIBLE);
                            holder.friendsRankText.setText("");
                            holder.friendsRankLabel.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                            holder.friendsRankLayout.setOnClickListener(new ProfileOpenClickListener(this));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the level icon, text and progress bar from the rating count and the user's current
     * level; id is the style id that keys level-up rows. ratingsToReach is the level threshold
     * minus the count. Example with threshold 10: 0 ratings show the first-time instructions, 7
     * give 3 and show "3 more", 9 give 1 and use the singular text, 10 give 0 and celebrate the
     * level, 12 give -2 and move on to the next level. A null level with a non-zero count ends in
     * the "more" branch with 0 and an empty name.
     */
    public final void showLevelProgress(int ratingCount_rating
            , TextView levelTextActual
            , WineStyleLevel wineStyleLevelActual
            , ImageView image
            , Long id
            , ExplorerProgress levelProgress
            , View llInfoForDesc
    ) {

        String levelNamelatest = "";
        int ratingsToReach = 0;

        // An exception during these reads is only logged, leaving the defaults or whatever was
        // read before the failure.
        try {
            if (wineStyleLevelActual != null) {
                levelNamelatest = wineStyleLevelActual.getName();

                ratingsToReach = wineStyleLevelActual.getThresholds_ratings_count() - ratingCount_rating;
            }
        } catch (Exception e) {
            Log.e("e1","Exception: " + e);
        }
        // Stays false unless a level-up is celebrated in this call. It is passed to the progress
        // bar to choose between an animated and a direct update.
        boolean animate = false;
        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }
        if (ratingCount_rating == 0) {
            if (image != null) {
                image.setImageDrawable(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(CoreApplication.instance,R.drawable.small_info));
            }
            if (levelTextActual != null) {
                levelTextActual.setVisibility(View.VISIBLE);
                levelTextActual.setText(activity.getString(R.string.wine_styles_instrctions));
            }
        } else if (wineStyleLevelActual != null && ratingsToReach == 0) {

            // The rating count is read again from the database, for the adapter's vintage style
            // and the id from CoreApplication.getUserId(). It is used only in the analytics event.
            int ratingCount = 0;

            Vintage vintage = this.vintage;
            long uid = CoreApplication.getUserId();
            Long levelId = wineStyleLevelActual.getId();
            Long wineStyleId = null;

            if (vintage.getLocal_wine() != null) {
                wineStyleId = vintage.getLocal_wine().getStyle_id();
            }

            // Level ids 1 to 4 map to fixed event names, and any other id gives an empty name.
            String levelName = levelId == 1 ? "Explorer" :
                    levelId == 2 ? "Enthusiast" :
                            levelId == 3 ? "Expert" :
                                    levelId == 4 ? "Ambassador" :
                                            "";

            if (wineStyleId != null) {
                org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition userCondition = UserWineStyleDao.Properties.User_id.eq(uid);
                org.greenrobot.greendao.query.WhereCondition[] moreConditions = {UserWineStyleDao.Properties.Style_id.eq(wineStyleId)};
                builder.where(userCondition, moreConditions);
                builder.limit(1);
                UserWineStyle userWineStyleResult = (UserWineStyle) builder.unique();
                if (userWineStyleResult != null) {
                    ratingCount = userWineStyleResult.getRatings_count();
                }
            }
            AnalyticsComponent analytics = ServiceLocator.getEntryPoint(CoreApplication.instance, AnalyticsComponent.class);
            final EventTracker eventsTracker = analytics.getEventTracker();


            AnalyticsTracker.AnalyticsEvent levelUpEvent = AnalyticsTracker.AnalyticsEvent.WINESTYLE_ACTIVATIONS_LEVELUP;
            // Sent with the event so analytics receives how many times this level-up event was
            // counted before.
            Integer eventOccurencies = eventsTracker.getOccurrenceCount(levelUpEvent);

            // An existing record means this level-up was already celebrated.
            WineStyleLevelUp levelUpChecker = null;
            // greenDAO's unique() throws when more than one row matches. Any exception here is
            // logged and leaves levelUpChecker null, which counts as not yet celebrated.
            try {
                org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition styleCondition = WineStyleLevelUpDao.Properties.Style_id.eq(id);
                org.greenrobot.greendao.query.WhereCondition[] moreConditions = {WineStyleLevelUpDao.Properties.Level_id.eq(wineStyleLevelActual.getId())};
                builder.where(styleCondition, moreConditions);
                levelUpChecker = (WineStyleLevelUp) builder.unique();
            } catch (Exception e) {
                Log.e("e1","Exception: ",e);
            }
            // First time at this level: the event is tracked, a trophy replaces the icon, and the
            // congratulations text names the level when the name is non-empty. A row is then saved
            // and the progress bar animates.
            if (levelUpChecker == null) {
                try {

                    AnalyticsTracker.getInstance().track(levelUpEvent
                            , "winestyle"
                            , ""
                            ,"winestyle_ratings"
                            , ratingCount
                            , "new_level"
                            , levelName
                            , "Event occurences"
                            , eventOccurencies);
                } catch (Exception e) {
                    Log.e("e1","error", e);
                }
                if (image != null) {
                    image.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(CoreApplication.instance,R.drawable.trophy));
                }
                if (levelTextActual != null) {
                    if (!TextUtils.isEmpty(levelNamelatest)) {
                        levelTextActual.setVisibility(View.VISIBLE);
                        levelTextActual.setText(String.format(
                                activity.getString(R.string.wine_styles_congratulations),
                                levelNamelatest));
                    }
                }

                if (!levelUpInserted) {
                    levelUpInserted = true;
                    try {
                        WineStyleLevelUp levelUpObj = new WineStyleLevelUp();
                        levelUpObj.setAnimated(true);
                        levelUpObj.setLevel_id(wineStyleLevelActual.getId());
                        levelUpObj.setStyle_id(id);
                        // insertOrReplace overwrites a row with the same key instead of failing on
                        // it.
                        DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().insertOrReplace(levelUpObj);
                    } catch (Exception r) {
                        levelUpInserted = false;
                    }
                }
                animate = true;

            } else {
                // Already celebrated, so the card shows the way to the next level instead.
                showNextLevelInfo(ratingCount_rating, levelTextActual
                        , wineStyleLevelActual, image, llInfoForDesc);
            }
        } else {
            // Past the current threshold, so progress is measured against the next level instead.
            if (ratingsToReach < 0) {
                showNextLevelInfo(ratingCount_rating, levelTextActual
                        , wineStyleLevelActual, image, llInfoForDesc);
            } else {
                if (image != null) {
                    image.setImageDrawable(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(CoreApplication.instance,R.drawable.small_info));
                }
                if (levelTextActual != null) {
                        if(ratingsToReach == 1){
                            setInstructionText(levelTextActual, ratingCount_rating
                                    , ratingsToReach, levelNamelatest
                                    , R.string.wine_styles_instrctions_more_singular, llInfoForDesc);
                            // One rating short of the current level, any saved level-up row for
                            // this style and level is deleted. Reaching the threshold again is
                            // then celebrated anew.
                            try{
                                org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().queryBuilder();
                                org.greenrobot.greendao.query.WhereCondition styleCondition = WineStyleLevelUpDao.Properties.Style_id.eq(id);
                                org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[1];
                                moreConditions[0] = WineStyleLevelUpDao.Properties.Level_id.eq(wineStyleLevelActual.getId());
                                builder.where(styleCondition, moreConditions);
                                WineStyleLevelUp levelUpChecker = (WineStyleLevelUp) builder.unique();
                                if(levelUpChecker != null){
                                    levelUpChecker.setAnimated(false);
                                    DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().delete(levelUpChecker);
                                }
                            } catch (Exception e) {
                                Log.e("e1","Exception: ",e);
                            }
                        } else {
                            setInstructionText(levelTextActual, ratingCount_rating
                                    , ratingsToReach, levelNamelatest
                                    , R.string.wine_styles_instrctions_more, llInfoForDesc);
                        }
                }
            }
        }

        // The bar always gets the raw rating count; animate is true only right after a new
        // level-up.
        if (levelProgress != null) {
            levelProgress.setProgress(ratingCount_rating, animate);
        }
    }

    /**
     * Finds the next level as the row whose id is the current id plus one, and shows how many
     * ratings it needs. Example: current id 2 loads level 3; with a threshold of 25 and 12 ratings
     * it asks for 13 more. With no such row, as at the top level, the icon and the text are
     * hidden. wineStyleLevelActual must be non-null, and a failure in the query itself is not
     * caught here.
     */
    public final void showNextLevelInfo(int ratingCount, TextView levelTextActual
            , WineStyleLevel wineStyleLevelActual, ImageView image
            , View llInfoForDesc
    ) {

        String levelNamelatest = "";
        int ratingsToReach = 0;
        Long nextLevelId = wineStyleLevelActual.getId() + 1;

        org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getWineStyleLevelDao2().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition idCondition = WineStyleLevelDao.Properties.Id.eq(nextLevelId);
        // An empty array of extra conditions leaves the id match as the only filter.
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
        builder.where(idCondition, moreConditions);
        WineStyleLevel wineStyleLevelUpdated = (WineStyleLevel) builder.unique();
        try {
            if (wineStyleLevelUpdated != null) {
                    levelNamelatest = wineStyleLevelUpdated.getName();

                    ratingsToReach = wineStyleLevelUpdated.getThresholds_ratings_count() - ratingCount;
                    if (image != null) {
                        image.setImageDrawable(
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(CoreApplication.instance,R.drawable.small_info));
                    }
                    if (levelTextActual != null ) {
                            setInstructionText(levelTextActual, ratingCount
                                    , ratingsToReach, levelNamelatest
                                    , R.string.wine_styles_instrctions_more, llInfoForDesc);

                    }
            } else {
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
                if (levelTextActual != null ) {
                    levelTextActual.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("e1","Exception: " + e);
        }
    }

    /**
     * The info container is hidden first and shown with the formatted text only when the count is
     * 25 or less. Above 25, e.g. 26 ratings, the container stays hidden and the text view keeps
     * its old text. The string resource gets ratingsToReach as text and the level name; both view
     * arguments must be non-null.
     */
    public final void setInstructionText(TextView levelTextActual
            , int ratingCount_rating
            , int ratingsToReach
            , String levelNamelatest
            , int stringId
            , View llInfoForDesc
    ) {

        llInfoForDesc.setVisibility(View.GONE);
        if (!(ratingCount_rating > 25)) {
            llInfoForDesc.setVisibility(View.VISIBLE);
            levelTextActual.setVisibility(View.VISIBLE);
            levelTextActual.setText(
                    String.format(activity.getString(stringId)
                            , String.valueOf(ratingsToReach)
                            , levelNamelatest));
        }
    }

    /**
     * Opens the style detail screen for the adapter's current style. The extras carry the style
     * id, whether the description starts expanded, and a fixed "from" value.
     */
    public static void openStyleDetail(WineStyleAdapter adapter, boolean showFullDescription) {
        Intent i = new Intent(adapter.activity, StylePageDetailActivity.class);


        i.putExtra("object_id", adapter.vintage.getLocal_wine().getStyle_id());
        i.putExtra("IS_DESCRIPTION_EXPANDED", showFullDescription);
        i.putExtra("from", "AnalyzingActivity");
        adapter.activity.startActivity(i);


    }

    /**
     * Every view is looked up once in the constructor. Only pageChangeListener changes afterwards,
     * so a bind can remove the listener an earlier bind added.
     */
    public static final class WineStyleViewHolder extends RecyclerView.ViewHolder {
        public final ViewFlipper flipper;
        public final TextView regionText;
        public final TextView typeText;
        public final TextView kickerText;
        public final View contentView;
        public final TextView descriptionExpanded;
        public final TextView descriptionExpandedRatingOne;
        public final TextView ratingText;
        public final TextView levelText;
        public final ImageView ratingImage;
        public final TextView styleDescription;
        public final ViewPager viewPager;
        public final CirclePageIndicator indicator;
        public final LinearLayout ratingOneLayout;
        public final TextView ratingOneDescription;
        public final LinearLayout countryRankLayout;
        public final LinearLayout friendsRankLayout;
        public final SpannableTextView countryRankText;
        public final TextView countryRankLabel;
        public final SpannableTextView friendsRankText;
        public final ImageView friendsRankImage;
        public final TextView friendsRankLabel;
        public final ExplorerProgress levelProgress;
        public final View levelInfoContainer;
        public ViewPager.OnPageChangeListener pageChangeListener;

        public WineStyleViewHolder(View itemView) {
            super(itemView);
            flipper = (ViewFlipper) itemView.findViewById(R.id.viewFlipperWineStyle);
            regionText = (TextView) itemView.findViewById(R.id.winestyleRegion);
            typeText = (TextView) itemView.findViewById(R.id.winestyletype);
            kickerText = (TextView) itemView.findViewById(R.id.txtKicker);
            contentView = itemView.findViewById(R.id.llForTitleDescAndCharacteristics);
            descriptionExpanded = (TextView) itemView.findViewById(R.id.txtDescriptionExpanded);
            descriptionExpandedRatingOne = (TextView) itemView.findViewById(R.id.txtDescriptionExpandedratingone);
            ratingText = (TextView) itemView.findViewById(R.id.winestyleRatingtxt);
            levelText = (TextView) itemView.findViewById(R.id.winestyleleveltxt);
            ratingImage = (ImageView) itemView.findViewById(R.id.imgrating);
            styleDescription = itemView.findViewById(R.id.txtStyleDescription);
            viewPager = itemView.findViewById(R.id.viewFlipperWithIndicatorLayout);
            indicator = itemView.findViewById(R.id.indicator);
            ratingOneLayout = itemView.findViewById(R.id.llwinestyleratingone);
            ratingOneDescription = itemView.findViewById(R.id.txtDescriptionratingone);
            countryRankLayout = itemView.findViewById(R.id.OverallRankInCountry);
            friendsRankLayout = itemView.findViewById(R.id.RankAmongstFriends);
            countryRankText = itemView.findViewById(R.id.txtOverallRankInCountry);
            countryRankLabel = itemView.findViewById(R.id.txtYourRankInCountry);
            friendsRankText = itemView.findViewById(R.id.txtRankAmongstFriends);
            friendsRankImage = itemView.findViewById(R.id.imageforrating);
            friendsRankLabel = itemView.findViewById(R.id.txtYourRankAmongYourFriends);
            levelProgress = (ExplorerProgress) itemView.findViewById(R.id.expEmptyProgress);
            levelInfoContainer = itemView.findViewById(R.id.level_info_container);
        }
    }
}

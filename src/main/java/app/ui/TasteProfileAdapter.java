/*
 * Builds the single taste-profile row of a user's profile list. The constructor loads the user's
 * rated styles, regions and grapes, their ranked-style achievements and their wine-type ratios
 * from the local database. getCount reports one row when any rated section or ratio is present.
 * createViewHolder inflates and binds the layout, creates the ViewPager2 adapter from the loaded
 * sections, and wires the tabs and click listeners. bindViewHolder then fills the header image,
 * the bottle and wine-type list, the tab labels and the two achievement cards, and it relies on
 * createViewHolder having set pagerAdapter first.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.stripe.android.paymentsheet.g_2;
import adapter.DataBinder;
import app.adapters.WineTypeAdapter;
import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.databinding.ListItemBinding;
import app.databinding.TabbedBinding;
import app.feedback.WinePreferenceQueries;
import app.profile.ProfileFragment2;
import app.profile.ProfileHeaderAdapter;
import app.callbacks3.SearchFilter.SearchSelection;
import app.social.UserUtils;
import app.util2.CountryQueries;
import app.views.binding.GuidelineBinding;
import app.wine.attributes.AchievementType;
import ui.binding.FullscreenProgressBinding;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.WineTypeRatioModel;
import com.soltator.profile.TasteProfileAchievementsListActivity;
import com.soltator.views.FilledBottleView;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import soltator.web.app.R;

/**
 * A DataBinder section that yields zero or one row. The parent adapter passed to the constructor
 * goes to DataBinder, and every view it shows is built from the lists loaded in loadProfileData.
 */
public final class TasteProfileAdapter extends DataBinder {
    /**
     * Serves as the context for starting screens, resolving strings and plurals, building the
     * pager adapter and loading the country flag drawable.
     */
    public final FragmentActivity activity;
    /**
     * loadProfileData assigns these four lists. The first three become pager tabs when non-empty,
     * and bindViewHolder drops the tab of any that is empty. achievements does not become a tab
     * and only feeds the two achievement cards.
     */
    public ArrayList grapes;
    public ArrayList regions;
    public ArrayList styles;
    public ArrayList achievements;
    /**
     * Set after the profile-show analytics event is sent, so rebinding the same adapter instance
     * does not send it again.
     */
    public boolean profileShown;
    /**
     * The profile owner. Every query uses its id, and UserUtils.isCurrentUser(user) switches
     * texts, buttons and navigation between one's own profile and someone else's.
     */
    public final User user;
    /**
     * Keys are ObjectTypeId values and values are the matching lists. Only non-empty lists are
     * inserted, in the order STYLE, REGION, GRAPE, and the LinkedHashMap keeps that order for the
     * pager adapter built from it.
     */
    public final LinkedHashMap sectionsByType = new LinkedHashMap();
    /**
     * Null until createViewHolder assigns it, and bindViewHolder dereferences it without a check,
     * so a holder must be created before any bind.
     */
    public TypeDetailsPagerAdapter pagerAdapter;
    /**
     * Holds the ratio rows for wine types, highest ratio first, with ratio above zero. The same
     * wine type can appear in more than one row, and bindViewHolder merges those rows.
     */
    public ArrayList wineTypeRatios = new ArrayList();
    /**
     * bindViewHolder casts this to ProfileFragment2 to get the header image URL, so any other host
     * implementation fails there with ClassCastException.
     */
    public final ProfileHeaderAdapter.ProfileHost imageSource;

    public TasteProfileAdapter(User user, StableIdAdapter parentAdapter, FragmentActivity activity, ProfileHeaderAdapter.ProfileHost imageSource) {
        super(parentAdapter);
        this.user = user;
        this.activity = activity;
        this.imageSource = imageSource;
        // Loading eagerly means getCount already has data before the first view holder is
        // requested.
        loadProfileData();
    }

    /**
     * On one's own profile this opens the preference screen and does not pass the achievement
     * type. For another user it opens the achievements list with the user id under "arg_user_id"
     * and the type under "ARG_ACHIEVEMENT_TYPE".
     */
    public final void openAchievementList(AchievementType achievementType) {
        if (UserUtils.isCurrentUser(user)) {
            Intent intent = new Intent(activity, UserPreferenceActivity.class);
            activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(activity, TasteProfileAchievementsListActivity.class);
            intent.putExtra("arg_user_id", user.getId());
            intent.putExtra("ARG_ACHIEVEMENT_TYPE", achievementType);
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces each list field with a fresh query result for this user. Entries are only ever
     * added to sectionsByType here, never removed, so the pager relies on removeType in
     * bindViewHolder to drop a type whose list is empty.
     */
    public final void loadProfileData() {
        styles = WinePreferenceQueries.listRatedStyles(user.getId());
        if (!styles.isEmpty()) {
            // The order of these puts fixes the tab order. For example, if styles is empty while
            // regions and grapes are not, the keys become REGION then GRAPE, and the pager shows
            // two tabs.
            sectionsByType.put(ObjectTypeId.STYLE, styles);
        }

        regions = WinePreferenceQueries.listRatedRegions(user.getId());
        if (!regions.isEmpty()) {
            sectionsByType.put(ObjectTypeId.REGION, regions);
        }

        grapes = WinePreferenceQueries.listRatedGrapes(user.getId());
        if (!grapes.isEmpty()) {
            sectionsByType.put(ObjectTypeId.GRAPE, grapes);
        }

        // The ranked styles are not added to sectionsByType. bindViewHolder counts them to decide
        // whether to show the ratings card and the country top-ten card.
        achievements = WinePreferenceQueries.listRankedStyles(user.getId(), true);

        long userId = user.getId();
        ArrayList loadedWineTypeRatios = new ArrayList();
        // Selects only rows of the WINE_TYPES preference group for this user whose ratio is
        // positive, highest ratio first. Column 0 is mapped through WineType.get, column 1 is read
        // as the ratio float, and column 2 is kept as the type-of string.
        Cursor cursor = DatabaseHelper.rawQuery("SELECT OBJECT_ID, RATIO, TYPE_OF FROM USER_WINE_PREFERENCE WHERE WINE_PREFERENCE_GROUP = '" + WinePreferenceGroup.WINE_TYPES + "' AND USER_ID = " + userId + " AND RATIO > 0  ORDER BY RATIO DESC", null);
        // A null cursor leaves the list empty, so the wine-type block stays hidden unless other
        // data gives the row a count.
        if (cursor != null) {
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                loadedWineTypeRatios.add(new WineTypeRatioModel(WineType.get(cursor.getInt(0)), cursor.getFloat(1), cursor.getString(2)));
            }
            // The cursor is closed only after every row has been copied into models, because the
            // models keep no reference to it.
            cursor.close();
        }
        // The field is assigned only after the loop finishes, so it never holds a partly filled
        // list.
        wineTypeRatios = loadedWineTypeRatios;
    }

    /**
     * Fills the one taste-profile row. It works through four steps in order: the header avatar and
     * badge, the merged wine-type ratios, the pager tabs and their labels, and the achievement
     * cards. It needs pagerAdapter from createViewHolder and the lists from loadProfileData.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        TasteProfileViewHolder vh = (TasteProfileViewHolder) holder;
        // getCount only ever returns 0 or 1, so this fires on the first bind that has content. The
        // flag keeps later rebinds from repeating the event.
        if (!profileShown && getCount() == 1) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW, "Band type", "Taste Profile");
            profileShown = true;
        }
        // A null URL falls through to the round placeholder drawable instead of a Picasso request.
        String imageUrl = ((ProfileFragment2) imageSource).getProfileHeaderImageUrl();
        if (imageUrl != null) {
            // The request fits the image to the view and centre-crops it, and it applies the two
            // transformations in the order they are added, the plain profile one before the
            // bordered one.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
            request.transform(PicassoHelper.profileImageTransformation);
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            request.into((OvalImageView) vh.binding.headerBinding.bodyText, null);
        }
        else {
            ((OvalImageView) vh.binding.headerBinding.bodyText).setImageResource(R.drawable.user_placeholder_round);
        }

        ((ImageView) vh.binding.headerBinding.button).setVisibility(View.GONE);

        // The badge is hidden before the featured check so that a recycled holder never keeps the
        // badge of a previously bound featured user. It is shown only when the user is non-null
        // and featured.
        User profileUser = user;
        if (profileUser != null && profileUser.getIs_featured()) {
            ((ImageView) vh.binding.headerBinding.button).setVisibility(View.VISIBLE);
            ((ImageView) vh.binding.headerBinding.button).setImageResource(R.drawable.badge_big_featured);
        }

        boolean declaredUsed = false;
        // With ratios present, the group is made visible and the bottle and list fade up to full
        // opacity. Without ratios, that visibility is left as it was, except for the own-profile
        // buttons set below.
        if (wineTypeRatios.size() > 0) {
            vh.binding.group.setVisibility(View.VISIBLE);
            vh.binding.bottleView.animate().alpha(1f);
            vh.binding.recyclerView.animate().alpha(1f);

            // Merge entries of the same wine type into one declared entry with the summed ratio
            ArrayList combined = new ArrayList();
            // Worked example: rows (A, 0.5, "DECLARED"), (B, 0.3, "X") and (A, 0.2, "X") give
            // combined = [(A, 0.7, DECLARED), (B, 0.3, X)], and declaredUsed becomes true because
            // the first row is declared.
            for (WineTypeRatioModel wineTypeRatio : (ArrayList<WineTypeRatioModel>) wineTypeRatios) {
                // declaredUsed reflects only the type strings of the loaded rows. A merged entry
                // labelled DECLARED below does not set it.
                if (wineTypeRatio.getType().equalsIgnoreCase(TypeOf.DECLARED.name())) {
                    declaredUsed = true;
                }

                int existingIndex = -1;
                if (!combined.isEmpty()) {
                    for (int combinedIndex = 0; combinedIndex < combined.size(); combinedIndex++) {
                        // Wine types are compared with ==, so identity decides a match, and the
                        // first matching index wins.
                        if (wineTypeRatio.getWineType() == ((WineTypeRatioModel) combined.get(combinedIndex)).getWineType()) {
                            existingIndex = combinedIndex;
                            break;
                        }
                    }
                }

                if (existingIndex >= 0) {
                    WineType wineType = wineTypeRatio.getWineType();
                    float newRatio = ((WineTypeRatioModel) combined.get(existingIndex)).getRatio() + wineTypeRatio.getRatio();
                    String declared = TypeOf.DECLARED.name();
                    // A merged entry is always labelled DECLARED and keeps the position of its
                    // first occurrence, and the list is not re-sorted. For example, B 0.4, A 0.3,
                    // A 0.2 yields B 0.4 then A 0.5.
                    combined.set(existingIndex, new WineTypeRatioModel(wineType, newRatio, declared));
                }
                else {
                    combined.add(wineTypeRatio);
                }
            }

            ArrayList finalWineTypes;
            // Both branches pass the same combined list. They differ only in the text1 wording,
            // input versus activity, and for another user's profile they hide label, text1 and
            // subtitleText in the same way.
            if (declaredUsed) {
                finalWineTypes = combined;
                if (!UserUtils.isCurrentUser(user)) {
                    vh.binding.label.setVisibility(View.GONE);
                    vh.binding.text1.setVisibility(View.GONE);
                    vh.binding.subtitleText.setVisibility(View.GONE);
                } else {
                    vh.binding.label.setVisibility(View.VISIBLE);
                    vh.binding.text1.setVisibility(View.VISIBLE);
                    vh.binding.subtitleText.setVisibility(View.VISIBLE);
                    vh.binding.text1.setText(String.format("%s %s", activity.getString(R.string.based_on_your_input), activity.getString(R.string.dot_separator)));
                }
            } else {
                finalWineTypes = combined;
                if (!UserUtils.isCurrentUser(user)) {
                    vh.binding.label.setVisibility(View.GONE);
                    vh.binding.text1.setVisibility(View.GONE);
                    vh.binding.subtitleText.setVisibility(View.GONE);
                } else {
                    vh.binding.label.setVisibility(View.VISIBLE);
                    vh.binding.text1.setVisibility(View.VISIBLE);
                    vh.binding.text1.setText(String.format("%s %s", activity.getString(R.string.based_on_your_activity), activity.getString(R.string.dot_separator)));
                    vh.binding.subtitleText.setVisibility(View.VISIBLE);
                }
            }

            // The bottle and the wine-type list receive the same merged list, and the list adapter
            // also gets declaredUsed to choose its presentation.
            vh.binding.bottleView.setWineTypePercentages(finalWineTypes);
            WineTypeAdapter wineTypeAdapter = new WineTypeAdapter(finalWineTypes, declaredUsed);
            vh.binding.recyclerView.setAdapter(wineTypeAdapter);
        }
        else if (UserUtils.isCurrentUser(user)) {
            vh.binding.actionButton.setVisibility(View.VISIBLE);
            vh.binding.button.setVisibility(View.GONE);
        }

        // Each of the three section types whose list is empty, but not null, is removed from the
        // pager. These checks run on every bind.
        ArrayList postStyles = styles;
        if (postStyles != null && postStyles.isEmpty()) {
            pagerAdapter.removeType(ObjectTypeId.STYLE);
        }
        ArrayList postRegions = regions;
        if (postRegions != null && postRegions.isEmpty()) {
            pagerAdapter.removeType(ObjectTypeId.REGION);
        }
        ArrayList postGrapes = grapes;
        if (postGrapes != null && postGrapes.isEmpty()) {
            pagerAdapter.removeType(ObjectTypeId.GRAPE);
        }

        // After the notify, the pager's typeItems key order gives the type shown at each tab
        // index, and that is the order used to label the tabs.
        pagerAdapter.notifyDataSetChanged();
        ArrayList typeKeys = new ArrayList(pagerAdapter.typeItems.keySet());

        for (int tabIndex = 0; tabIndex < typeKeys.size(); tabIndex++) {
            // getTabAt returns null for an index past the current tab count, so a key without a
            // tab yet is skipped.
            if (vh.binding.tabLayout.getTabAt(tabIndex) != null) {
                TabLayout.Tab tab = vh.binding.tabLayout.getTabAt(tabIndex);
                ObjectTypeId typeId = (ObjectTypeId) typeKeys.get(tabIndex);
                String label = "";
                // Only the three section types get labels, and any other type gets an empty label.
                switch (typeId) {
                    case STYLE:
                        label = activity.getString(R.string.styles);
                        break;
                    case REGION:
                        label = activity.getString(R.string.regions);
                        break;
                    case GRAPE:
                        label = activity.getString(R.string.grapes);
                        break;
                    default:
                        label = "";
                        break;
                }
                tab.setText(label);
            }
        }

        // getSelectedTabPosition is -1 when no tab is selected, and getTabAt(-1) is null, so the
        // check avoids a crash. Otherwise the current tab is selected again.
        if (vh.binding.tabLayout.getTabAt(vh.binding.tabLayout.getSelectedTabPosition()) != null) {
            vh.binding.tabLayout.getTabAt(vh.binding.tabLayout.getSelectedTabPosition()).select();
        }
        // The tab strip is hidden whenever the pager has no pages left after the removals above.
        vh.binding.tabLayout.setVisibility(pagerAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        int styleCount = 0;
        String styleName = "";
        int countryStyleCount = 0;
        int countryRank = 0;
        // Worked example: two selections, one with a level count of 150 at position 3 and one with
        // a level count of 80 at position null, give styleCount 1, countryStyleCount 1, and a
        // styleName and countryRank taken from the 150 level. When several levels qualify, the
        // last one decides the name and the count.
        for (SearchSelection selection : (ArrayList<SearchSelection>) achievements) {
            if (selection.findWineStyleLevel() != null && selection.findWineStyleLevel().getThresholds_ratings_count().intValue() > 99) {
                styleName = selection.findWineStyleLevel().getName();
                countryRank = selection.findWineStyleLevel().getThresholds_ratings_count();
                styleCount++;
            }

            Integer position = selection.position;
            // Selections with a null position are never counted. Any position of 10 or less counts
            // toward the country top-ten card.
            if (position != null && position.intValue() <= 10) {
                countryStyleCount++;
            }
        }

        // Only one's own profile gets the achievements heading replaced. Other profiles keep the
        // layout's text.
        if (UserUtils.isCurrentUser(user)) {
            vh.binding.titleText.setText(R.string.your_achievements);
        }

        TextView ratingTitle = vh.binding.ratingView.titleText;
        // The underline flag is ORed into the existing flags, so repeated binds leave them
        // unchanged.
        ratingTitle.setPaintFlags(ratingTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (styleCount > 0) {
            vh.binding.titleText.setVisibility(View.VISIBLE);
            ((ConstraintLayout) vh.binding.ratingView.layout).setVisibility(View.VISIBLE);
            ((TextView) vh.binding.ratingView.guidelineTwo).setText(styleName);
            String ratingText;
            // Counts below 100 use the plural resource, and counts of 100 or more use the "plus"
            // format. For example, countryRank 250 gives the x_plus_ratings string formatted with
            // 250, wrapped in parentheses.
            if (countryRank < 100) {
                ratingText = String.format("(%s)", activity.getResources().getQuantityString(R.plurals.x_ratings, countryRank, countryRank));
            } else {
                ratingText = String.format("(%s)", String.format(activity.getResources().getString(R.string.x_plus_ratings), countryRank));
            }
            vh.binding.ratingView.subtitleText.setText(ratingText);

            TextView styleCountText = vh.binding.ratingView.titleText;
            // The quantity passed picks the plural form. For example, a styleCount of 1 selects
            // the singular text.
            styleCountText.setText(activity.getResources().getQuantityString(R.plurals.x_styles, styleCount, styleCount));
        }

        TextView carouselTitle = (TextView) vh.binding.carousel.contentGroup;
        carouselTitle.setPaintFlags(carouselTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This card reads user.getAddress().country without a null check, so a user with any
        // position of 10 or less must have an address. The same country code supplies both the
        // country name and the flag drawable.
        if (countryStyleCount > 0) {
            vh.binding.titleText.setVisibility(View.VISIBLE);
            ((ConstraintLayout) vh.binding.carousel.root).setVisibility(View.VISIBLE);
            String countryCode = user.getAddress().country;
            ((TextView) vh.binding.carousel.listView).setText(activity.getString(R.string.top_ten_in_heading, CountryQueries.getCountryNameByCode(countryCode)));
            ((ImageView) vh.binding.carousel.subtitle).setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, countryCode));
            ((TextView) vh.binding.carousel.contentGroup).setText(activity.getResources().getQuantityString(R.plurals.x_styles, countryStyleCount, countryStyleCount));
        }
    }

    /**
     * Reports one row when any of styles, regions or grapes is non-empty, or when wine-type ratios
     * exist. achievements alone never produces a row, and null lists count as empty.
     */
    @Override
    public final int getCount() {
        if ((styles != null && !styles.isEmpty()) || (regions != null && !regions.isEmpty()) || (grapes != null && !grapes.isEmpty())) {
            return 1;
        }
        ArrayList postWineTypeRatios = wineTypeRatios;
        if (postWineTypeRatios != null && !postWineTypeRatios.isEmpty()) {
            return 1;
        }
        return 0;
    }

    // Binds the layout's views by ID; a missing view fails with the name of its ID
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The layout is inflated without attaching it to the parent, and each lookup below
        // searches inside it.
        View view = android.support.v4.media.ViewHelper.inflate(parent, R.layout.taste_profile, parent, false);
        int viewId;

        // Every required view is looked up in turn, and a null result stores that view's ID so
        // that the final throw can name it. The header, ambassador and country cards are searched
        // inside their own sub-views, so the repeated IDs iv_shield_mask, tv_styles_count and
        // tv_title resolve separately for each card.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.achievement_layout) != null) {
            TextView achievementsHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.achievements_heading);
            if (achievementsHeading != null) {
                TextView edit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit);
                if (edit != null) {
                    Group filledBottleGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.filled_bottle_group);
                    if (filledBottleGroup != null) {
                        FilledBottleView filledBottleView = (FilledBottleView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.filled_bottle_view);
                        if (filledBottleView != null) {
                            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pager);
                            if (pager != null) {
                                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view_wine_type);
                                if (recyclerView != null) {
                                    Button seeYourTasteProfile = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.see_your_taste_profile);
                                    if (seeYourTasteProfile != null) {
                                        TextView summary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.summary);
                                        if (summary != null) {
                                            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tabs);
                                            if (tabLayout == null) {
                                                viewId = R.id.tabs;
                                            } else {
                                                View header = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.taste_profile_header);
                                                if (header == null) {
                                                    viewId = R.id.taste_profile_header;
                                                } else {
                                                    ImageView badge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.badge);
                                                    if (badge != null) {
                                                        ConstraintLayout headerLayout = (ConstraintLayout) header;
                                                        if (androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.divider) != null) {
                                                            StardustTextureView stardust = (StardustTextureView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.stardust);
                                                            if (stardust != null) {
                                                                OvalImageView userProfileImage = (OvalImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.user_profile_image);
                                                                if (userProfileImage != null) {
                                                                    TextView yourTasteProfile = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.your_taste_profile);
                                                                    if (yourTasteProfile != null) {
                                                                        TextView yourTasteProfileDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, R.id.your_taste_profile_description);
                                                                        if (yourTasteProfileDescription != null) {
                                                                            // The header sub-binding takes the header
                                                                            // ConstraintLayout twice, as its root and as a
                                                                            // container field, together with the badge,
                                                                            // stardust, avatar and the two header texts.
                                                                            ListItemBinding headerBinding = new ListItemBinding(headerLayout, badge, headerLayout, stardust, userProfileImage, yourTasteProfile, yourTasteProfileDescription);
                                                                            Button tellUsWhatYouLike = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tell_us_what_you_like);
                                                                            if (tellUsWhatYouLike != null) {
                                                                                TextView textBasedOn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_based_on);
                                                                                if (textBasedOn != null) {
                                                                                    TextView tvTasteProfile = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_taste_profile);
                                                                                    if (tvTasteProfile != null) {
                                                                                        View achievementAmbassador = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_achievement_ambassador);
                                                                                        if (achievementAmbassador != null) {
                                                                                            ImageView ivShieldMask = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(achievementAmbassador, R.id.iv_shield_mask);
                                                                                            if (ivShieldMask != null) {
                                                                                                ConstraintLayout ambassadorLayout = (ConstraintLayout) achievementAmbassador;
                                                                                                TextView tvStylesCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(achievementAmbassador, R.id.tv_styles_count);
                                                                                                if (tvStylesCount != null) {
                                                                                                    TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(achievementAmbassador, R.id.tv_subtitle);
                                                                                                    if (tvSubtitle != null) {
                                                                                                        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(achievementAmbassador, R.id.tv_title);
                                                                                                        if (tvTitle != null) {
                                                                                                            // The ambassador card's sub-binding is built only
                                                                                                            // after all four of its children are found. Its root
                                                                                                            // layout is likewise passed twice.
                                                                                                            GuidelineBinding ambassadorBinding = new GuidelineBinding(ambassadorLayout, ivShieldMask, ambassadorLayout, tvStylesCount, tvSubtitle, tvTitle);
                                                                                                            View countryAchievement = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_achievement_country_top);
                                                                                                            if (countryAchievement != null) {
                                                                                                                Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(countryAchievement, R.id.guideline);
                                                                                                                if (guideline != null) {
                                                                                                                    ImageView ivFlag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(countryAchievement, R.id.iv_flag);
                                                                                                                    if (ivFlag != null) {
                                                                                                                        ImageView ivCountryShield = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(countryAchievement, R.id.iv_shield_mask);
                                                                                                                        if (ivCountryShield != null) {
                                                                                                                            ConstraintLayout countryLayout = (ConstraintLayout) countryAchievement;
                                                                                                                            TextView tvCountryStylesCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(countryAchievement, R.id.tv_styles_count);
                                                                                                                            if (tvCountryStylesCount != null) {
                                                                                                                                TextView tvCountryTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(countryAchievement, R.id.tv_title);
                                                                                                                                if (tvCountryTitle != null) {
                                                                                                                                    // The country top-ten card's sub-binding includes
                                                                                                                                    // the guideline and flag that the ambassador card
                                                                                                                                    // lacks.
                                                                                                                                    FullscreenProgressBinding countryAchievementBinding = new FullscreenProgressBinding(countryLayout, guideline, ivFlag, ivCountryShield, countryLayout, tvCountryStylesCount, tvCountryTitle);
                                                                                                                                    FrameLayout root = (FrameLayout) view;
                                                                                                                                    // The TabbedBinding gathers the top-level views and
                                                                                                                                    // the three sub-bindings, and bindViewHolder reads
                                                                                                                                    // all of them through holder.binding.
                                                                                                                                    TabbedBinding binding = new TabbedBinding(root, achievementsHeading, edit, filledBottleGroup, filledBottleView, pager, recyclerView, seeYourTasteProfile, summary, tabLayout, headerBinding, tellUsWhatYouLike, textBasedOn, tvTasteProfile, ambassadorBinding, countryAchievementBinding);
                                                                                                                                    TasteProfileViewHolder holder = new TasteProfileViewHolder(binding);
                                                                                                                                    // Since user is final, this choice between one's own
                                                                                                                                    // profile and another's is made once per holder.
                                                                                                                                    // One's own profile gets the header title, the
                                                                                                                                    // visible button and a band-show analytics event.
                                                                                                                                    // Another user's profile hides the header container
                                                                                                                                    // and shows text2.
                                                                                                                                    if (UserUtils.isCurrentUser(user)) {
                                                                                                                                        holder.binding.headerBinding.title.setText(R.string.your_taste_profile);
                                                                                                                                        holder.binding.button.setVisibility(View.VISIBLE);
                                                                                                                                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Bottom");
                                                                                                                                    } else {
                                                                                                                                        holder.binding.headerBinding.container.setVisibility(View.GONE);
                                                                                                                                        holder.binding.text2.setVisibility(View.VISIBLE);
                                                                                                                                        holder.binding.button.setVisibility(View.GONE);
                                                                                                                                    }
                                                                                                                                    // This is where pagerAdapter is created and stored,
                                                                                                                                    // which bindViewHolder depends on. Its pages follow
                                                                                                                                    // the key order of sectionsByType at the moment of
                                                                                                                                    // creation.
                                                                                                                                    holder.binding.pager.setAdapter(pagerAdapter = new TypeDetailsPagerAdapter(activity, sectionsByType, user));
                                                                                                                                    // The mediator keeps one tab per pager page and
                                                                                                                                    // links selection between them. The tab texts are
                                                                                                                                    // set later, in bindViewHolder.
                                                                                                                                    new TabLayoutMediator(holder.binding.tabLayout, holder.binding.pager, new com.facebook.NoOpTabConfigurationStrategy(10)).attach();
                                                                                                                                    holder.binding.tabLayout.addOnTabSelectedListener(new TabTypefaceListener());
                                                                                                                                    ((TextView) holder.binding.carousel.contentGroup).setOnClickListener(new g_2(this, 21));
                                                                                                                                    // Each click listener below is built with this
                                                                                                                                    // adapter as its first argument. The subtitle gets
                                                                                                                                    // its underline here, once per holder, while the
                                                                                                                                    // ratings and country card titles are underlined on
                                                                                                                                    // every bind.
                                                                                                                                    holder.binding.ratingView.titleText.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 20));
                                                                                                                                    holder.binding.subtitleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | holder.binding.subtitleText.getPaintFlags());
                                                                                                                                    holder.binding.subtitleText.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 19));
                                                                                                                                    holder.binding.button.setOnClickListener(new com.facebook.ClickDispatcher(this, 18));
                                                                                                                                    holder.binding.actionButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 18));
                                                                                                                                    return holder;
                                                                                                                                }
                                                                                                                                viewId = R.id.tv_title;
                                                                                                                            } else {
                                                                                                                                viewId = R.id.tv_styles_count;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            viewId = R.id.iv_shield_mask;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        viewId = R.id.iv_flag;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    viewId = R.id.guideline;
                                                                                                                }
                                                                                                            } else {
                                                                                                                viewId = R.id.view_achievement_country_top;
                                                                                                            }
                                                                                                        } else {
                                                                                                            viewId = R.id.tv_title;
                                                                                                        }
                                                                                                    } else {
                                                                                                        viewId = R.id.tv_subtitle;
                                                                                                    }
                                                                                                } else {
                                                                                                    viewId = R.id.tv_styles_count;
                                                                                                }
                                                                                            } else {
                                                                                                viewId = R.id.iv_shield_mask;
                                                                                            }
                                                                                        } else {
                                                                                            viewId = R.id.view_achievement_ambassador;
                                                                                        }
                                                                                    } else {
                                                                                        viewId = R.id.tv_taste_profile;
                                                                                    }
                                                                                } else {
                                                                                    viewId = R.id.text_based_on;
                                                                                }
                                                                            } else {
                                                                                viewId = R.id.tell_us_what_you_like;
                                                                            }
                                                                        } else {
                                                                            viewId = R.id.your_taste_profile_description;
                                                                        }
                                                                    } else {
                                                                        viewId = R.id.your_taste_profile;
                                                                    }
                                                                } else {
                                                                    viewId = R.id.user_profile_image;
                                                                }
                                                            } else {
                                                                viewId = R.id.stardust;
                                                            }
                                                        } else {
                                                            viewId = R.id.divider;
                                                        }
                                                    } else {
                                                        viewId = R.id.badge;
                                                    }
                                                }
                                            }
                                        } else {
                                            viewId = R.id.summary;
                                        }
                                    } else {
                                        viewId = R.id.see_your_taste_profile;
                                    }
                                } else {
                                    viewId = R.id.recycler_view_wine_type;
                                }
                            } else {
                                viewId = R.id.pager;
                            }
                        } else {
                            viewId = R.id.filled_bottle_view;
                        }
                    } else {
                        viewId = R.id.filled_bottle_group;
                    }
                } else {
                    viewId = R.id.edit;
                }
            } else {
                viewId = R.id.achievements_heading;
            }
        } else {
            viewId = R.id.achievement_layout;
        }
        // Reached only when a lookup above returned null. The message carries the full resource
        // name of the missing view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Holds the TabbedBinding so bindViewHolder can reach every view without further lookups. The
     * binding's root frame is the item view.
     */
    public static final class TasteProfileViewHolder extends RecyclerView.ViewHolder {
        public final TabbedBinding binding;

        public TasteProfileViewHolder(TabbedBinding binding) {
            super(binding.rootFrame);
            this.binding = binding;
        }
    }
}

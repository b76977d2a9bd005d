/*
 * Shows how far two records of the same adventure have progressed side by side, or, for preview
 * adventures, a coming-soon screen with a vote button and vote count. onCreate reads the
 * UserAdventure from the intent and picks compareAdventure: the same object for a preview,
 * otherwise the entry with the same id in AdventureManager's list. It then hides the groups and
 * binds, either directly or after refreshing the adventure over the REST interface. bindAdventure
 * fills the views and leads, directly or through a Picasso callback, to revealContent, which fades
 * content in and resumes the enter transition postponed in onCreate. onResume re-matches and
 * refreshes the compared progress.
 */
package app.adventure;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import app.market.clicks.AdventureClickHandler;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;

import java.util.Iterator;

import app.core.DatabaseHelper;
import adventure2.AdventureManager;
import app.locale2.LocaleProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompareActivityBase extends BaseActivity {
    public static final int defaultFlags;
    public TextView continueButton;
    public TextView theirName;
    public TextView theirChallenges;
    public TextView yourChallenges;
    public TextView comingSoonDescription;
    public TextView comingSoonVotes;
    /**
     * Colors parsed from compareAdventure's adventure; while null, applyGradientBackground leaves
     * the background unchanged.
     */
    public int[] gradientColors;
    /**
     * The adventure passed in the intent; its progress fills theirProgress and theirChallenges.
     */
    public UserAdventure userAdventure;
    /**
     * Record matched to userAdventure by adventure id, or userAdventure itself for a preview; its
     * progress fills yourProgress and yourChallenges, and its adventure drives images, colors and
     * votes.
     */
    public UserAdventure compareAdventure;
    public CircularProgressIndicator theirProgress;
    public CircularProgressIndicator yourProgress;
    public ImageView headerName;
    /**
     * Loaded from the optional arg_user_id extra; null when that extra is missing or 0, which
     * leaves their picture and name untouched.
     */
    public User compareUser;
    public ImageView theirPicture;
    public Group compareGroup;
    public ImageView yourPicture;
    public Group comingSoonGroup;
    /**
     * Called in onCreate without a null check, so it must be set before onCreate reaches the
     * refresh.
     */
    public SoltatorGoRestInterface goRestInterface;
    public View rootContainer;
    public ImageView headerImage;

    static {
        defaultFlags = 0;
    }

    /**
     * With no image or an empty name it reveals at once; otherwise it prefetches image.name as a
     * URL into Picasso's cache and hands completion to a HeaderNameCallback.
     */
    public static void loadBackgroundImage(final CompareActivityBase activity, final Image image) {
        if (image == null || TextUtils.isEmpty(image.name)) {
            activity.revealContent();
        } else {
            Picasso.get().load(image.name).fetch(new HeaderNameCallback(activity));
        }
    }

    /**
     * Applies the profile transformation, fit and centerCrop, then the bordered transformation,
     * with the user placeholder shown while loading; fit() waits until the view has been measured
     * before the load runs.
     */
    public static void loadProfileImage(ImageView imageView, String url) {
        RequestCreator request = Picasso.get().load(url);
        Transformation imageTransformation = PicassoHelper.profileImageTransformation;
        request.transform(imageTransformation);
        request.fit();
        request.centerCrop();
        Transformation imageTransformation2 = PicassoHelper.borderedProfileImageTransformation;
        request.transform(imageTransformation2);
        request.placeholder(PicassoHelper.getUserPlaceholderImage());
        request.into(imageView, null);
    }

    // Looks up the stored copy of the adventure; closes the screen when there is none.
    public final void findCompareAdventure() {
        AdventureManager instance = AdventureManager.getInstance();
        Iterator<UserAdventure> it = instance.userAdventures.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            UserAdventure next = it.next();
            // The first stored entry with the same adventure id wins; any later duplicate is
            // ignored, and an empty list leaves compareAdventure unchanged.
            if (this.userAdventure.adventure.id == next.adventure.id) {
                this.compareAdventure = next;
                break;
            }
        }
        // With no match the screen closes, and onCreate stops after this returns.
        if (this.compareAdventure == null) {
            CoreApplication application = CoreApplication.instance;
            supportFinishAfterTransition();
        }
    }

    public final boolean isPreviewAdventure() {
        // The constant is the receiver, so a null type counts as not a preview instead of
        // throwing.
        return Adventure.Type.PREVIEW.equals(this.userAdventure.adventure.type);
    }

    public final void applyGradientBackground(boolean animate) {
        // Each call layers the current background under a new top-to-bottom gradient, and
        // cross-fade makes the old layer fade out instead of staying underneath. animate true
        // gives 300 ms (from revealContent); false gives 0 and shows the gradient at once (from
        // onCreate).
        if (this.gradientColors != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{this.rootContainer.getBackground(), new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors)});
            transitionDrawable.setCrossFadeEnabled(true);
            this.rootContainer.setBackground(transitionDrawable);
            transitionDrawable.startTransition(animate ? 300 : 0);
        }
    }

    public final void updateCompareProgress() {
        // Fills the compareAdventure column. Example: 3 completed challenge ids and a
        // challengesCount of 10 give the arguments (3, 10), with the plural form picked by 10, the
        // total; missing progress or ids count as 0, and so does a null total.
        CircularProgressIndicator circularProgressIndicator = this.yourProgress;
        UserAdventure adventure = this.compareAdventure;
        circularProgressIndicator.setPercentage(adventure.getCompletedProgress());
        Integer challengesCount = adventure.adventure.challengesCount;
        int intValue = challengesCount != null ? challengesCount.intValue() : 0;
        TextView textView = this.yourChallenges;
        Resources resources = getResources();
        int pluralsRes = R.plurals.wine_adventure_compare_challenges_complete;
        Object[] args = new Object[2];
        Progress progress = adventure.progress;
        args[0] = Integer.valueOf((progress == null || progress.completed_challenge_ids == null) ? 0 : progress.completed_challenge_ids.size());
        args[1] = Integer.valueOf(intValue);
        textView.setText(resources.getQuantityString(pluralsRes, intValue, args));
    }

    /**
     * Fills the screen for whichever kind of adventure compareAdventure holds, then recomputes
     * gradientColors and either reveals at once or prefetches the large background.
     */
    public final void bindAdventure() {
        if (isPreviewAdventure()) {
            this.compareGroup.setVisibility(View.GONE);
            this.comingSoonDescription.setText(this.compareAdventure.adventure.introMessageUnlock);
            // progress must be non-null here for a preview. Once voted, the button stays hidden
            // and the count comes from updateVotesText(true); otherwise the button gets the vote
            // label and an AdventureClickHandler with code 7.
            if (Progress.ProgressStatus.VOTED.equals(this.compareAdventure.progress.status)) {
                this.continueButton.setVisibility(View.GONE);
                updateVotesText(true);
            } else {
                this.continueButton.setText(R.string.wine_adventures_coming_soon_vote);
                this.continueButton.setOnClickListener(new AdventureClickHandler(this, 7));
                Long totalVotes = this.compareAdventure.adventure.totalVotes;
                int intValue = totalVotes != null ? totalVotes.intValue() : 0;
                // The plural form uses the raw count while the shown number is grouped for the
                // current locale, e.g. 12345 shows as 12,345 in an English locale; totalVotes is a
                // Long narrowed to int.
                this.comingSoonVotes.setText(getResources().getQuantityString(R.plurals.wine_adventures_coming_soon_votes, intValue, new Object[]{String.format(LocaleProvider.getInstance().getLocale(), "%,d", new Object[]{Integer.valueOf(intValue)})}));
            }
        } else {
            this.continueButton.setVisibility(View.VISIBLE);
            this.compareGroup.setVisibility(View.VISIBLE);
            this.comingSoonGroup.setVisibility(View.GONE);
            // Action 0 of ViewActionClickListener blurs the header and opens WineAdventureActivity
            // for this adventure's id.
            this.continueButton.setOnClickListener(new ViewActionClickListener(this, 0));
            String imageUrl = null;
            User user = this.compareUser;
            if (user != null) {
                WineImage wineImage = user.getWineImage();
                // The picture loads only when the user has a large image variation, and the name
                // only when the alias is non-empty; otherwise both views keep what the layout gave
                // them.
                if (wineImage != null && wineImage.getVariation_large() != null) {
                    imageUrl = wineImage.getVariation_large().toString();
                }
                if (imageUrl != null) {
                    loadProfileImage(this.theirPicture, imageUrl);
                }
                if (!TextUtils.isEmpty(this.compareUser.getAlias())) {
                    this.theirName.setText(this.compareUser.getAlias());
                }
            }
            // preferences comes from BaseActivity; with no logo URL stored under this key,
            // yourPicture is not loaded.
            String logo = preferences.getString("pref_key_logo", null);
            if (logo != null) {
                loadProfileImage(this.yourPicture, logo);
            }
            // userAdventure fills this column with the same count formula as
            // updateCompareProgress, which then fills the compareAdventure column.
            this.theirProgress.setPercentage(this.userAdventure.getCompletedProgress());
            Integer challengesCount = this.userAdventure.adventure.challengesCount;
            int intValue2 = challengesCount != null ? challengesCount.intValue() : 0;
            TextView textView = this.theirChallenges;
            Resources resources = getResources();
            int pluralsRes = R.plurals.wine_adventure_compare_challenges_complete;
            Object[] args = new Object[2];
            Progress progress = this.userAdventure.progress;
            args[0] = Integer.valueOf((progress == null || progress.completed_challenge_ids == null) ? 0 : progress.completed_challenge_ids.size());
            args[1] = Integer.valueOf(intValue2);
            textView.setText(resources.getQuantityString(pluralsRes, intValue2, args));
            updateCompareProgress();
        }
        // Recomputed here so the colors follow an adventure replaced by the backend refresh before
        // revealContent applies them.
        this.gradientColors = AdventureManager.parseColors(this.compareAdventure.adventure);
        Image image = this.compareAdventure.adventure.image;
        // Without a large background, reveal now; otherwise fetch() downloads it into Picasso's
        // cache with no target, and CampaignCallback takes over when it finishes.
        if (image == null || image.large_background == null) {
            revealContent();
        } else {
            Picasso.get().load(this.compareAdventure.adventure.image.large_background).fetch(new CampaignCallback(this));
        }
    }

    /**
     * Example: 12 total votes with excludeOwnVote true shows 11 and picks the plural for 11; false
     * shows 12; a null total shows 0.
     */
    public final void updateVotesText(boolean excludeOwnVote) {
        int voteCount;
        Long totalVotes = this.compareAdventure.adventure.totalVotes;
        if (totalVotes != null) {
            voteCount = (int) (totalVotes.longValue() - ((long) (excludeOwnVote ? 1 : 0)));
        } else {
            voteCount = 0;
        }
        this.comingSoonVotes.setText(getResources().getQuantityString(R.plurals.wine_adventures_coming_soon_voted, voteCount, String.format(LocaleProvider.getInstance().getLocale(), "%,d", new Object[]{Integer.valueOf(voteCount)})));
    }

    /**
     * Starts the view transparent and 50 dp below its place, then animates it to full opacity at
     * its place over 500 ms on a fast-out-slow-in curve; null views are skipped.
     */
    public final void fadeInView(TextView textView) {
        if (textView != null) {
            textView.setAlpha(0.0f);
            textView.setTranslationY(ViewUtils.dipToPixelNew(this, 50.0f));
            textView.setVisibility(View.VISIBLE);
            textView.animate().alpha(1.0f).translationY(0.0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500);
        }
    }

    public final void revealContent() {
        applyGradientBackground(true);
        // The image fields go straight into the header views as URLs; Picasso loads them
        // asynchronously, so the fades below can start before the bitmaps arrive.
        if (this.compareAdventure.adventure.image != null) {
            if (this.compareAdventure.adventure.image.large_background != null) {
                Picasso.get().load(this.compareAdventure.adventure.image.large_background).into(this.headerImage, null);
            }
            if (!TextUtils.isEmpty(this.compareAdventure.adventure.image.name)) {
                Picasso.get().load(this.compareAdventure.adventure.image.name).into(this.headerName, null);
            }
        }
        if (this.headerImage != null) {
            this.headerImage.setAlpha(0.0f);
            this.headerImage.setVisibility(View.VISIBLE);
            this.headerImage.animate().alpha(1.0f).setDuration(300);
        }
        if (this.headerName != null) {
            this.headerName.setAlpha(0.0f);
            this.headerName.setVisibility(View.VISIBLE);
            this.headerName.animate().alpha(1.0f).setDuration(300);
        }
        if (isPreviewAdventure()) {
            this.comingSoonGroup.setVisibility(View.VISIBLE);
            fadeInView(this.comingSoonDescription);
            // A voted preview keeps the continue button hidden, matching bindAdventure.
            if (!Progress.ProgressStatus.VOTED.equals(this.compareAdventure.progress.status)) {
                fadeInView(this.continueButton);
            }
            fadeInView(this.comingSoonVotes);
        }
        // Ends the postponement begun in onCreate; every path that shows content must reach this
        // call, or the enter transition stays held.
        supportStartPostponedEnterTransition();
    }

    @Override
    public final void finish() {
        // overridePendingTransition right after finish swaps the exit animation for a fast
        // fade-out, with no enter animation for the screen returned to.
        super.finish();
        overridePendingTransition(0, R.anim.fade_out_fast);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_wine_adventure_compare);
        // Held until revealContent, so the transition runs only once header images and content are
        // in place.
        supportPostponeEnterTransition();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setTitle("");
        }
        ViewUtils.setActionBarTypeface(this, toolbar);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
        // Required extra; without it the screen logs a warning and finishes before any view is
        // looked up.
        this.userAdventure = (UserAdventure) getIntent().getSerializableExtra("ARG_WINE_USER_ADVENTURE");
        if (this.userAdventure == null) {
            String message = "No user adventure passed!";
            Log.w("WineAdventureCompareActivity", message);
            supportFinishAfterTransition();
            return;
        }
        // 0 is both the default and the no-user value, so the lookup runs only when a real id was
        // passed.
        long longExtra = getIntent().getLongExtra("arg_user_id", 0);
        if (longExtra != 0) {
            this.compareUser = DatabaseHelper.getUserDao2().load(longExtra);
        }
        // A preview compares the adventure with itself; otherwise findCompareAdventure has already
        // finished the screen when no match exists, so onCreate just stops.
        if (isPreviewAdventure()) {
            this.compareAdventure = this.userAdventure;
        } else {
            findCompareAdventure();
            if (this.compareAdventure == null) {
                return;
            }
        }
        this.rootContainer = findViewById(R.id.root_container);
        this.headerImage = (ImageView) findViewById(R.id.header_image);
        this.headerName = (ImageView) findViewById(R.id.header_name);
        this.continueButton = (TextView) findViewById(R.id.continue_wine_adventure);
        this.theirPicture = (ImageView) findViewById(R.id.their_pic);
        this.yourPicture = (ImageView) findViewById(R.id.your_pic);
        this.theirName = (TextView) findViewById(R.id.their_name);
        this.theirProgress = (CircularProgressIndicator) findViewById(R.id.their_progress);
        this.yourProgress = (CircularProgressIndicator) findViewById(R.id.your_progress);
        this.theirChallenges = (TextView) findViewById(R.id.their_challenges_complete);
        this.yourChallenges = (TextView) findViewById(R.id.your_challenges_complete);
        this.compareGroup = (Group) findViewById(R.id.compare);
        this.comingSoonGroup = (Group) findViewById(R.id.coming_soon);
        this.comingSoonDescription = (TextView) findViewById(R.id.coming_soon_description);
        this.comingSoonVotes = (TextView) findViewById(R.id.coming_soon_votes);
        // All three start hidden, and bindAdventure decides which become visible.
        this.compareGroup.setVisibility(View.GONE);
        this.comingSoonGroup.setVisibility(View.GONE);
        this.continueButton.setVisibility(View.GONE);
        String adventureDetails = this.compareAdventure.adventure.adventureDetails;
        if (adventureDetails != null) {
            // Refresh the adventure from the backend before binding it.
            this.goRestInterface.getAdventure(Uri.parse(adventureDetails)).enqueue(new Callback<AdventureBackend>() {
                @Override
                public void onResponse(Call<AdventureBackend> apiCall, Response<AdventureBackend> apiResponse) {
                    // An unsuccessful HTTP status, or in onFailure a network error, finishes the
                    // screen without binding.
                    if (apiResponse.isSuccessful()) {
                        AdventureBackend adventureBackend = apiResponse.body();
                        // An empty successful body binds the cached adventure instead.
                        if (adventureBackend != null) {
                            UserAdventure adventure = CompareActivityBase.this.compareAdventure;
                            // copyProgress receives the old and the new adventure before the old
                            // one is replaced, while both are still reachable.
                            AdventureManager.getInstance().copyProgress(CompareActivityBase.this.compareAdventure.adventure, adventureBackend);
                            adventure.adventure = adventureBackend;
                            AdventureManager instance = AdventureManager.getInstance();
                            UserAdventure userAdventure = CompareActivityBase.this.compareAdventure;
                            // Unlock status is recomputed on the updated record before
                            // bindAdventure reads it.
                            AdventureManager.updateUnlockStatus(userAdventure);
                            CompareActivityBase.this.bindAdventure();
                            return;
                        }
                        CompareActivityBase.this.bindAdventure();
                        return;
                    }
                    CompareActivityBase.this.supportFinishAfterTransition();
                }

                @Override
                public void onFailure(Call<AdventureBackend> apiCall, Throwable error) {
                    CompareActivityBase.this.supportFinishAfterTransition();
                }
            });
        } else {
            bindAdventure();
        }
        // Applies the cached colors at once, without animation, so the screen has a gradient while
        // any refresh is still in flight; bindAdventure recomputes them later.
        this.gradientColors = AdventureManager.parseColors(this.compareAdventure.adventure);
        applyGradientBackground(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            // supportFinishAfterTransition runs any shared-element exit first, and the overridden
            // finish() then adds the fade-out.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isPreviewAdventure()) {
            findCompareAdventure();
            updateCompareProgress();
        }
    }
}

/*
 * Shows one adventure as a pager of chapter cards under an animated header. onCreate reads the
 * intent extras and looks the adventure up in AdventureManager. loadAdventure then either binds it
 * at once or fetches its details first through AdventureDetailsCallback. bindAdventure builds the
 * pager and indicator, picks the chapter to open, and starts the header reveal. The fields
 * hasProgress, chapterId, fromScreen and showIntro are set in onCreate and decide in bindAdventure
 * and showHeaderImages whether the intro text and continue button fade in. While started, the
 * activity listens for AdventureUpdatedEvent, and it follows chapter results returned by the
 * chapter screen.
 */
package com.soltator.wine_adventure.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.network3.UserSession;
import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.AdventureBackend;
import com.soltator.views.Util;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import java.io.Serializable;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.AnalyticsSource;

import app.adventure.AdventureImageCallback;
import ui.FadeOutListener;
import app.adventure.ImageCallback;

import adventure.ChapterPagerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.CancelWorkRunnable;

import analytics.Analytics;
import app.analytics.AnalyticsTracker;
import app.winery.WineryClickHandler;
import app.pager.PageChangeListener;
import app.ui.HighlightAdapter;
import adventure2.AdventureManager;
import events.AdventureUpdatedEvent;
import errors.MissingAdventureException;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WineAdventureActivity extends BaseActivity {
   public static final int NO_POSITION;
   /**
    * Filled by loadAdventure from AdventureManager.parseColors; while null,
    * applyGradientBackground does nothing.
    */
   public int[] gradientColors;
   /**
    * When true, showHeaderImages posts a delayed task instead of fading in the intro message and
    * continue button. A chapter extra or completed progress sets it; showIntro, or exactly one
    * completed challenge when coming from FLURP, clears it.
    */
   public boolean hasProgress;
   public long adventureId;
   /**
    * Null until it is given by the intent or by the resume search in bindAdventure, which then
    * maps it to chapterIndex.
    */
   public Long chapterId;
   public Integer chapterIndex;
   public AnalyticsSource fromScreen;
   public boolean showIntro;
   public Adventure adventure;
   public ChapterPagerAdapter pagerAdapter;
   public View rootContainer;
   public ImageView headerImage;
   public ImageView headerName;
   public TextView introMessage;
   public TextView continueButton;
   public RecyclerView indicatorList;
   public ViewPager pager;
   /**
    * Kept so a rebind can remove the previous listener first. Otherwise every
    * AdventureUpdatedEvent would stack another listener and track each page selection more than
    * once.
    */
   private IndicatorPageListener indicatorPageListener;

   static {
      NO_POSITION = 0;
   }

   /**
    * Without a name image the header is revealed at once. With one, the image is prefetched and
    * the ImageCallback gets the activity and image when the fetch ends.
    */
   public static void loadHeaderName(WineAdventureActivity activity, Image image) {
      if(image == null || image.name == null) {
         activity.showHeaderImages(image);
      } else {
         Picasso.get().load(image.name).fetch(new ImageCallback(activity, image));
      }

   }

   /**
    * Starts from full opacity even if the view was partly faded, then fades to zero over 300 ms
    * with FadeOutListener attached to the animation.
    */
   public static void fadeOutView(TextView view) {
      if(view != null) {
         view.setAlpha(1.0F);
         view.animate().alpha(0.0F).setDuration(300L).setListener(new FadeOutListener(view));
      }

   }

   /**
    * Builds the pager and indicator, resolves which chapter to show, adjusts hasProgress, then
    * starts the header reveal. It can run more than once (after details load or an update event);
    * each run creates a fresh adapter.
    */
   public final void bindAdventure(Adventure adventure) {
      this.introMessage.setText(adventure.introMessageUnlock);
      // Only ever sets the flag; zero progress leaves a true value from a chapter extra in place.
      if(adventure.completedProgress > 0) {
         this.hasProgress = true;
      }

      // With no chapters, the pager, indicator and chapter selection are skipped, but the header
      // is still revealed below.
      if(adventure.chapters != null) {
         this.pagerAdapter = new ChapterPagerAdapter(this.getSupportFragmentManager(), adventure.id);
         this.pager.setAdapter(this.pagerAdapter);
         int itemLayout = R.layout.circle_indicator_item;
         int selectedShape = R.drawable.chapter_selected_circle_indicator_shape;
         int defaultShape = R.drawable.chapter_default_circle_indicator_shape;
         HighlightAdapter indicatorAdapter = new HighlightAdapter(itemLayout, selectedShape, defaultShape, adventure.chapters.size());
         this.indicatorList.setAdapter(indicatorAdapter);
         if(this.indicatorPageListener != null) {
            this.pager.removeOnPageChangeListener(this.indicatorPageListener);
         }

         this.indicatorPageListener = new IndicatorPageListener(indicatorAdapter);
         this.pager.addOnPageChangeListener(this.indicatorPageListener);
         // Walks chapters in list order and takes the first one holding any challenge not
         // completed for this user. With no user adventure, or all challenges done, chapterId
         // stays null and the pager keeps its current item.
         if(this.chapterId == null) {
            // Open the first chapter that still has an unfinished challenge
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventure.id);
            Chapter resumeChapter = null;
            if(userAdventure != null) {
               findChapter:
               for(Chapter chapter : adventure.chapters) {
                  if(chapter.challenges != null) {
                     for(Challenge challenge : chapter.challenges) {
                        if(!AdventureManager.isChallengeCompleted(challenge.id, userAdventure)) {
                           resumeChapter = chapter;
                           break findChapter;
                        }
                     }
                  }
               }
            }

            if(resumeChapter != null) {
               this.chapterId = resumeChapter.id;
            }
         }

         boolean onlyOneCompleted;
         // Counts completed challenges and stops as soon as the count passes 1, since only
         // "exactly one" matters. Example: one completed gives onlyOneCompleted true and
         // hasProgress false, so the intro fades in; zero or two leave hasProgress unchanged.
         if(AnalyticsSource.FLURP.equals(this.fromScreen)) {
            int completedCount = 0;
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventure.id);
            if(userAdventure != null && adventure.chapters != null) {
               countCompleted:
               for(Chapter chapter : adventure.chapters) {
                  if(chapter.challenges != null) {
                     for(Challenge challenge : chapter.challenges) {
                        if(AdventureManager.isChallengeCompleted(challenge.id, userAdventure) && ++completedCount > 1) {
                           break countCompleted;
                        }
                     }
                  }
               }
            }

            if(completedCount == 1) {
               onlyOneCompleted = true;
            } else {
               onlyOneCompleted = false;
            }

            if(onlyOneCompleted) {
               this.hasProgress = false;
            }
         }

         // The intro extra wins over every earlier setting of hasProgress.
         if(this.showIntro) {
            this.hasProgress = false;
         }

         // Example: chapter ids [10, 20, 30] with chapterId 20 give index 1. An id not in the list
         // leaves chapterIndex and the pager unchanged.
         if(this.chapterId != null && adventure.chapters != null) {
            for(int index = 0; index < adventure.chapters.size(); ++index) {
               Chapter chapter = adventure.chapters.get(index);
               if(chapter.id == this.chapterId.longValue()) {
                  this.chapterIndex = index;
                  this.pager.setCurrentItem(index);
                  break;
               }
            }
         }
      }

      Image image = adventure.image;
      // With a background image, AdventureImageCallback takes over the reveal. Without one, the
      // header is revealed at once.
      if(image != null && image.large_background != null) {
         Picasso.get().load(adventure.image.large_background).fetch(new AdventureImageCallback(this, adventure));
      } else {
         this.showHeaderImages(image);
      }
   }

   /**
    * Cross-fades from whatever background the root has now to a top-to-bottom gradient. The
    * current background becomes the first layer, so repeated calls nest earlier transitions inside
    * the new one.
    */
   public final void applyGradientBackground(boolean animate) {
      int[] colors = this.gradientColors;
      if(colors != null) {
         GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
         Drawable[] layers = new Drawable[]{this.rootContainer.getBackground(), gradient};
         TransitionDrawable transition = new TransitionDrawable(layers);
         transition.setCrossFadeEnabled(true);
         this.rootContainer.setBackground(transition);
         int duration;
         // onCreate calls this unanimated so the gradient appears immediately; showHeaderImages
         // animates it over 300 ms.
         if(animate) {
            duration = 300;
         } else {
            duration = 0;
         }

         transition.startTransition(duration);
      }

   }

   /**
    * Does nothing while the adventure is null. Otherwise it binds either directly or after the
    * details request, whose callback binds on success and on failure alike.
    */
   public final void loadAdventure() {
      Adventure current = this.adventure;
      if(current != null) {
         if(!current.started) {
            this.continueButton.setText(R.string.get_started);
         }

         // Colours are parsed before any binding so the gradient is ready when showHeaderImages
         // runs, and so onCreate's later applyGradientBackground call finds them.
         this.gradientColors = AdventureManager.parseColors(this.adventure);
         if(this.adventure.adventureDetails != null) {
            UserSession.getRestInterface().getAdventure(Uri.parse(this.adventure.adventureDetails)).enqueue(new AdventureDetailsCallback());
         } else {
            this.bindAdventure(this.adventure);
         }
      }

   }

   /**
    * The view starts transparent and 50 dp lower, then slides up and fades in together over 500
    * ms.
    */
   public final void fadeInView(TextView view) {
      if(view != null) {
         view.setAlpha(0.0F);
         view.setTranslationY(ViewUtils.dipToPixelNew(this, 50.0F));
         view.setVisibility(View.VISIBLE);
         view.animate().alpha(1.0F).translationY(0.0F).setInterpolator(new FastOutSlowInInterpolator()).setDuration(500L);
      }

   }

   /**
    * Applies the gradient, loads whichever header images exist, and fades both header views in
    * over 300 ms. It then either posts a task timed to the end of that fade (hasProgress) or fades
    * in the intro and continue button.
    */
   public final void showHeaderImages(Image image) {
      this.applyGradientBackground(true);
      if(image != null) {
         if(image.large_background != null) {
            Picasso.get().load(image.large_background).into(this.headerImage, null);
         }

         if(image.name != null) {
            Picasso.get().load(image.name).into(this.headerName, null);
         }
      }

      ImageView image1 = this.headerImage;
      if(image1 != null) {
         image1.setAlpha(0.0F);
         image1.setVisibility(View.VISIBLE);
         image1.animate().alpha(1.0F).setDuration(300L);
      }

      ImageView name = this.headerName;
      if(name != null) {
         name.setAlpha(0.0F);
         name.setVisibility(View.VISIBLE);
         name.animate().alpha(1.0F).setDuration(300L);
      }

      if(this.hasProgress) {
         this.continueButton.postDelayed(new androidx.activity.b_2(this, 28), 300L);
      } else {
         this.fadeInView(this.introMessage);
         this.fadeInView(this.continueButton);
      }
   }

   /**
    * Parameters are passed as alternating key and value entries. Without chapters the chapter id
    * is reported as -1; otherwise position must be a valid chapter index.
    */
   public final void trackChapterShown(int position) {
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_SHOW;
      Serializable adventureKey = "adventure_id";
      Serializable adventureValue = this.adventure.id;
      Serializable chapterKey = "chapter_id";
      Serializable chapterValue;
      if(this.adventure.chapters != null) {
         chapterValue = Long.valueOf(this.adventure.chapters.get(position).id);
      } else {
         chapterValue = Long.valueOf(-1L);
      }

      tracker.track(event, new Serializable[]{adventureKey, adventureValue, chapterKey, chapterValue});
   }

   /**
    * Moves the pager to the chapter at the given position, once the intro has been dismissed.
    */
   public final void showChapter(int position) {
      this.pager.setCurrentItem(position);
   }

   @Override
   public final void finish() {
      super.finish();
      this.overridePendingTransition(0, R.anim.fade_out_fast);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The chapter screen returns the next chapter to show; the adventure id is
      // checked so a result for another adventure is ignored. A match returns early and skips
      // super.
      if(resultCode == RESULT_OK && data != null && data.hasExtra("ARG_NEXT_CHAPTER_ID") && data.hasExtra("ARG_ADVENTURE_ID")) {
         long nextChapterId = data.getLongExtra("ARG_NEXT_CHAPTER_ID", -1L);
         long resultAdventureId = data.getLongExtra("ARG_ADVENTURE_ID", -1L);
         // If the adventure is missing, the ids differ, or no chapter has the returned id, control
         // falls through to super.
         if(this.adventure != null && this.adventure.id == resultAdventureId && this.adventure.chapters != null) {
            for(int index = 0; index < this.adventure.chapters.size(); ++index) {
               if(this.adventure.chapters.get(index).id == nextChapterId) {
                  this.pager.setCurrentItem(index);
                  return;
               }
            }
         }
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_wine_adventure);
      Toolbar toolbar = this.findViewById(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setHomeButtonEnabled(true);
         actionBar.setTitle("");
      }

      ViewUtils.setActionBarTypeface(this, toolbar);
      this.getWindow().getDecorView().setSystemUiVisibility(1280);
      this.getWindow().setStatusBarColor(0);
      this.adventureId = this.getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
      if(this.adventureId == 1L) {
         WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
         ((TaskExecutor)workManager.getWorkTaskExecutor()).executeOnBackgroundThread(CancelWorkRunnable.forAll(workManager));
      }

      // Opening at a given chapter counts as having progress, so the intro does not fade in.
      if(this.getIntent().hasExtra("ARG_CHAPTER_ID")) {
         this.chapterId = this.getIntent().getLongExtra("ARG_CHAPTER_ID", -1L);
         this.hasProgress = true;
      }

      if(this.getIntent().hasExtra("FROM_SCREEN")) {
         this.fromScreen = (AnalyticsSource)this.getIntent().getSerializableExtra("FROM_SCREEN");
      }

      if(this.getIntent().hasExtra("ARG_ADVENTURE_INTRO")) {
         this.showIntro = this.getIntent().getBooleanExtra("ARG_ADVENTURE_INTRO", false);
      }

      if(this.adventureId == 1L) {
         WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
         ((TaskExecutor)workManager.getWorkTaskExecutor()).executeOnBackgroundThread(CancelWorkRunnable.forAll(workManager));
      }

      this.rootContainer = this.findViewById(R.id.root_container);
      this.headerImage = (ImageView)this.findViewById(R.id.header_image);
      this.headerName = (ImageView)this.findViewById(R.id.header_name);
      this.introMessage = (TextView)this.findViewById(R.id.intro_message);
      this.continueButton = (TextView)this.findViewById(R.id.continue_wine_adventure);
      this.indicatorList = (RecyclerView)this.findViewById(R.id.recycler_view_circle_indicator);
      // 32 dp side padding with clipToPadding off lets neighbouring chapter cards show at the
      // edges, with a 12 dp gap between pages. Two offscreen pages are kept on each side.
      int paddingLeft = Util.dpToPx(this, 32.0F);
      int paddingRight = Util.dpToPx(this, 32.0F);
      int pageMargin = Util.dpToPx(this, 12.0F);
      this.pager = (ViewPager)this.findViewById(R.id.view_pager);
      this.pager.setPageTransformer(false, new PageChangeListener());
      this.pager.setOffscreenPageLimit(2);
      this.pager.setClipToPadding(false);
      this.pager.setPadding(paddingLeft, 0, paddingRight, 0);
      this.pager.setPageMargin(pageMargin);
      this.continueButton.setOnClickListener(new WineryClickHandler(this, 3));
      this.adventure = AdventureManager.getInstance().getAdventure(this.adventureId);
      // A missing adventure is only recorded; the screen stays up with nothing bound.
      if(this.adventure == null) {
         Analytics.getInstance().recordException(new MissingAdventureException());
      } else {
         this.loadAdventure();
      }

      this.applyGradientBackground(false);
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.ADVENTURE_SCREEN_SHOW;
      Serializable[] params = new Serializable[4];
      params[0] = "adventure_id";
      params[1] = Long.valueOf(this.adventureId);
      params[2] = "source";
      Serializable source;
      // Only a notification launch gets a source value; every other source is sent as an empty
      // string.
      if(AnalyticsSource.USER_NOTIFICATION.equals(this.fromScreen)) {
         source = "push_reminder_open";
      } else {
         source = "";
      }

      params[3] = source;
      tracker.track(event, params);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(AdventureUpdatedEvent event) {
      // Re-reads the adventure and either closes the screen if it is gone, or reloads it.
      // Reloading repeats the details request and rebinds, replacing the adapter and indicator
      // listener.
      this.adventure = AdventureManager.getInstance().getAdventure(this.adventureId);
      if(this.adventure == null) {
         this.supportFinishAfterTransition();
      } else {
         this.loadAdventure();
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      if(itemId == 16908332) {
         this.supportFinishAfterTransition();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Null until the first bind with chapters; after that, every chapter fragment the adapter
      // holds is refreshed on each return to the screen.
      ChapterPagerAdapter adapter = this.pagerAdapter;
      if(adapter != null) {
         int index = 0;

         for(int size = adapter.fragments.size(); index < size; ++index) {
            Fragment fragment = adapter.fragments.valueAt(index);
            if(fragment instanceof WineAdventureChapterFragment) {
               ((WineAdventureChapterFragment)fragment).refreshChapter();
            }
         }
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      // Registration is paired with onStop, so update events are only received while the activity
      // is started.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Keeps the circle indicator in step with the pager and reports each chapter shown.
    */
   class IndicatorPageListener implements ViewPager.OnPageChangeListener {

      final HighlightAdapter indicatorAdapter;


      IndicatorPageListener(HighlightAdapter indicatorAdapter) {
         this.indicatorAdapter = indicatorAdapter;
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageSelected(int position) {
         HighlightAdapter adapter = this.indicatorAdapter;
         // The selection is stored even when out of range, but the list is redrawn only for a
         // valid index.
         adapter.selectedPosition = position;
         if(position >= 0 && position < adapter.itemCount) {
            adapter.notifyDataSetChanged();
         }

         WineAdventureActivity.this.trackChapterShown(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {}
   }

   class AdventureDetailsCallback implements Callback<AdventureBackend> {

      AdventureDetailsCallback() {}

      @Override
      public void onFailure(Call<AdventureBackend> call, Throwable error) {
         WineAdventureActivity activity = WineAdventureActivity.this;
         activity.bindAdventure(activity.adventure);
      }

      @Override
      public void onResponse(Call<AdventureBackend> call, Response<AdventureBackend> response) {
         // Progress is copied between the stored adventure and the fetched one before the fetched
         // one replaces it. A failed response or empty body keeps the stored adventure.
         if(response.isSuccessful()) {
            AdventureBackend backend = response.body();
            if(backend != null) {
               AdventureManager.getInstance().copyProgress(WineAdventureActivity.this.adventure, backend);
               WineAdventureActivity.this.adventure = backend;
            }
         }

         WineAdventureActivity activity = WineAdventureActivity.this;
         activity.bindAdventure(activity.adventure);
      }
   }
}

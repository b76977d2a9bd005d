/*
 * Hosts one chapter fragment full screen and closes itself, optionally passing the next chapter id
 * back to the adventure screen. onCreate checks that the chapter exists, then adds the fragment.
 * Back, up, and an AdventureChapterEvent for this chapter all go through finishWithResult, which
 * first scrolls the chapter list to the top when needed. The fragment reports scrolling through
 * ChapterScrollListener, which fades in the toolbar, title and status bar colours.
 */
package com.soltator.wine_adventure.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.events.AdventureChapterEvent;
import adventure2.AdventureManager;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WineAdventureChapterActivity extends BaseActivity implements WineAdventureChapterFragment.ChapterScrollListener {
   /**
    * The first resume follows fragment creation and is skipped; each later resume refreshes the
    * chapter.
    */
   public boolean hasResumed;
   public long chapterId;
   public Toolbar toolbar;
   public WineAdventureChapterFragment chapterFragment;

   /**
    * A null event closes with no result set. A non-null event returns both ids, and the adventure
    * screen uses them to move its pager.
    */
   public final void finishWithResult(AdventureChapterEvent event) {
      Intent result;
      if(event != null) {
         result = new Intent();
         result.putExtra("ARG_NEXT_CHAPTER_ID", event.nextChapterId);
         result.putExtra("ARG_ADVENTURE_ID", event.adventureId);
      } else {
         result = null;
      }

      WineAdventureChapterFragment fragment = this.chapterFragment;
      // Nothing happens while the fragment or its list is missing; the activity stays open.
      if(fragment != null && fragment.recyclerView != null) {
         int scrollOffset = fragment.recyclerView.computeVerticalScrollOffset();
         if(scrollOffset > 0) {
            // Finish once the list has scrolled back to the top
            this.chapterFragment.recyclerView.addOnScrollListener(new ScrollToTopListener(result));
            this.chapterFragment.recyclerView.smoothScrollToPosition(0);
         } else {
            if(result != null) {
               this.setResult(-1, result);
            }

            this.supportFinishAfterTransition();
         }
      }

   }

   @Override
   public final void onBackPressed() {
      this.finishWithResult((AdventureChapterEvent)null);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_wine_adventure_chapter);
      long adventureId = this.getIntent().getLongExtra("ARG_ADVENTURE_ID", -1L);
      int chapterNumber = this.getIntent().getIntExtra("ARG_CHAPTER_NUMBER", -1);
      this.chapterId = this.getIntent().getLongExtra("ARG_CHAPTER_ID", -1L);
      // An unknown chapter closes the screen before the toolbar and fragment are set up.
      if(AdventureManager.getInstance().getChapter(adventureId, this.chapterId) == null) {
         this.supportFinishAfterTransition();
      } else {
         this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
         this.setSupportActionBar(this.toolbar);
         ActionBar actionBar = this.getSupportActionBar();
         if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            String title = this.getString(R.string.chapter_x, new Object[]{Integer.valueOf(chapterNumber)});
            actionBar.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
         }

         ViewUtils.setActionBarTypeface(this, this.toolbar);
         this.getWindow().getDecorView().setSystemUiVisibility(1280);
         this.getWindow().setStatusBarColor(0);
         this.supportPostponeEnterTransition();
         this.chapterFragment = WineAdventureChapterFragment.newInstance(chapterNumber, adventureId, this.chapterId, true);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.replace(R.id.container, this.chapterFragment, null);
         transaction.commit();
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(AdventureChapterEvent event) {
      // Events for other chapters are ignored, so only the chapter shown here can close the
      // screen.
      if(this.chapterId == event.chapterId) {
         this.finishWithResult(event);
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      if(item.getItemId() == 16908332) {
         this.finishWithResult((AdventureChapterEvent)null);
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public final void onResume() {
      super.onResume();
      if(this.hasResumed) {
         this.chapterFragment.refreshChapter();
      } else {
         this.hasResumed = true;
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      // Unregisters before super.onStop, so no event is handled while the activity is stopping.
      EventBus.getDefault().unregister(this);
      super.onStop();
   }

   /**
    * Maps scroll progress to opacity for the toolbar, title and status bar. Example: progress 0.5
    * gives alpha 127, half-opaque ruby bars and a half-visible title.
    */
   @Override
   public final void onScrollProgress(float progress) {
      int rubyColor = R.color.ruby_bold_247;
      int toolbarColor = ContextCompat.getColor(this, rubyColor);
      int statusBarColor = ContextCompat.getColor(this, rubyColor);
      int titleColor = ContextCompat.getColor(this, R.color.glass_bright_247);
      int alpha = (int)(progress * 255.0F);
      this.toolbar.setBackgroundColor(Color.argb(alpha, Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor)));
      this.toolbar.setTitleTextColor(Color.argb(alpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
      this.getWindow().setStatusBarColor(Color.argb(alpha, Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor)));
   }

   /**
    * Set the result and finish only when the list stops scrolling, so the close follows the scroll
    * back to the top.
    */
   class ScrollToTopListener extends RecyclerView.OnScrollListener {

      final Intent result;


      ScrollToTopListener(Intent result) {
         this.result = result;
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         if(newState == 0) {
            Intent data = this.result;
            if(data != null) {
               WineAdventureChapterActivity.this.setResult(-1, data);
            }

            WineAdventureChapterActivity.this.supportFinishAfterTransition();
         }

      }
   }
}

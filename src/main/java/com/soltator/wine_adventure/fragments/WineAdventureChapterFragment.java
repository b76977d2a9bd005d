/*
 * Renders one chapter of an adventure as a scrolling list of bands, shown either as an embedded
 * card or as a full-screen page. newInstance packs the adventure id, chapter number, chapter id
 * and mode into arguments. onCreateView reads them, fetches the chapter from AdventureManager and
 * fills a ChapterAdapter with header, markdown content, quiz, wine and hint bands. The fragment
 * keeps the chapter and the adapter for refreshes in onResume and for review events, which
 * EventBus delivers only between onStart and onStop. Scroll progress goes to the host activity
 * when it implements ChapterScrollListener.
 */
package com.soltator.wine_adventure.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.Util;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureChapterActivity;
import com.soltator.wine_adventure.models.FooterChallengeInfoBand;
import com.soltator.wine_adventure.models.HeaderBand;
import com.soltator.wine_adventure.models.NextChallengeHintBand;
import com.soltator.wine_adventure.models.TakeQuizBand;
import com.soltator.wine_adventure.models.WineBand;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;


import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

import app.util2.AnalyticsSource;
import app.util2.MarkdownRenderer;

import adventure.ChapterAdapter;

import adventure2.AdventureChapterTracker;
import adventure2.AdventureManager;
import adventure2.VintageExploreLoader;

import app.events.IdTextHolder;
import app.events.ReviewList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WineAdventureChapterFragment extends Fragment {
    public static final int FLAG_NONE = 0x0;

    public RecyclerView recyclerView;
    public ImageView backgroundImage;
    public ImageView lockedImageView;
    public View blurredView;
    public View topView;

    /**
     * These four values are filled from the arguments in onCreateView, not in onCreate.
     */
    public long adventureId;
    public long chapterId;
    public int chapterNumber;
    /**
     * In full-screen mode the page uses the glass background, hides the tappable top view and lets
     * the image load end the postponed enter transition.
     */
    public boolean fullScreenMode;

    public ViewGroup rootView;

    public ChapterAdapter adapter;
    public Chapter chapter;

    /**
     * onAttach sets this only when the host context implements the interface. If it stays null, no
     * scroll listener is added.
     */
    public ChapterScrollListener listener;

    /**
     * This state is shared with the adapter. onCreateView adds every wine band here, and its
     * vintageQueue decides which review events apply to this fragment.
     */
    public VintageExploreLoader.BandLists bandState = new VintageExploreLoader.BandLists();

    /**
     * The factory is the way to supply the four arguments that onCreateView later reads under the
     * same keys.
     */
    public static WineAdventureChapterFragment newInstance(int chapterNumber, long adventureID, long chapterId, boolean fullScreenMode) {
        WineAdventureChapterFragment fragment = new WineAdventureChapterFragment();

        Bundle arguments = new Bundle();
        arguments.putLong("ARG_ADVENTURE_ID", adventureID);
        arguments.putInt("ARG_CHAPTER_NUMBER", chapterNumber);
        arguments.putLong("ARG_CHAPTER_ID", chapterId);
        arguments.putBoolean("ARG_SHOW_FULL_SCREEN_MODE", fullScreenMode);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Receives progress that rises from 0 while the first band sits at the top, and reaches 1 once
     * that band has scrolled 40 dp up or a later band is first.
     */
    public interface ChapterScrollListener {
        void onScrollProgress(float progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adventureId = getArguments().getLong("ARG_ADVENTURE_ID");
        chapterNumber = getArguments().getInt("ARG_CHAPTER_NUMBER");
        chapterId = getArguments().getLong("ARG_CHAPTER_ID");
        fullScreenMode = getArguments().getBoolean("ARG_SHOW_FULL_SCREEN_MODE");

        rootView = (ViewGroup) inflater.inflate(R.layout.wine_adventure_chapter_fragment, container, false);
        // Everything below depends on the chapter. When AdventureManager has none, the bare layout
        // is returned with no list, adapter or image, and onActivityCreated, onResume and
        // refreshChapter each check for that missing list or chapter.
        chapter = AdventureManager.getInstance().getChapter(adventureId, chapterId);

        if (chapter == null) {
            return rootView;
        }

        backgroundImage = rootView.findViewById(R.id.image_view);
        lockedImageView = rootView.findViewById(R.id.chapter_locked_image_view);

        if (chapter.unlocked) {
            lockedImageView.setVisibility(View.GONE);
        } else {
            lockedImageView.setVisibility(View.VISIBLE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Report how far the first item has scrolled out of view
        if(listener != null) {
            // The listener is added only if onAttach, which runs before onCreateView, found a
            // listening host. Replacing the host later does not add it.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    float position = 0;

                    float threshold = Util.dpToPx(getActivity(), 40.0f);
                    float itemTop = position - threshold;

                    View child = layoutManager.findViewByPosition(firstVisiblePosition);
                    float top = child.getTop();

                    // With the 40 dp threshold at, say, 80 px, itemTop is -80. A first band with
                    // top -40 gives 1 - (-40 + 80) / 80 = 0.5, top 0 gives 0, and top -80 gives 1.
                    // When a later band is first, or the first band is more than the threshold
                    // above the top, 1 is reported.
                    if (firstVisiblePosition == 0 && top >= itemTop) {
                        float progress = 1 - (top - itemTop) / threshold;
                        listener.onScrollProgress(progress);
                    } else {
                        listener.onScrollProgress(1.f);
                    }
                }
            });
        }

        blurredView = rootView.findViewById(R.id.blurred_view);
        blurredView.setVisibility(View.GONE);

        topView = rootView.findViewById(R.id.top_view);

        // Full-screen mode passes true so the image load can end the activity's postponed enter
        // transition. The embedded card passes false.
        if (fullScreenMode) {
            rootView.setBackgroundResource(R.color.glass_bright);
            topView.setVisibility(View.GONE);

            loadChapterImage(true);
        } else {
            rootView.setBackgroundResource(R.drawable.wine_adventure_background);
            topView.setVisibility(View.VISIBLE);
            // Taps on a locked chapter do nothing. For an unlocked chapter, the tap opens the
            // chapter screen and records an open event.
            topView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (chapter.unlocked) {
                        Intent intent = new Intent(
                                getActivity(),
                                WineAdventureChapterActivity.class);
                        intent.putExtra("ARG_ADVENTURE_ID", adventureId);
                        intent.putExtra("ARG_CHAPTER_NUMBER", chapterNumber);
                        intent.putExtra("ARG_CHAPTER_ID", chapter.id);

                        // The whole card is the shared element under the transition name
                        // "transition_wine_adventure_chapter". The result for request code 1 goes
                        // to the hosting activity, not to this fragment.
                        androidx.core.util.Pair pair = new androidx.core.util.Pair<>(rootView, "transition_wine_adventure_chapter");
                        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                        getActivity().startActivityForResult(intent, 1, options.toBundle());

                        AnalyticsTracker.getInstance().track(
                                AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_OPEN,
                                "adventure_id", adventureId,
                                "chapter_id", chapterId);
                    }
                }
            });

            loadChapterImage(false);
        }

        // The host gives the adapter the list to scroll. It also handles item-type selection by
        // scrolling to that type's band, doing nothing when the adapter returns no position for
        // it.
        adapter = new ChapterAdapter(getActivity(), getActivity().getSupportFragmentManager(), AnalyticsSource.ADVENTURE_CHAPTER, new AdventureChapterTracker(adventureId, chapterId), new ChapterAdapter.Host() {
            @Override
            public RecyclerView getRecyclerView() {
                return recyclerView;
            }

            @Override
            public void onItemTypeSelected(Adventure.ItemType type) {
                Integer position = adapter.getPosition(type);
                if (position != null) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        }, bandState, null);

        // The bands appear in the order they are appended: header, markdown content, challenge
        // footer, the quiz and wine bands of each challenge, then the next-challenge hint.
        adapter.appendItem(new HeaderBand(adventureId, chapterNumber, chapter));

        if(!TextUtils.isEmpty(chapter.content)) {
            // The markdown body is added only when the chapter has content text.
            ArrayList contentItems = MarkdownRenderer.parseContentItems(chapter.content, null);

            adapter.appendItems(contentItems);
        }

        adapter.appendItem(new FooterChallengeInfoBand(adventureId, chapterNumber, chapter));

        if (chapter.challenges != null) {
            for (Challenge challenge : chapter.challenges) {
                // A quiz band is added for each challenge whose action is TAKE_QUIZ and that is
                // active.
                if (Challenge.Action.TAKE_QUIZ.equals(challenge.action) && challenge.active) {
                    TakeQuizBand takeQuizBand = new TakeQuizBand(adventureId, chapter.id, challenge);
                    adapter.appendItem(takeQuizBand);
                }

                // A wine band is added only for a challenge that has wine band data and is not yet
                // completed. The same band also goes into bandState, so the adapter can track its
                // reviews.
                if(challenge.wineBand != null && !AdventureManager.isChallengeCompleted(challenge.id, AdventureManager.getInstance().getUserAdventure(adventureId))) {
                    WineBand wineBand = new WineBand();
                    wineBand.exploreQuery = challenge.wineBand.exploreQuery;
                    wineBand.headline = challenge.wineBand.headline;

                    bandState.bands.add(wineBand);

                    adapter.appendItem(wineBand);
                }
            }
        }

        adapter.appendItem(new NextChallengeHintBand(adventureId, chapterNumber, chapter));

        recyclerView.setAdapter(adapter);
        // This runs after the adapter is set, because it writes into the adapter's next-challenge
        // sub-adapter.
        updateNextChallengeAdapter();

        return rootView;
    }

    /**
     * Loads the chapter artwork, fitted and centre-cropped, into the background. When showLoading
     * is true, the postponed enter transition is started on success, on error and when there is no
     * image, so a full-screen entry never stays postponed.
     */
    public final void loadChapterImage(final boolean showLoading) {
        if (!TextUtils.isEmpty(chapter.image)) {
            final RequestCreator imageRequest = Picasso.get().load(chapter.image);
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(backgroundImage, new Callback() {
                @Override
                public void onSuccess() {
                    if (showLoading && getActivity() != null) {
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
                    }

                    if (!chapter.unlocked) {
                        // The drawable is cast to BitmapDrawable on success; a different drawable
                        // type would throw here. Blur settings apply only to locked chapters, so
                        // their artwork is shown blurred.
                        Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
                        Blurry.with(backgroundImage.getContext()).radius(10).sampling(2).from(bitmap).into(backgroundImage);
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (showLoading && getActivity() != null) {
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
                    }
                }
            });
        } else {
            if (showLoading && getActivity() != null) {
                androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements ChapterScrollListener receives scroll progress. Any other
        // context leaves the listener as it was.
        if(context instanceof ChapterScrollListener) {
            listener = (ChapterScrollListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recyclerView != null) {
            // The list becomes visible after 900 ms in embedded mode and at once in full-screen
            // mode. This is skipped when onCreateView returned early without a list.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, fullScreenMode ? 0 : 900);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(IdTextHolder review) {
        // Events that arrive after the activity is gone or finishing are ignored. Only reviews
        // whose text is queued in this fragment's bandState are marked as failed.
        if(getActivity() == null || getActivity().isFinishing()) return;

        if(bandState.vintageQueue.contains(review.text)) {
            adapter.updateReview(review.id, false, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(ReviewList review) {
        if(getActivity() == null || getActivity().isFinishing()) return;

        if(bandState.vintageQueue.contains(review.text)) {
            // The first review of the loaded list is passed on, so the list is expected to be
            // non-empty.
            adapter.updateReview(review.id, true, review.reviews.get(0));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Refreshing 400 ms after resume picks up changes made while the fragment was away,
            // such as on the chapter screen. The check on the adapter skips it when no list was
            // built.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshChapter();
                }
            }, 400L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so the review subscribers
        // receive events only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The next-challenge band is enabled only when the next chapter exists, is unlocked, has a
     * challenge list and has at least one challenge the user has not completed. With no next
     * chapter, it is disabled.
     */
    public final void updateNextChallengeAdapter() {
        Chapter nextChapter = AdventureManager.getInstance().getNextChapter(adventureId, chapterId);
        boolean enabled = false;
        if (nextChapter != null && nextChapter.unlocked && nextChapter.challenges != null) {
            UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
            for (Challenge challenge : nextChapter.challenges) {
                if (!AdventureManager.getInstance().isChallengeCompleted(challenge.id, userAdventure)) {
                    enabled = true;
                    break;
                }
            }
        }

        // Both the adapter and the sub-adapter are locked while the flag is written, and the
        // refresh happens still under the adapter lock.
        synchronized (adapter) {
            synchronized (adapter.nextChallengeAdapter) {
                adapter.nextChallengeAdapter.enabled = enabled;
            }
            adapter.nextChallengeAdapter.refresh();
        }
    }

    /**
     * Reapplies the lock icon, the artwork, the blur overlay and the quiz and next-challenge
     * states from the chapter fetched in onCreateView. The chapter is not looked up again.
     */
    public final void refreshChapter() {
        if (chapter != null) {
            if (chapter.unlocked) {
                lockedImageView.setVisibility(View.GONE);
            } else {
                lockedImageView.setVisibility(View.VISIBLE);
            }

            loadChapterImage(false);

            if (!chapter.unlocked) {
                blurredView.setVisibility(View.VISIBLE);
            } else {
                blurredView.setVisibility(View.GONE);
            }

            if (chapter.challenges != null) {
                for (Challenge challenge : chapter.challenges) {
                    // A single quiz sub-adapter is shared, so when several challenges are quizzes,
                    // the last one in the list decides whether it is enabled.
                    if (Challenge.Action.TAKE_QUIZ.equals(challenge.action)) {
                        synchronized (adapter) {
                            synchronized (adapter.takeQuizAdapter) {
                                adapter.takeQuizAdapter.enabled = challenge.active;
                            }
                            adapter.takeQuizAdapter.refresh();
                        }
                    }
                }
            }

            updateNextChallengeAdapter();
        }
    }
}

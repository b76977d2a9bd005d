/*
 * A screen that shows one feed activity with its comments and likes, and lets the signed-in user
 * post, mention, copy, delete and report. onCreate first turns a deep link into a review_id or
 * activity_id extra. A review id is resolved to its activity id, from the database or the server,
 * and the screen relaunches itself with that id. An activity id is shown from the local database,
 * or after its detail is fetched and saved, through setupActivity, which builds the ActivityItem
 * and the adapter holder. Comment pages load on scroll, gated by pagingFlag, which onLoadFinished
 * re-arms. EventBus events arrive between onStart and onStop and can close the screen or remove an
 * edited story row.
 */
package com.soltator.activities;

import util.SqlBuilder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.WebContent;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.ActivityFeedStore;
import app.util2.FeatureFlag;
import app.util2.AppConfig;
import app.util2.MentionHelper;
import app.util2.MessageDialogs;
import app.util2.OneShotFlag;
import app.util2.UserMentionHelper;
import app.util2.UserUtils;

import app.social.ReviewUtils;
import app.network3.UserSession;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.callbacks.DismissCallback;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.StoryAdapter;
import app.listeners.CommentFeedCallback;
import app.listeners.LikesLoadCallback;
import app.ui.CommentAdapterHolder;
import app.util.CompatUtils;
import app.errors.ErrorParser;
import app.events.ErrorResult;
import app.events.IdList;
import app.events.EditedStoryIdList;
import adapter.AdapterGroup;
import adapter.DataBinder;
import net.ellazo.ApiClient;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The fields are public so the static helpers and the callback classes can reach them. The views
 * are null until onCreate binds them, and activityItem and adapterHolder stay null until
 * setupActivity runs.
 */
public class CommentFeedActivity extends BaseShoppingCartIconFragmentActivity implements PicassoHelper.BlurCallback, CommentFeedAdapter.CommentFeedHost, MentionHelper.MentionListener
{
    public static final int DEBUG_LEVEL = 0;
    public static int loginRequestCode;

    public CommentAdapterHolder adapterHolder;
    public long activityId;
    public EditText commentEditText;
    public TextView registerText;
    public View postCommentButton, mentionButton;
    public ActivityItem activityItem;
    public TextWatcher textWatcher;
    /**
     * Sent as the offset and the page size of each getActivityComments request made by the scroll
     * listener.
     */
    public int pageSize = 50;
    public int pageOffset = 0;
    /**
     * While true, the scroll listener sends no further page request.
     */
    public boolean loading = false;
    /**
     * Paging gate: a page is requested only while flag is set and consume() returns true, and
     * onLoadFinished arms it again, so each arm allows one request.
     */
    public OneShotFlag pagingFlag = new OneShotFlag();
    /**
     * Once true, onLoadFinished stops re-arming pagingFlag, so no more pages are requested.
     */
    public boolean endReached;
    public ContentLoadingProgressBar progressBar;

    public CommentBasic pendingComment;
    public UserMentionHelper mentionHelper;
    public RecyclerView feedView;

    /**
     * Shows the server's parsed error message in a snackbar, or the generic error text when the
     * body can't be parsed into a message; a response with no error body shows nothing.
     */
    public static void showError(CommentFeedActivity activity, Response response) {
        if (response.errorBody() != null) {
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            if (errorResponse != null && errorResponse.getError() != null) {
                MessageDialogs.showSnackbarMessage(activity, errorResponse.getError().getMessage());
            } else {
                MessageDialogs.showSnackbarMessage(activity, activity.getString(R.string.oops_error));
            }
        }
    }

    /**
     * A page load ended: the next page may be asked for unless the end of the feed was reached.
     */
    public static void onLoadFinished(CommentFeedActivity activity) {
        // Example: a page that set endReached leaves the flag unarmed, so scrolling to the bottom
        // again sends no request.
        if (!activity.endReached) {
            activity.pagingFlag.arm();
        }
    }

    /**
     * Fallback for deep links and lookups that can't lead to a feed: opens the main screen and
     * closes this one.
     */
    public static void startMainActivity(CommentFeedActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.supportFinishAfterTransition();
    }

    /**
     * Runs only once; later calls do nothing because the helper already exists. The helper starts
     * dismissed. setupActivity assigns textWatcher just before calling this, so the registered
     * watcher is the live one. The adapter's pending items are passed only when the holder exists.
     */
    public static void setupMentionHelper(CommentFeedActivity activity) {
        if (activity.mentionHelper == null) {
            activity.mentionHelper = new UserMentionHelper(activity, activity.findViewById(R.id.top_shadow),
                    activity.commentEditText, activity,
                    activity.adapterHolder != null ? activity.adapterHolder.adapter.pendingItems : null, null);
            activity.mentionHelper.dismissed = true;
            activity.commentEditText.addTextChangedListener(activity.textWatcher);
        }
    }

    /**
     * Online, asks the server to delete the comment; offline, only shows a snackbar. A failed call
     * or an unsuccessful response changes nothing locally.
     */
    public final void deleteComment(final CommentBasic comment) {
        if (CompatUtils.isNetworkConnected()) {
            UserSession.getRestInterface().deleteActivityComment(activityId, comment.id)
                    .enqueue(new retrofit2.Callback<Void>() {

                        @Override
                        public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                // The cached comment count drops by one but never below 0; e.g. 3
                                // becomes 2, and 0 stays 0. The stored statistics row is then
                                // written back.
                                Activity activity = DatabaseHelper.getActivityDao().load(activityId);
                                if (activity != null) {
                                    ActivityStatistics activityStatistics = activity.getActivityStatistics();
                                    if (activityStatistics != null) {
                                        activityStatistics.setComments_count(Math.max(activityStatistics.getComments_count() - 1, 0));
                                        activityStatistics.update();
                                    }
                                }
                                // The loop copies the holder into a local and scans the list by
                                // id. It removes only the first match and returns, so a duplicate
                                // id later in the list stays.
                                CommentAdapterHolder holder = adapterHolder;
                                if (holder != null) {
                                    CommentFeedAdapter commentAdapter = holder.adapter;
                                    int count = commentAdapter.getCount();
                                    for (int i = 0; i < count; i++) {
                                        if (((CommentBasic) commentAdapter.comments.get(i)).id == comment.id) {
                                            commentAdapter.comments.remove(i);
                                            commentAdapter.notifyItemRemovedAt(i);
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                        }
                    });
        }
        else MessageDialogs.showSnackbarResource(this, R.string.not_online_message);
    }

    /**
     * True only when this screen shows a story and objectId is non-null and equals that story's
     * object id. It is false until setupActivity sets activityItem.
     */
    public final boolean isStoryActivity(Long objectId) {
        // Both conditions are required: the type must be story, and the given id must equal the
        // object id, not the activity id.
        return activityItem != null && ActivityObjectType.story.equals(activityItem.object_type) &&
                objectId != null && objectId.equals(activityItem.object_id);
    }

    /**
     * Needs activityId to name a cached activity; a missing row, object type or id closes the
     * screen. It then sets the action bar, copies the row and its stored statistics and user
     * context into activityItem, puts that item first in a new adapter holder, asks for likes, and
     * finally makes the text watcher and the mention helper.
     */
    public final void setupActivity() {
        Activity activity = DatabaseHelper.getActivityDao().load(activityId);
        if (activity == null || activity.getObject_type() == null || activity.getId() == null) {
            supportFinishAfterTransition();
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The title is the subject user's alias; when that user isn't cached, the default
            // title stays.
            User user = DatabaseHelper.getUserDao().load(activity.getSubject_id());
            if (user != null) {
                actionBar.setTitle(user.getAlias());
            }

            // Optional extra; when it is missing or empty, no subtitle is set.
            String action = getIntent().getStringExtra("subtitle");
            if (!TextUtils.isEmpty(action))
                actionBar.setSubtitle(action);

            ViewUtils.setActionBarTypeface(this);
        }

        activityItem = new ActivityItem();
        activityItem.id = activity.getId();
        activityItem.object_type = activity.getObject_type();
        activityItem.subject_id = activity.getSubject_id();
        activityItem.object_id = activity.getObject_id();
        activityItem.occurred_at = activity.getCreated_at();
        activityItem.statistics = DatabaseHelper.getActivityStatisticsDao().load(activityItem.id);
        activityItem.user_context = DatabaseHelper.getUserContextDao().load(activityItem.id);
        activityItem.verb = activity.getVerb();
        ActivityObjectType objectType = activity.getObject_type();
        // Only web content gets its object parsed from the stored JSON; other object types keep no
        // object here.
        if (objectType == ActivityObjectType.web_content) {
            activityItem.setObject(ApiClient.gson.fromJson(activity.getObject_json(), WebContent.class));
        }
        // canReport reads activityItem, so it can only pass after the item above is built.
        // Invalidating makes onCreateOptionsMenu run again and add the report entry.
        if (canReport()) {
            supportInvalidateOptionsMenu();
        }
        // Comes from the "From notifications" extra and defaults to false.
        boolean registration = getIntent().getBooleanExtra("From notifications", false);
        adapterHolder = new CommentAdapterHolder(this, activityItem, new DismissCallback(this, 12), this, registration);
        feedView.setAdapter(adapterHolder);

        CommentAdapterHolder adapter = adapterHolder;
        if (adapter != null) {
            ActivityItem item = activityItem;
            ActivityFeedAdapter activityFeedAdapter = adapter.primaryPresenter;
            if (activityFeedAdapter != null) {
                // The activity itself becomes row 0 of the primary section. It is added under the
                // adapter's lock, and then position 0 is notified.
                synchronized (activityFeedAdapter) {
                    activityFeedAdapter.items.add(item);
                }
                adapter.primaryPresenter.notifyItemInsertedAt(0);
            }
        }

        // Fetches likes from offset 0, at most 100, and LikesLoadCallback handles the reply.
        // onEventMainThread repeats this same request.
        UserSession.getRestInterface().getActivityLikes(activityId, 0, 100).enqueue(new LikesLoadCallback(this));

        // The watcher is attached by setupMentionHelper, once it is made, and again through
        // onVisibilityChanged.
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the comment at 512 characters by cutting the tail; a 600-character paste
                // keeps the first 512. The delete calls the watcher again, and that second pass
                // finds nothing to cut.
                if (s.length() > 512) {
                    s.delete(512, s.length());
                }

                if (mentionHelper != null) {
                    mentionHelper.searchUsersAtCursor(CommentFeedActivity.this);
                }

                // Runs after the cap on every edit, so highlighting works on the trimmed text.
                MentionHelper.getInstance().stripMentionSpans(s);
                MentionHelper.getInstance().highlightMentions(CommentFeedActivity.this, s);
            }
        };
        setupMentionHelper(this);
    }

    /**
     * Null or empty text, or no clipboard service, does nothing. Otherwise the text is copied as
     * plain text and a snackbar confirms it.
     */
    public final void copyComment(String commentString) {
        if (!TextUtils.isEmpty(commentString)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Comment label", commentString);
                clipboard.setPrimaryClip(clip);
                MessageDialogs.showSnackbarResource(this, R.string.text_copied);
            }
        }
    }

    /**
     * The report event carries the comment id and is logged before the delete runs. So it is
     * logged even when the device is offline or the delete fails.
     */
    public final void reportDeletion(CommentBasic comment) {
        analytics.track(AnalyticsTracker.AnalyticsEvent.APP_CONTENT_REPORT
        , "Action", "Delete"
        , "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking()
        , "ID", comment.id);

        deleteComment(comment);
    }

    /**
     * Needs a comment whose user has a non-empty alias, otherwise nothing happens. It replaces the
     * whole composer text with a mention of that user; e.g. user id 42 with alias Ana gives
     * "@[1|42|Ana] ", with the cursor placed after the space. The watcher is detached while the
     * text is set and formatted, so no cap or mention search runs on that markup, and is then
     * reattached.
     */
    public final void prefillMention(CommentBasic comment) {
        if(comment != null && comment.user != null && !TextUtils.isEmpty(comment.user.getAlias())) {

            onVisibilityChanged(false);

            // Mention markup: @[1|<user id>|<alias>] followed by a space
            commentEditText.setText(SqlBuilder.create("@[1|").append(comment.user.getId()).append("|")
                    .append(comment.user.getAlias()).append("] ").toString());
            commentEditText.setSelection(commentEditText.getText().length());
            MentionHelper.getInstance().formatEditText(commentEditText);

            onVisibilityChanged(true);

            commentEditText.requestFocus();
            // Focus and keyboard follow so the user can keep typing after the mention.
            UserUtils.showSoftInput(commentEditText.getContext());
        }
    }

    /**
     * True only when the remote config value ugc_reporting equals 1, the item is loaded, its type
     * is story or user vintage, and its subject is not the signed-in user. Before setupActivity
     * runs it is always false.
     */
    public final boolean canReport()
    {
        AppConfig appConfig = AppConfig.getInstance();
        FeatureFlag worth_tasting_again = FeatureFlag.worth_tasting_again;
        if (appConfig.getLong("ugc_reporting") == 1L)
        {
            if (activityItem !=  null)
            {
                if (ActivityObjectType.story.equals(activityItem.object_type) || ActivityObjectType.user_vintage.equals(activityItem.object_type))
                {
                    if (activityItem.subject_id != CoreApplication.getUserId())
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            commentEditText.addTextChangedListener(textWatcher);
        } else {
            commentEditText.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * A mention was put into the comment; this screen shows no character count to refresh.
     */
    @Override
    public final void onDismissed() {
    }

    /**
     * Order matters: the deep link is copied into the extras before they are read, and the views
     * are bound before setupActivity can run. A review id relaunches this screen and returns.
     * Missing extras, or a missing activity_id, close the screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        long reviewId;

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Deeplink
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();

            // Review links are checked first, so a URI that contains both words is treated as a
            // review link.
            if (uri.toString().contains("reviews")) {
                // matches() needs the whole path. Example: "/en/reviews/123" matches here, and
                // group 2 gives 123, but "/reviews/123" has no leading segment and falls through
                // to the second pattern.
                String reviewPattern = "\\/(.*)\\/reviews\\/(\\d+)";
                Pattern pattern = Pattern.compile(reviewPattern);
                Matcher matcher = pattern.matcher(uri.getPath());
                if (matcher.matches()) {
                    if (matcher.groupCount() == 2) {
                        reviewId = Long.parseLong(matcher.group(2));
                        intent.putExtra("review_id", reviewId);
                    }
                } else {
                    reviewPattern = "\\/reviews\\/(\\d+)";
                    pattern = Pattern.compile(reviewPattern);
                    matcher = pattern.matcher(uri.getPath());
                    if (matcher.matches()) {
                        if (matcher.groupCount() == 1) {
                            reviewId = Long.parseLong(matcher.group(1));
                            intent.putExtra("review_id", reviewId);
                        }
                    }
                }
            } else if (uri.toString().contains("activities")) {
                // Only a path that is exactly "/activities/<digits>" matches; e.g.
                // "/activities/987" stores activity_id 987.
                String activityPattern = "\\/activities\\/(\\d+)";
                Pattern pattern = Pattern.compile(activityPattern);
                Matcher matcher = pattern.matcher(uri.getPath());
                if (matcher.matches()) {
                    if (matcher.groupCount() == 1) {
                        long activityId = Long.parseLong(matcher.group(1));
                        intent.putExtra("activity_id", activityId);
                    }
                }
            }
        }

        setContentView(R.layout.activity_comment_feed);

        commentEditText = (EditText) findViewById(R.id.edit_comment);
        registerText = (TextView) findViewById(R.id.register);
        postCommentButton = findViewById(R.id.post_comment);
        mentionButton = findViewById(R.id.user_mention);
        progressBar = (ContentLoadingProgressBar) findViewById(com.facebook.R.id.progress_bar);

        feedView = ((RecyclerView) findViewById(R.id.feed));
        // Asks for the next page when paging is armed, no load is running, and the last item is on
        // screen. Example: 10 visible children from position 40 out of 50 items gives 50 >= 50.
        // firstVisibleItem >= 0 rules out the no-position value that an empty list reports.
        feedView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (pagingFlag.flag.get() && !loading
                        && (visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0 &&
                                totalItemCount >= adapterHolder.getItemCount()) {
                            // Only the call that consumes the armed flag goes on to send the
                            // request, so scroll events that arrive together can't send it twice.
                            if (!pagingFlag.consume())
                                return;

                            ApiClient.getInstance().getService().getActivityComments(
                                    activityId, pageOffset, pageSize).enqueue(new CommentFeedCallback(CommentFeedActivity.this));
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // 0 is the idle scroll state
                        if (newState == 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        }
                    }
                });


        // Users without a personal email see the register prompt in place of the text field.
        if (!UserSession.hasPersonalEmail()) {
            commentEditText.setVisibility(View.GONE);
            registerText.setVisibility(View.VISIBLE);
            registerText.setOnClickListener(new com.facebook.ClickDispatcher(this, 7));
        }

        postCommentButton.setOnClickListener(new View.OnClickListener() {
            // Posting needs a signed-in user; the comment is sent once the login gate passes.
            @Override
            public void onClick(View v) {
                app.util2.LoginGate.requireLogin(CommentFeedActivity.this, new app.callbacks.CallbackDispatcher2(CommentFeedActivity.this, 6));
            }
        });

        mentionButton.setOnClickListener(new View.OnClickListener() {
            // Inserts "@" at the cursor once the login gate passes.
            @Override
            public void onClick(View v) {
                app.util2.LoginGate.requireLogin(CommentFeedActivity.this, new app.callbacks.SurveyFragmentHolder(CommentFeedActivity.this, 10));
            }
        });

        analytics.track(AnalyticsTracker.AnalyticsEvent.HOME_BUTTON_LIKES_AND_COMMENTS);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A review id never shows a feed here: every branch either relaunches with activity_id
            // or leaves, and the return below skips the activity path.
            if (extras.containsKey("review_id")) {
                reviewId = extras.getLong("review_id");
                org.greenrobot.greendao.query.QueryBuilder reviewQuery = DatabaseHelper.getReviewDao().queryBuilder();
                reviewQuery.where(ReviewDao.Properties.Id.eq(reviewId), new org.greenrobot.greendao.query.WhereCondition[0]);
                Review review = (Review) reviewQuery.unique();
                // When the review or its activity link isn't cached, the spinner shows and the
                // review is fetched. A reply with an activity saves the review and relaunches. Any
                // other reply opens the main screen, and a network failure just closes the screen.
                if (review == null || review.getActivityId() == null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.show();
                    ApiClient.getInstance().getService().getReview(reviewId).enqueue(new retrofit2.Callback<ReviewBackend>() {
                        @Override
                        public void onResponse(retrofit2.Call<ReviewBackend> call, Response<ReviewBackend> response) {
                            if (response.isSuccessful()) {
                                ReviewBackend reviewBackend = response.body();
                                if (reviewBackend.activity != null) {
                                    ReviewUtils.saveReview(reviewBackend, reviewBackend.user.getId(), null, false);
                                    long activityId = reviewBackend.activity.id;
                                    Intent intent = new Intent(getBaseContext(), CommentFeedActivity.class);
                                    intent.putExtra("activity_id", activityId);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    startMainActivity(CommentFeedActivity.this);
                                }
                            } else {
                                startMainActivity(CommentFeedActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ReviewBackend> call, Throwable t) {
                            supportFinishAfterTransition();
                        }
                    });
                } else {
                    long activityId = review.getActivityId();
                    Intent feedIntent = new Intent(getBaseContext(), CommentFeedActivity.class);
                    feedIntent.putExtra("activity_id", activityId);
                    startActivity(feedIntent);
                    finish();
                }
                return;
            }

            // -1 stands for a missing activity_id and closes the screen.
            activityId = extras.getLong("activity_id", -1);

            if (activityId == -1) {
                supportFinishAfterTransition();
                return;
            }

            Activity activity = DatabaseHelper.getActivityDao().load(activityId);
            boolean hasVintage = false;
            if (activity != null) {
                org.greenrobot.greendao.query.QueryBuilder vintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                vintageQuery.where(UserVintageDao.Properties.Id.eq(activity.getObject_id()), new org.greenrobot.greendao.query.WhereCondition[0]);
                hasVintage = vintageQuery.unique() != null;
            }

            // The cache is used only when the activity row, its object type and a user vintage
            // whose id equals the object id are all stored. Otherwise the detail is fetched and
            // saved, and setupActivity then reads it back from the cache.
            if (activity != null && activity.getObject_type() != null && hasVintage) {
                setupActivity();
            } else {
                progressBar.show();
                ApiClient.getInstance().getService().getActivityDetail(activityId).enqueue(new retrofit2.Callback<ActivityItem>() {
                    @Override
                    public void onResponse(retrofit2.Call<ActivityItem> call, Response<ActivityItem> response) {
                        progressBar.hide();
                        if (response.isSuccessful()) {
                            ActivityFeedStore.saveActivityItem(response.body(), null);
                            setupActivity();
                        } else if (response.code() == 403 && extras.containsKey("arg_user_id")) {
                            final long userId = extras.getLong("arg_user_id");

                            progressBar.show();
                            ApiClient.getInstance().getService().getUserInfo(userId, true, true).enqueue(new retrofit2.Callback<UserBackend>() {

                                @Override
                                public void onResponse(retrofit2.Call<UserBackend> call, Response<UserBackend> response) {
                                    progressBar.hide();

                                    if (response.isSuccessful()) {
                                        User user = UserSession.saveUser(response.body());
                                        if (UserVisibility.authorized.equals(user.getVisibility())) {
                                            Intent intent = new Intent(CommentFeedActivity.this, UserProfileActivity.class);
                                            intent.putExtra("arg_user_id", userId);
                                            startActivity(intent);
                                            supportFinishAfterTransition();
                                            return;
                                        }
                                    }

                                    startMainActivity(CommentFeedActivity.this);
                                }

                                @Override
                                public void onFailure(retrofit2.Call<UserBackend> call, Throwable t) {
                                    startMainActivity(CommentFeedActivity.this);
                                }
                            });
                        } else {
                            supportFinishAfterTransition();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ActivityItem> call, Throwable t) {
                        progressBar.hide();
                        supportFinishAfterTransition();
                    }
                });
            }
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // On the first pass activityItem is usually still null, so no entry appears. The menu is
        // rebuilt once setupActivity invalidates it.
        if (canReport())
        {
            getMenuInflater().inflate(R.menu.report_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EditedStoryIdList event) {
        List<Long> ids = event.ids;
        if (ids != null) {
            for (Long objectId : ids) {
                if (isStoryActivity(objectId)) {
                    AdapterGroup adapterGroup = adapterHolder;
                    if (adapterGroup != null) {
                        StoryAdapter storyAdapter = null;
                        for (DataBinder binder : (ArrayList<DataBinder>) adapterGroup.sections) {
                            if (binder instanceof StoryAdapter) {
                                storyAdapter = (StoryAdapter) binder;
                                break;
                            }
                        }
                        if (storyAdapter != null) {
                            ArrayList items;
                            synchronized (storyAdapter) {
                                items = storyAdapter.items;
                            }
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                ActivityItemBase item = (ActivityItem) iterator.next();
                                if (objectId.equals(item.object_id)) {
                                    storyAdapter.removeAt(items.indexOf(item));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorResult result) {
        if (result.error != null && !TextUtils.isEmpty(result.error.getMessage())) {
            MessageDialogs.showSnackbarMessage(this, result.error.message);
            activityItem.user_context = null;
        }
        UserSession.getRestInterface().getActivityLikes(activityId, 0, 100).enqueue(new LikesLoadCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                UserUtils.hideImplicitSoftInput(CommentFeedActivity.this);
                return true;
            case R.id.action_menu_report:
                if (activityItem != null)
                {
                    Intent reportIntent = new Intent(CommentFeedActivity.this, UGCReportTypeWithBottomSheetBehaviour.class);
                    if (ActivityObjectType.story.equals(activityItem.object_type))
                    {
                        reportIntent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.STORY);
                        reportIntent.putExtra("UGC_REPORT_OBJECT_ID", activityItem.id);
                    }
                    else if (ActivityObjectType.user_vintage.equals(activityItem.object_type))
                    {
                        UserVintage userVintage = null;
                        try
                        {
                            org.greenrobot.greendao.query.QueryBuilder vintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                            vintageQuery.where(UserVintageDao.Properties.Id.eq(activityItem.object_id), new org.greenrobot.greendao.query.WhereCondition[0]);
                            userVintage = (UserVintage) vintageQuery.unique();
                        }
                        catch (Exception ignored) {}

                        if (userVintage != null)
                        {
                            reportIntent.putExtra("UGC_REPORT_OBJECT_TYPE", UGCReportObjectType.REVIEW);
                            Review review = userVintage.getLocal_review();
                            if (review != null && review.getId() != null)
                            {
                                reportIntent.putExtra("UGC_REPORT_OBJECT_ID", review.getId().longValue());
                            }
                        }
                    }
                    startActivity(reportIntent);
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The guard avoids a second registration, which EventBus rejects, when onStart runs again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Pairs with onStart, so no events reach a stopped screen; sticky events come again on the
        // next start.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onBlurComplete() {
        // noop
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdList event) {
        List<Long> ids = event.ids;
        if (ids != null) {
            for (Long objectId : ids) {
                if (isStoryActivity(objectId)) {
                    supportFinishAfterTransition();
                }
            }
        }
    }

    @Override
    public final int getCartSource() {
        return 12;
    }

}

/*
 * Lets the user write a text for a story image given as the intent's data URI, or edit the text of
 * an existing story when a story_id extra is present. onCreate binds the views, registers
 * observers on the view model's LiveData fields and posts a Picasso request into imageState. The
 * observers then drive the preview, blur, loading and character-count UI. The publish menu item
 * either queues an edit and updates the local story, or compresses the image and saves a
 * placeholder feed item with a negative temporary id before queuing the upload. Both kinds of work
 * go to the same "queue_user_story" chain. The note's text watcher is attached and detached at
 * runtime, so it must stay one shared instance.
 */
package com.soltator.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.CoreApplication
import com.soltator.activityfeed.R
import com.soltator.databasemanager.othermodels.ActivityObjectType
import com.soltator.databasemanager.vivinomodels.ViewToActivity
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.StoryBackend
import com.soltator.restmanager.vivinomodels.ImageVariations
import com.soltator.restmanager.vivinomodels.WineImageBackend
import com.soltator.viewmodels.PostUserStoryViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.PicassoHelper
import com.soltator.views.ViewUtils
import com.soltator.workers.AddUserStoryWorker
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.EditUserStoryWorker
import adventure.binders.ViewRunnable
import app.core.DatabaseHelper
import org.greenrobot.eventbus.EventBus
import app.events.ActivityHolder
import app.events.EditedStoryIdList
import app.listeners.PostStoryBottomSheetCallback
import app.listeners.PostUserStoryBlurObserver
import app.listeners.PostUserStoryObserver
import app.listeners.PostUserStoryObserver2
import app.listeners.ReviewNoteTextWatcher
import app.ui.binding.ScrollableToolbarBinding
import app.util2.ActivityFeedStore
import app.util2.ImageUtils
import app.util2.MentionHelper
import app.util2.UserMentionHelper
import app.util2.MentionHelper.MentionListener
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import java.util.ArrayList
import java.util.Date

class PostUserStoryActivity : BaseActivity(), MentionListener {
    /**
     * Assigned in onCreate. Every other method reads it, so none of them may run before onCreate
     * binds the views.
     */
    lateinit var binderView: ScrollableToolbarBinding


    lateinit var postUserStoryViewModel: PostUserStoryViewModel
    /**
     * Long.MIN_VALUE means a new story. Any other value comes from the story_id extra and switches
     * publishing to the edit path.
     */
    var storyId: Long = Long.MIN_VALUE

    /**
     * Read from the intent only when story_id is set, so it stays null for a new story.
     */
    var storyText: String? = null
    private var imageUri: Uri? = null
    /**
     * Used both as the input filter's cap and as the limit given to updateCharacterCount.
     */
    val maxLength: Int = 512
    var mentionHelper: UserMentionHelper? = null
    var counter: Int = 0
    /**
     * The same instance is added and removed in several places. removeTextChangedListener only
     * detaches the exact object that was added.
     */
    private var textWatcher: ReviewNoteTextWatcher? = null
    /**
     * While this is non-null, onResume posts BlurryViewDelete. While it is null, no blur event is
     * sent.
     */
    @JvmField var blurContainer: ViewGroup? = null
    var pending = false
    @JvmField var isReady = false
    @JvmField var currentState = INITIAL_STATE

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // inflate the layout and bind its required views
        val view = layoutInflater.inflate(R.layout.activity_post_user_story, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Never used afterwards, but looked up anyway so that a layout without this view fails at
        // once.
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.badge) as ImageView? ?: missingView(R.id.badge)
        val bottomSheet = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottom_sheet) as NestedScrollView?
            ?: missingView(R.id.bottom_sheet)
        val charactersLeft = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.characters_left) as TextView?
            ?: missingView(R.id.characters_left)
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.coordinator) as CoordinatorLayout?
            ?: missingView(R.id.coordinator)
        val profileImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.profile_image) as ImageView?
            ?: missingView(R.id.profile_image)
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rating_rl) as RelativeLayout?
            ?: missingView(R.id.rating_rl)
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rating_text) as TextView?
            ?: missingView(R.id.rating_text)
        val reviewContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.review_container) as RelativeLayout?
            ?: missingView(R.id.review_container)
        val reviewNote = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.review_note) as EditText?
            ?: missingView(R.id.review_note)
        val storyImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.story_image) as ImageView?
            ?: missingView(R.id.story_image)
        val storyImageContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.story_image_container) as CardView?
            ?: missingView(R.id.story_image_container)
        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
            ?: missingView(R.id.toolbar)
        val toolbarBackground = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar_background)
            ?: missingView(R.id.toolbar_background)
        val userMention = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.user_mention) as ImageView?
            ?: missingView(R.id.user_mention)
        binderView = ScrollableToolbarBinding(view as ConstraintLayout, bottomSheet, charactersLeft,
                profileImage, reviewNote, storyImage, storyImageContainer, toolbar, toolbarBackground,
                userMention, reviewContainer)
        setContentView(binderView.root)

        postUserStoryViewModel = ViewModelProvider(this).get(PostUserStoryViewModel::class.java)

        // Both new and edited stories need this URI. Without it the activity ends below as
        // cancelled.
        imageUri = intent?.data
        intent?.let {
            storyId = it.getLongExtra("story_id", Long.MIN_VALUE)
            // The text extra is read only in edit mode. A new story ignores any story_text passed
            // in.
            if (storyId != Long.MIN_VALUE) {
                storyText = it.getStringExtra("story_text")
            }
        }

        if (imageUri == null) {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
            return
        }

        // All observers are registered before values are posted below. Each one receives its value
        // once this activity is started.
        postUserStoryViewModel.selectionIndex.observe(this, PostUserStoryObserver(this, 0))
        postUserStoryViewModel.isPosting.observe(this, PostUserStoryObserver2(this, 0))
        postUserStoryViewModel.aspectRatio.observe(this, PostUserStoryBlurObserver(this, 0))

        postUserStoryViewModel.imageState.observe(this, com.stripe.android.b_2(this, 14))

        postUserStoryViewModel.isLoading.observe(this, androidx.lifecycle.LiveDataObserver(this, 12))


        postUserStoryViewModel.maxLength.observe(this,  PostUserStoryObserver(this, 1))
        postUserStoryViewModel.remainingCharacters.observe(this,  PostUserStoryObserver2(this, 1))
        postUserStoryViewModel.events.observe(this,  PostUserStoryBlurObserver(this, 1))

        binderView.toolbar.setTitleTextColor(Color.WHITE)

        setSupportActionBar(binderView.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.icon_back_white_android_24pt)
            it.setHomeButtonEnabled(true)
        }

        ViewUtils.setActionBarTypeface(this, binderView.toolbar)

        binderView.progressView.setOnClickListener(com.facebook.internal.ClickDispatcher(this, 10))

        postUserStoryViewModel.run {
            val uri = imageUri
            if (uri != null) {
                // The request is only configured here, not run. It goes to imageState, and the
                // observer loads it.
                val imageRequester = Picasso.get().load(uri)
                imageRequester.fit()
                imageRequester.centerCrop()
                imageRequester.transform(PicassoHelper.transformationCornerRadiusFive)

                if (storyId == Long.MIN_VALUE) {
                    // Only a new story's local image is kept out of Picasso's memory cache. An
                    // edited story's image may be cached.
                    imageRequester.memoryPolicy(MemoryPolicy.NO_STORE)
                }
                imageState.postValue(imageRequester)
            }
        }


        // Prefills the note only in edit mode and only with non-empty text.
        storyText?.let{text ->
            if (text.isNotEmpty()) {
                binderView.reviewNote.setText(storyText)
                try {
                    // Puts the cursor after the prefilled text. Any exception from setSelection is
                    // ignored, so the screen still opens.
                    binderView.reviewNote.setSelection(binderView.reviewNote.text.length)
                }catch (e: Exception){
                    //Ignore
                }

                // Runs on the prefilled text so any mentions in it are shown in mention format.
                MentionHelper.getInstance().formatEditText(binderView.reviewNote)
            }
        }

        // LengthFilter drops typed or pasted input past 512 characters instead of rejecting the
        // whole edit.
        val arrayFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        binderView.reviewNote.apply {

            filters = arrayFilter

        }

        binderView.userMentionButton.setOnClickListener(com.stripe.android.paymentsheet.ClickDispatcher(this, 9))

        // This behavior is passed to the text watcher as well as to its own callback, so both act
        // on the same sheet.
        val behavior = BottomSheetBehavior.from(binderView.bottomSheet)
        behavior.addBottomSheetCallback(PostStoryBottomSheetCallback(this))

        mentionHelper = UserMentionHelper(this, binderView.profileImage,
                binderView.reviewNote,
                this, null, null)

        // The watcher gets the activity both as context and as its owner. Through the owner it can
        // call setTextWatcherEnabled while it changes the text.
        textWatcher = ReviewNoteTextWatcher(this, this, behavior)
        binderView.reviewNote.addTextChangedListener(textWatcher)

        // Loads a stored logo URL into the profile image. If there are no preferences or no saved
        // URL, the image is left as it is.
        preferences?.let {
            val logoUrl = it.getString("pref_key_logo", null)
            logoUrl?.let { url ->
                val imageRequester = Picasso.get().load(url)
                imageRequester.noFade()
                androidx.recyclerview.widget.f_2.useUserPlaceholder(imageRequester)

                imageRequester.transform(PicassoHelper.profileImageTransformation)
                imageRequester.into(binderView.profileImage, null)
            }
        }

        onStoryReady()

        // After one second, runs ViewRunnable with the bottom sheet and the view model.
        binderView.bottomSheet.postDelayed(ViewRunnable(1, binderView.bottomSheet, postUserStoryViewModel), 1000)


        // Shows the initial count for any prefilled text. For an empty note it counts zero
        // characters against 512.
        postUserStoryViewModel.updateCharacterCount(maxLength, binderView.reviewNote)
    }

    /**
     * Fades the content to fully transparent and shows the progress view. The runnable is posted
     * to the toolbar, so it runs on a later pass of the main thread.
     */
    fun onStoryReady() {
        binderView.contentView.animate().alpha(0f).start()
        binderView.toolbar.post(androidx.activity.b_2(this, 11))
        AnimationUtils.showView(binderView.progressView)
    }

    /**
     * Recounts the note's characters against maxLength whenever the mention helper reports it was
     * dismissed.
     */
    override fun onDismissed() {
        postUserStoryViewModel.updateCharacterCount(maxLength, binderView.reviewNote)
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        val reviewNote = binderView.reviewNote
        // true attaches the shared watcher, false detaches it, so changes made while it is hidden
        // skip the watcher.
        if (visibility) {
            reviewNote.addTextChangedListener(textWatcher)
        } else {
            reviewNote.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Attaches or detaches the note's watcher, so the watcher can change the text without
     * running again.
     */
    fun setTextWatcherEnabled(enabled: Boolean) {
        if (enabled) {
            binderView.reviewNote.addTextChangedListener(textWatcher)
        } else {
            binderView.reviewNote.removeTextChangedListener(textWatcher)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after super, so it is queued even as the activity finishes.
        postUserStoryViewModel.isLoading.postValue(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post_user_story, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Up navigation ends the screen as cancelled without saving anything.
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        } else if (item.itemId == R.id.action_publish){

            var finished = true

            // Edit path. The new text is queued for the edit worker, written to the local story at
            // once, and its id is published as edited.
            if (storyId != Long.MIN_VALUE) {

                val storyText = binderView.reviewNote.text.toString()

                // Mentions are encoded before the text is queued or saved, so the worker and the
                // database get the same string.
                val text = MentionHelper.getInstance().encodeMentions(storyText)

                val data = Data.Builder()
                data.putLong("story_id", storyId)
                data.putString("text", text)
                ConnectedWorker.enqueueAppend(data.build(), EditUserStoryWorker::class.java,
                        "queue_user_story")

                // load(storyId) is used as non-null. The local row is updated right away, without
                // waiting for the worker.
                val story = DatabaseHelper.getStoryDao().load(storyId)
                story.text = text
                story.update()

                // Reuses the sticky list if there is one, or starts an empty one. Posting it again
                // keeps every edited id for later subscribers, and an id edited twice appears
                // twice.
                val savedStoryIdList = EventBus.getDefault().getStickyEvent(EditedStoryIdList::class.java) ?: EditedStoryIdList(ArrayList<Long>())
                savedStoryIdList.ids.add(storyId)

                EventBus.getDefault().postSticky(savedStoryIdList)

            } else if (imageUri?.path != null) {

                // If compression gives null, nothing is saved or queued and the screen stays open.
                val f: File = ImageUtils.compressForUpload(imageUri!!.path!!)
                        ?: return super.onOptionsItemSelected(item)

                val storyText = binderView.reviewNote.text.toString()
                val text = MentionHelper.getInstance().encodeMentions(storyText)

                // Always zero or negative, so it cannot look like a positive id. For example,
                // nextInt 42 gives -42. Int.MIN_VALUE stays negative through abs and negation.
                val tmpId: Long = (Math.abs(AddUserStoryWorker.random.nextInt()) * -1).toLong()

                // The feed item and its story share tmpId as both the item id and the object id.
                val activityItem = ActivityItem().apply {
                    id = tmpId
                    object_id = tmpId
                    object_type = ActivityObjectType.story
                    subject_id = CoreApplication.getUserId()
                    occurred_at = Date()
                }


                // The placeholder story points at the compressed local file, so the feed can show
                // it before the upload finishes.
                val storyBackend = StoryBackend().apply {
                    id = tmpId
                    userId = CoreApplication.getUserId()
                    updatedAt = Date()
                    createdAt = updatedAt
                    image = WineImageBackend()
                    image.setLocation("file://$f")
                    image.variations = ImageVariations()
                    image.variations.placeholder = Uri.fromFile(f)

                }
                storyBackend.text = text

                activityItem.setObject(storyBackend)

                // The item is saved into the feed store first. The worker's input then holds only
                // its temporary id.
                ActivityFeedStore.saveActivityItem(activityItem, ViewToActivity.ViewType.FEED)

                val data = Data.Builder()
                data.putLong("tmp_id", activityItem.id)

                ConnectedWorker.enqueueAppend(data.build(), AddUserStoryWorker::class.java, "queue_user_story")

                // Sticky, so a subscriber that registers after this screen closes still receives
                // the new item.
                EventBus.getDefault().postSticky(ActivityHolder(activityItem))
                finished = true
            } else {
                // Neither mode applies, because the URI has no path. The screen stays open.
                finished = false
            }

            if (finished) {
                // Either successful path returns OK with an empty Intent and closes the screen.
                setResult(Activity.RESULT_OK, Intent())
                supportFinishAfterTransition()
            }
        }

        // super is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()

        // Each resume resets maxLength to 0 and isLoading to true. It also asks for the blur view
        // to be removed if one exists.
        postUserStoryViewModel.run {
            blurContainer?.let{
                events.postValue(PostUserStoryViewModel.PostUserStoryEvent.BlurryViewDelete)
            }
            maxLength.postValue(0)
            isLoading.postValue(true)
        }
    }

    companion object {
        /** No sheet state seen yet; the observer of selectionIndex compares against it. */
        const val INITIAL_STATE = 0
    }

}

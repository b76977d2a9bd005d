/*
 * Shows a top-story card about several friends rating the same wine. Each bind starts a coroutine
 * on the IO dispatcher that looks up the user vintage named by the story's first activity item. It
 * then switches to the main thread to fill in the label image, the rating, the title and the
 * friend avatars. The vintage id it finds is stored in ratingVintageId, which the card's click
 * handler reads to send an analytics event and open the vintage details screen. The companion
 * inflates the layout and builds the binding, throwing if a required view is missing.
 */
package app.topstory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.core.DatabaseHelper
import app.ui.TypedItemAdapter
import app.ui.TypedItemAdapter.TypedItem
import app.ui.TypedItemAdapter.TypedViewHolder
import app.ui.binding.SameTopStoryBinding
import app.util2.AnalyticsSource
import app.util2.VintageDetailsIntentBuilder
import com.google.android.material.chip.Chip
import com.soltator.activityfeed.R
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.jsonModels.TopStory
import com.soltator.views.FriendsView
import com.soltator.views.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.EventTracker
import com.squareup.picasso.Picasso
/**
 * The binding is built in the companion because it must exist before the superclass constructor
 * runs.
 */
internal class SameTopStoryViewHolder(adapter: TypedItemAdapter, parent: ViewGroup, eventTracker: EventTracker, context: Context) : TypedViewHolder<TypedItem, SameTopStoryBinding>(adapter, createBinding(parent)) {

    private val tracker = eventTracker

    init {
        // The listener is registered once per holder, so a click uses whatever vintage id the
        // latest bind has resolved.
        binding.card.setOnClickListener { clickAction(context) }
    }

    /**
     * Zero means no vintage is resolved yet, so a click before the lookup finishes does nothing.
     */
    private var ratingVintageId: Long = 0
    /**
     * Holds the current bind's coroutine so that the next bind can cancel it.
     */
    private var bindJob: Job? = null
    override fun bind(typedItem: TypedItem) {
        // The adapter must route only TopStory items to this holder, or this cast throws.
        val item = typedItem as TopStory
        ratingVintageId = 0
        // Each bind cancels the previous bind's work and clears the label and rating first.
        bindJob?.cancel()
        Picasso.get().cancelRequest(binding.label)
        binding.label.setImageDrawable(null)
        binding.rating.text = ""
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            // The lookup uses the first activity item, so the story needs at least one. If no row
            // matches, the coroutine returns early and the title and friends are left unchanged.
            val userVintage = DatabaseHelper.getUserVintageDao().queryBuilder()
                    .where(UserVintageDao.Properties.Id.eq(item.activityItems[0].object_id)).list().firstOrNull() ?: return@launch
            ratingVintageId = userVintage.vintage_id.toLong()
            // The label-scan image is preferred, and the local vintage's image is the fallback.
            var wi = userVintage.labelScan?.wineImage ?: userVintage.local_vintage?.wineImage
            // Without a large variation, the label stays blank as cleared at the start of bind.
            if (wi != null && wi.variation_large != null) {
                withContext(Dispatchers.Main) {
                    Picasso.get()
                            .load(wi.variation_large)
                            .fit()
                            .centerCrop()
                            .into(binding.label, null)
                }
            }
            userVintage.local_review?.let {
                withContext(Dispatchers.Main) {
                    binding.rating.text = TextUtils.getRatingString(it)
                }
            }
            withContext(Dispatchers.Main) {
                // The count is every activity item, not only the avatars shown.
                binding.title.text = binding.title.resources.getString(R.string.x_friends_rated_the_same_wine, item.activityItems.size)
                binding.friendsView.enableNewMoreCount()
                binding.friendsView.clear()
                // At most three friend images are shown; the rest go into the "more" count
                var i = 0
                for (activityItem in item.activityItems) {
                    binding.friendsView.addFriendImage(activityItem.user.wineImage?.variation_large)
                    // The pre-increment counts avatars already added. With five items the loop
                    // breaks at i = 3, giving a more count of 2; with two items it ends at i = 2
                    // and no count is set.
                    if (++i == 3) {
                        break
                    }
                }
                if (item.activityItems.size - i > 0) binding.friendsView.setMoreCount(item.activityItems.size - i)
                binding.friendsView.requestLayout()
            }
        }
    }

    fun clickAction(context: Context) {
        // Tracking and navigation are both skipped for an unresolved vintage.
        if (ratingVintageId != 0L) {
            // Tracking runs in the background, and navigation below does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                val vintage = Vintage()
                vintage.id = ratingVintageId
                tracker.track(AnalyticsTracker.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "Type", TopStory.Type.RATED_SAME_WINE.trackingTypeName, "Vintage id", vintage.id)
            }
        }
        // The context passed to the constructor must be a FragmentActivity, or this cast throws.
        if (ratingVintageId != 0L) VintageDetailsIntentBuilder(context as FragmentActivity).apply { setVintageId(ratingVintageId); fromScreen = AnalyticsSource.NEWSFEED }.start()
    }

    companion object {
        @JvmField val layoutRes = R.layout.same_top_story_item

        private fun createBinding(parent: ViewGroup): SameTopStoryBinding {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

            val friendsView = view.findViewById<FriendsView>(R.id.friends_view) ?: throw missingView(view, R.id.friends_view)
            val label = view.findViewById<ImageView>(R.id.label) ?: throw missingView(view, R.id.label)
            // The label container is only checked for presence and is not kept in the binding.
            view.findViewById<FrameLayout>(R.id.label_container) ?: throw missingView(view, R.id.label_container)
            val rating = view.findViewById<Chip>(R.id.rating) ?: throw missingView(view, R.id.rating)
            val title = view.findViewById<TextView>(R.id.title) ?: throw missingView(view, R.id.title)

            return SameTopStoryBinding(view as CardView, friendsView, label, rating, title)
        }

        private fun missingView(view: View, id: Int): NullPointerException {
            // The message uses the resource name so that the missing view can be identified.
            return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

}

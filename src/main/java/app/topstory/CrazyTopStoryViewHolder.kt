/*
 * Shows one top story as a card with a user's alias and a wine image, and handles taps on it. bind
 * clears the card, then an IO coroutine looks up the UserVintage whose id matches the first
 * activity's object_id. It switches to the main thread to set the alias as the title and to load
 * the label-scan image, or else the local vintage image, with Picasso. A tap logs an analytics
 * event carrying the story type and opens the profile of the first activity's subject.
 */
package app.topstory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.core.DatabaseHelper
import app.feed.ActivityFeedAdapter
import app.ui.TypedItemAdapter
import app.ui.binding.CardItemBinding
import com.soltator.activityfeed.R
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.jsonModels.TopStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.EventTracker
import com.squareup.picasso.Picasso
class CrazyTopStoryViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup,
    private val tracker: EventTracker
) : TypedItemAdapter.TypedViewHolder<TypedItemAdapter.TypedItem, CardItemBinding>(adapter, createBinding(parent)) {

    companion object {
        @JvmField val LAYOUT_ID: Int = R.layout.crazy_top_story_item

        private fun createBinding(parent: ViewGroup): CardItemBinding {
            return CardItemBinding.bind(LayoutInflater
                .from(parent.context)
                .inflate(LAYOUT_ID, parent, false)
            )
        }
    }

    /**
     * Holds the running load so the next bind can cancel it; without this, a slow query for an
     * earlier item could write into a recycled card.
     */
    private var bindJob: Job? = null

    init {
        binding.root.setOnClickListener(::onItemClick)
    }

    /**
     * The story is one friend's run of scans on one day, so a tap opens that friend's profile.
     */
    private fun onItemClick(view: View) {
        val story = currentItem as TopStory
        tracker.track(AnalyticsTracker.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "Type", story.type.trackingTypeName)
        ActivityFeedAdapter.openUserProfile(view.context, story.activityItems[0].subject_id)
    }

    override fun bind(item: TypedItemAdapter.TypedItem) {
        item as TopStory

        // Each bind cancels the previous bind's work and clears the card before loading anew.
        bindJob?.cancel()
        Picasso.get().cancelRequest(binding.imageView)
        binding.titleView.text = ""
        binding.imageView.setImageDrawable(null)
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            val button = binding as CardItemBinding

            // Only the first activity item drives the lookup, the title and the tap target.
            val activity = item.activityItems[0] as Activity
            val userVintage: UserVintage? =
                DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(activity.object_id))
                    .list()
                    .getOrNull(0)
            // When no row matches, the card stays blank, because the title and image were cleared
            // before launch.
            if (userVintage != null) {
                val user = activity.user
                val labelScan = userVintage.labelScan
                val localVintage = userVintage.local_vintage

                // Flip back onto the main thread.
                withContext(Dispatchers.Main) {
                    button.titleView.text = user.alias
                    val wineImage =
                        if (labelScan != null && labelScan.wineImage != null) labelScan.wineImage else localVintage?.wineImage

                    if (wineImage != null && wineImage.variation_large != null) {
                        Picasso.get().apply {
                            load(wineImage.variation_large).also { request ->
                                request.fit()
                                request.centerCrop()
                            }.into(button.imageView, null)
                        }
                    }
                }
            }
        }
    }
}

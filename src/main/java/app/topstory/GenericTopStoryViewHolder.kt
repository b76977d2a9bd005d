/*
 * Shows a top story as a chip card with a type-specific badge, a wine image, a rating chip, and
 * the user's alias and profile picture. bind first clears the images and the chip text. It then
 * sets the badge right away from the story type, while an IO coroutine fetches the UserVintage
 * matching the first activity's object_id. That coroutine switches to the main thread twice: once
 * for the wine image and rating, and once for the user's name and bordered picture. bindBadge is
 * the shared step each type branch uses to set the badge icon and text. A tap logs an analytics
 * event and opens the first activity's comment feed.
 */
package app.topstory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.analytics.AnalyticsTracker
import app.core.DatabaseHelper
import app.feed.ActivityFeedAdapter
import app.ui.TypedItemAdapter
import app.ui.binding.ChipCardBinding
import app.util2.TextUtilities
import com.soltator.activityfeed.R
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.jsonModels.TopStory
import com.soltator.views.PicassoHelper
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.EventTracker
import com.squareup.picasso.Picasso
class GenericTopStoryViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup,
    private val tracker: EventTracker
) : TypedItemAdapter.TypedViewHolder<TypedItemAdapter.TypedItem, ChipCardBinding>(adapter, createBinding(parent)) {

    companion object {
        @JvmField val LAYOUT_ID: Int = R.layout.generic_top_story_item

        private fun createBinding(parent: ViewGroup): ChipCardBinding {
            return ChipCardBinding.bind(LayoutInflater
                .from(parent.context)
                .inflate(LAYOUT_ID, parent, false)
            )
        }

        @JvmStatic
        fun bindBadge(binding: ChipCardBinding, @DrawableRes iconId: Int, text: String) {
            binding.thumbView.apply {
                val drawable = AppCompatResources.getDrawable(binding.root.context, iconId)
                setImageDrawable(drawable)
            }
            binding.priceView.text = text
        }
    }

    /**
     * Kept so that a rebind cancels the earlier load before it can put a previous story's data
     * into a recycled card.
     */
    private var bindJob: Job? = null

    init {
        binding.root.setOnClickListener(::onItemClick)
    }

    /**
     * A tap opens the story's activity (the review or milestone) with its comments.
     */
    private fun onItemClick(view: View) {
        val story = currentItem as TopStory
        tracker.track(AnalyticsTracker.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "Type", story.type.trackingTypeName)
        ActivityFeedAdapter.openCommentFeed(view.context, story.activityItems[0].id)
    }

    override fun bind(item: TypedItemAdapter.TypedItem) {
        item as TopStory

        // Cancelling the old job and both Picasso requests, then clearing the views, keeps a
        // recycled card from briefly showing the previous story's images or rating.
        bindJob?.cancel()
        Picasso.get().cancelRequest(binding.flagView)
        binding.flagView.setImageDrawable(null)
        Picasso.get().cancelRequest(binding.iconView)
        binding.iconView.setImageDrawable(null)
        binding.chip.text = ""

        bindJob = CoroutineScope(Dispatchers.IO).launch {
            val button = binding as ChipCardBinding
            val activity = item.activityItems[0] as Activity
            val userVintages: List<UserVintage> =
                DatabaseHelper.getUserVintageDao2().queryBuilder()
                    .where(UserVintageDao.Properties.Id.eq(activity.object_id))
                    .list()

            // An empty result skips the wine image and rating, but the user step further down
            // still runs.
            if (userVintages.isNotEmpty()) {
                val userVintage = userVintages[0]
                if (userVintage != null) {
                    val labelScan = userVintage.labelScan
                    val localVintage = userVintage.local_vintage
                    val localReview = userVintage.local_review

                    // Flip back onto the main thread.
                    withContext(Dispatchers.Main) {
                        // Vintage label image
                        val wineImage =
                            if (labelScan != null && labelScan.wineImage != null) labelScan.wineImage else localVintage?.wineImage

                        if (wineImage != null && wineImage.variation_large != null) {
                            Picasso.get().apply {
                                load(wineImage.variation_large).also { request ->
                                    request.fit()
                                    request.centerCrop()
                                }.into(button.flagView, null)
                            }
                        }

                        // User rating
                        if (localReview != null) {
                            // With no local review, the chip keeps the empty text set before the
                            // launch.
                            val rating =
                                com.soltator.views.TextUtils.getRatingString(localReview)
                            button.chip.text = rating
                        }
                    }
                }
            }

            // This second main-thread step runs even when no vintage row matched, so the alias and
            // profile picture do not depend on the lookup.
            val user = activity.user
            val wineImage = user.wineImage

            // Flip back onto the main thread.
            withContext(Dispatchers.Main) {
                button.nameView.text = user.alias
                // The picture is loaded with fit, centerCrop and the bordered profile
                // transformation, unlike the wine image, which gets no border.
                if (wineImage != null) {
                    Picasso.get()
                        .load(wineImage.variation_large)
                        .also { request ->
                            request.fit()
                            request.centerCrop()
                            request.transform(PicassoHelper.borderedProfileImageTransformation)
                        }
                        .into(button.iconView, null)
                }
            }
        }

        // The badge is set on the calling thread before the coroutine finishes. AMAZING_WINE shows
        // the chip, two types hide it, and any other type keeps the visibility and badge from the
        // previous bind.
        val topStoryType = item.type
        when (topStoryType) {
            TopStory.Type.AMAZING_WINE -> {
                val chip = (binding as ChipCardBinding).chip
                chip.visibility = View.VISIBLE

                val amazingWineTitle = binding.root.resources.getString(R.string.drank_an_amazing_wine)
                bindBadge(
                    binding = binding as ChipCardBinding,
                    iconId = R.drawable.ic_friend_20dp,
                    text = amazingWineTitle
                )
            }

            TopStory.Type.CELEBRATE_USER -> {
                val chip = (binding as ChipCardBinding).chip
                chip.visibility = View.GONE

                val activity = item.activityItems[0] as Activity
                // The celebrated number comes from the first activity's context parameters rather
                // than from the database, so this text is ready without waiting for the lookup.
                val rating = activity.context.parameters.value
                val formattedRating = TextUtilities.getOrdinalSuffix(rating)

                // The alias and the ordinal-formatted number fill the celebrate_x_rating string's
                // two arguments in that order.
                val celebrateTitle = binding.root.resources
                    .getString(R.string.celebrate_x_rating, activity.user.alias, formattedRating)
                bindBadge(
                    binding = binding as ChipCardBinding,
                    iconId = R.drawable.ic_badge_rate_20dp,
                    text = celebrateTitle
                )
            }

            TopStory.Type.POPULAR_REVIEW -> {
                val chip = (binding as ChipCardBinding).chip
                chip.visibility = View.GONE

                val popularTitle = binding.root.resources.getString(R.string.wrote_popular_review)
                bindBadge(
                    binding = binding as ChipCardBinding,
                    iconId = R.drawable.ic_badge_comment_20dp,
                    text = popularTitle
                )
            }

            else -> {}
        }
    }
}

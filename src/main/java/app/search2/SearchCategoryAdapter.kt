/*
 * Shows search suggestion rows for wine types, grapes, wine styles, regions and countries inside a
 * shared multi-type recycler adapter. Each row has an icon picked by the item's class and a name
 * bolded against the current query. The rows live in an AsyncListDiffer that reports its changes
 * to that shared adapter. setSearchList builds the list, caps it with remainingSlots,
 * maxPerCategory and totalLimit, and posts the update through handler. The diff callbacks read
 * queryChanged when they run, so setSearchList sets it before each rebuild; row clicks go through
 * ClickDispatcher, and trackSuggestionClick sends the analytics.
 */
package app.search2

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.DataBinder
import adapter.MultiTypeRecyclerAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker.AnalyticsEvent.SEARCH_EXPLORE_OPEN
import app.analytics.AnalyticsTracker.AnalyticsEvent.SEARCH_SUGGESTION_ACTION
import market.adapters.ClickDispatcher
import app.views.binding.ConstraintRootBinding
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.databasemanager.vivinomodels.WineType
import com.soltator.views.TextUtils
import com.soltator.views.ViewUtils
import net.ellazo.AnalyticsComponent
import net.ellazo.EventTracker
import app.handler.ActionQueue
import di.ServiceLocator
import kotlinx.coroutines.Job
import soltator.web.app.R

internal class SearchCategoryAdapter(dataBindAdapter: MultiTypeRecyclerAdapter, @JvmField val callbacks: ResultsAdapter.SearchEventListener, context: AppCompatActivity, filterWords: String?) : DataBinder<RecyclerView.ViewHolder>(dataBindAdapter) {

    /**
     * Set by setSearchList to whether the uncapped candidate count exceeded totalLimit.
     */
    @JvmField var showAll : Boolean = false
    /**
     * Read by both diff callbacks; setSearchList sets it true when the new query equals the
     * previous filterWords, false otherwise.
     */
    var queryChanged : Boolean = false
    /**
     * The current query, used to bold matches in row names and sent with the explore-open event;
     * null shows names plain.
     */
    var filterWords : String? = filterWords

    var scope: Job? = null

    /**
     * Looked up once through ServiceLocator when the adapter is built, using the activity passed
     * in as context.
     */
    val eventTracker: EventTracker = ServiceLocator.get(context, AnalyticsComponent::class.java).eventTracker()
    /**
     * With a total of 5 and 3 per category, a single category can fill at most 3 of the 5 rows of
     * the capped list.
     */
    val maxPerCategory :Int = 3
    val totalLimit: Int = 5
    // Items only count as the same while the search query is unchanged
    @JvmField val differ: AsyncListDiffer<Any> = AsyncListDiffer(
        AdapterListUpdateCallback(dataBindAdapter),
            AsyncDifferConfig.Builder(object: DiffUtil.ItemCallback<Any>() {
                // Compares only ids, like areItemsTheSame, so an item whose id is unchanged counts
                // as unchanged and is not rebound. WineType pairs match no branch and count as
                // changed.
                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    if (!queryChanged) return false
                    if (oldItem is Grape && newItem is Grape){
                        return (oldItem as Grape).getId() == (newItem as Grape).getId()
                    }
                    if (oldItem is WineStyle && newItem is WineStyle){
                        return (oldItem as WineStyle).getId()== (newItem as WineStyle).getId()
                    }
                    if (oldItem is Country && newItem is Country){
                        return (oldItem as Country).getId() == (newItem as Country).getId()
                    }
                    if (oldItem is Region && newItem is Region){
                        return (oldItem as Region).getId() == (newItem as Region).getId()
                    }
                    return false
                }

                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    if (!queryChanged) return false
                    if (oldItem is Grape && newItem is Grape){
                        return (oldItem as Grape).getId() == (newItem as Grape).getId()
                    }
                    if (oldItem is WineStyle && newItem is WineStyle){
                        return (oldItem as WineStyle).getId()== (newItem as WineStyle).getId()
                    }
                    if (oldItem is Country && newItem is Country){
                        return (oldItem as Country).getId() == (newItem as Country).getId()
                    }
                    if (oldItem is Region && newItem is Region){
                        return (oldItem as Region).getId() == (newItem as Region).getId()
                    }
                    return false
                }
            }).build()
    )
    /**
     * Bound to the main looper; setSearchList, a suspend function, posts its list update here.
     */
    val handler = ActionQueue(Looper.getMainLooper())



    /**
     * Keeps the binding so bindViewHolder can reach the icon and name views without looking them
     * up again.
     */
    internal inner class CategoryViewHolder(binding: ConstraintRootBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val binding: ConstraintRootBinding

        init {
            this.binding = binding
        }
    }
    // Free slots left under the total limit, at most maxPerCategory
    fun remainingSlots(adapter: SearchCategoryAdapter, list: ArrayList<*>): Int {
        // Example with totalLimit 5 and maxPerCategory 3: 0 items leaves 5, capped to 3; 4 items
        // leaves 1; 6 items gives -1, so 0.
        val remaining: Int = adapter.totalLimit - list.size
        if (remaining <= 0) return 0 // already full
        return if (remaining > adapter.maxPerCategory) adapter.maxPerCategory else remaining
    }

    /**
     * Sends two events: the category type alone, then the type with the row position and the
     * current query.
     */
    fun trackSuggestionClick(position: Int , type: String){
        eventTracker.track( SEARCH_SUGGESTION_ACTION, "suggestion_category", type)
        eventTracker.track( SEARCH_EXPLORE_OPEN,"suggestion_type", type, "Position", position, "Search query", filterWords)
    }

    fun bindCategoryName(view: TextView, category: String) {
        // Copied into a local so the null check can smart-cast; a mutable property cannot be
        // smart-cast.
        val filterWords = this.filterWords
        // With no query the name is shown as it is, without bolding.
        if (filterWords != null){
            val builder = TextUtils.addFilterBolding(view.context, category, arrayOf(filterWords), false)
            view.setText(builder)
        } else {
            view.setText(category)
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder: CategoryViewHolder = holder as CategoryViewHolder
        // Reads the same differ list that getCount sizes, so position indexes the snapshot that
        // getCount reported.
        val item: Any = differ.currentList.get(position)

        // Chooses text and icon by the item's runtime class; an item of any other class leaves
        // whatever the recycled row showed before.
        if (item is WineType){
            bindCategoryName(viewHolder.binding.secondaryView as TextView, (item as WineType).name)
            (viewHolder.binding.primaryView as ImageView).setImageResource(R.drawable.ic_filter_wine_type_24dp)
        } else if (item is Grape) {
            bindCategoryName(viewHolder.binding.secondaryView as TextView, (item as Grape).name)
            (viewHolder.binding.primaryView as ImageView).setImageResource(R.drawable.filter_grape)
        } else if (item is WineStyle) {
            bindCategoryName(viewHolder.binding.secondaryView as TextView, (item as WineStyle).name)
            (viewHolder.binding.primaryView as ImageView).setImageResource(R.drawable.ic_filter_wine_style_24dp)
        } else if (item is Region){
            bindCategoryName(viewHolder.binding.secondaryView as TextView, (item as Region).name)
            (viewHolder.binding.primaryView as ImageView).setImageResource(R.drawable.filter_region)
        } else if (item is Country){
            bindCategoryName(viewHolder.binding.secondaryView as TextView,  (item as Country).name)
            (viewHolder.binding.primaryView as ImageView).setImageDrawable((ViewUtils.getCountryFlagDrawable(viewHolder.binding.primaryView.context, (item as Country).code)))
        }

    }


    override fun getCount(): Int {
        return differ.currentList.size
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Holds the id of the first required child view that is missing, for the error message.
        var id: Int
        val root: View = LayoutInflater.from(parent.context).inflate(R.layout.search_category_item, parent, false)
        // Checks the icon, name and divider views in that order; the first one absent ends the
        // nesting and is the one reported.
        val categoryIcon = ViewBindings.findChildViewById<View>(root, R.id.categoryImageID) as ImageView?
        if (categoryIcon != null) {
            val categoryName = ViewBindings.findChildViewById<View>(root, R.id.categoryName) as TextView?
            if (categoryName != null) {
                val separatorView = ViewBindings.findChildViewById<View>(root, R.id.divider) as View?
                if (separatorView != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val viewHolder = CategoryViewHolder(ConstraintRootBinding(root as ConstraintLayout, categoryIcon, categoryName, separatorView, 1))
                    // Clicks on the row go to ClickDispatcher together with this holder and this
                    // adapter.
                    viewHolder.itemView.setOnClickListener(ClickDispatcher(2, viewHolder, this))
                    return viewHolder
                }
                id = R.id.divider
            } else {
                id = R.id.categoryName
            }
        } else {
            id = R.id.categoryImageID
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))

    }

}

/*
 * Shows one editorial campaign as a RecyclerView item and reports it to analytics. The header is
 * switched off in init, and createViewHolder inflates the showcase layout. bindViewHolder passes
 * the items of contentWidget to EditorialShowCaseView and logs a show event. It also registers a
 * click listener that logs the call-to-action.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.ui.StableIdAdapter
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.views.EditorialShowCaseView
import soltator.web.app.R

class TakeunderAdapter(dataBindAdapter: StableIdAdapter) : OptionalHeaderAdapter<RecyclerView.ViewHolder>(dataBindAdapter) {
  class EditorialViewHolder(itemView: View) :
      RecyclerView.ViewHolder(itemView) {
    /**
     * Throws when the holder is created if the inflated layout has no editorial_takeunder view.
     */
    val showCaseView: EditorialShowCaseView = itemView.findViewById<EditorialShowCaseView>(R.id.editorial_takeunder)!!
  }

  /**
   * Read at each bind and each tracked event. While it is null, the view gets null items and every
   * campaign field is sent as null.
   */
  var contentWidget: ContentWidget? = null

  init {
    headerShown = false
  }


  /**
   * Every event is CAMPAIGN_SHOW, and only the action string tells a show apart from a click.
   */
  fun trackAction(action: String) {
    AnalyticsTracker.getInstance().track(
        AnalyticsTracker.AnalyticsEvent.CAMPAIGN_SHOW,
        "Campaign type", contentWidget?.type,
        "Campaign ID", contentWidget?.id,
        "Campaign Name", contentWidget?.title,
        "Page", contentWidget?.page,
        "Action", action
    )
  }

  override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder = viewHolder as EditorialViewHolder
    val showCaseView = holder.showCaseView
    showCaseView.applyContent(contentWidget?.items)
    // Runs on every bind, so rebinding the same position logs another show event.
    trackAction("Campaign - Show")
    showCaseView.listenActionButtonOnClick {
      trackAction("Click CTA")
    }
  }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    val view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.editorial_takeunder_layout, parent, false)
    return EditorialViewHolder(view)
  }
}

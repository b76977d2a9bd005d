/*
 * Picks at most one campaign widget and reports it through the tracker's callback. Widgets are
 * filtered by type, nonzero priority, highest priority, source and display count. The first
 * survivor must then be past its per-type cooldown to reach onWidgetLoaded; otherwise onFailure
 * runs.
 */
package app.util2

import android.util.Log
import com.soltator.restmanager.vivinomodels.ContentWidget
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun processCampaign(
    campaign: List<ContentWidget>?,
    campaignManager: TakeOverTracker,
    source: String?
) {
    // With campaignTypes null only the two editorial types pass; once it is set it alone decides,
    // so an empty list keeps nothing.
    val filteredList = campaign?.filterTo(ArrayList()) { contentWidget ->
        campaignManager.campaignTypes?.any { it == contentWidget.type }
            ?: (contentWidget.type == ContentWidget.CampaignType.editorial_card_take_over
                    || contentWidget.type == ContentWidget.CampaignType.editorial_card_take_under)
    }

    val topContentList = filteredList?.filter { it.priority != 0 }?.sortedWith(PriorityComparator())
    val top = topContentList?.getOrNull(0)
    val highestPriority: Int? = top?.priority
    // Keep only the top-priority campaigns that match the source and have not reached their display count
    val finalList = topContentList?.filter {
        // A null source or empty combinedSource passes; otherwise an entry must equal the source
        // or "All", ignoring case. A null stored count keeps the widget, and displayCount 3 keeps
        // count 2 but drops count 3.
        highestPriority != null && highestPriority == it.priority
    }?.filter { source == null || it.combinedSource.isEmpty() || it.combinedSource.any { source.equals(it, true) || it.equals("All", true) } }?.filter { content ->
        campaignManager.lookupValue(0, content.type, content)?.toInt()?.let { count ->
            count == 0 || count < content.displayCount
        } ?: true
    }
    Log.e("q", "finalList size: ${finalList?.size}")
    val final = finalList?.getOrNull(0)
    if (final != null) {
        val cooldown: Long = when (final.type) {
            ContentWidget.CampaignType.editorial_card_take_under -> campaignManager.analysis.getLongOr(0, "takeunder_cooldown")
            ContentWidget.CampaignType.editorial_card_take_over -> campaignManager.analysis.getLongOr(14400, "takeover_cooldown")
            else -> 0
        }
        // A missing stored time becomes 0 and skips the cooldown check, so the widget is shown.
        val time: Long = campaignManager.lookupValue(1, final.type, final)?.toLong() ?: 0L
        var showToast = true
        // Show again only once the cooldown (in minutes) has passed since the stored time
        if (time != 0L) {
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val then = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            then.time = Date(time)
            // With cooldown 60 and a stored time 30 minutes ago, now minus 60 falls before then,
            // so onFailure runs.
            now.add(Calendar.MINUTE, -cooldown.toInt())
            showToast = now.after(then)
        }
        campaignManager.callback.let { callback ->
            if (showToast) {
                callback?.hashCode()
                final.toString()
                callback?.onWidgetLoaded(final)
            } else {
                callback?.onFailure()
            }
        }
    } else {
        // Also reached when campaign is null or no widget survived filtering.
        campaignManager.callback?.onFailure()
    }
}

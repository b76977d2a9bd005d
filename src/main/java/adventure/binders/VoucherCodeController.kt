/*
 * Binds voucher-code items into RecyclerView rows, each shown in either an applied state or an
 * apply state. createViewHolder inflates the row and caches its views, bindViewHolder logs a show
 * event and delegates to bindVoucherCode, and bindVoucherCode compares the item's code with the
 * reminder manager's active voucher code to pick the state. Holders are recycled between items, so
 * each branch sets the colour, icon, text, CTA visibility and click listener itself and never
 * relies on what an earlier bind left behind.
 */
package adventure.binders

import adventure.ChapterAdapter
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.listeners.ClickActionHandler
import app.util2.AnalyticsSource
import app.util2.MarkdownRenderer
import app.util2.VoucherReminderManager
import com.google.android.material.card.MaterialCardView
import com.soltator.models.VoucherCode
import com.soltator.wine_adventure.R

class VoucherCodeController(
    chapterAdapter: ChapterAdapter,
    context: Context,
    fragmentManager: FragmentManager,
    analyticsSource: AnalyticsSource,
    val reminderManager: VoucherReminderManager
) : ListBinderAdapter<RecyclerView.ViewHolder>(chapterAdapter, context, fragmentManager, analyticsSource) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.voucher_code_binder_item, parent, false)
        val viewHolder = VoucherViewHolder(view)
        // Underlining is set once per holder rather than on each bind, and OR-ing keeps the paint
        // flags the TextView already had.
        viewHolder.ctaView.paintFlags = viewHolder.ctaView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        return viewHolder
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as VoucherViewHolder
        val item = getItem<VoucherCode>(position)
        // This runs on every bind, so an item scrolled off and back into view is logged again.
        VoucherReminderManager.logReminderEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_SHOW, item, null)
        bindVoucherCode(holder, item)
    }

    fun bindVoucherCode(holder: VoucherViewHolder, voucherCode: VoucherCode) {
        // TextUtils.isEmpty also covers a null code, and in that case the active code is never
        // looked up, so a row without a code always shows the apply state.
        val activeVoucherCode = if (TextUtils.isEmpty(voucherCode.voucherCode)) null else reminderManager.getActiveVoucherCode()
        // Example: item code "A" with active code "A" gives the applied state, while item "A" with
        // active "B" or with no active code gives the apply state.
        val isAlreadyApplied = activeVoucherCode != null && voucherCode.voucherCode == activeVoucherCode.voucherCode
        if (isAlreadyApplied) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green300))
            holder.imageView.setImageResource(R.drawable.checkmark_fill_24)
            MarkdownRenderer.render(holder.titleView, voucherCode.bodySuccess)
            holder.ctaView.visibility = View.GONE
            // Clearing the listener stops a holder that was recycled from an apply-state row from
            // still reacting to taps.
            holder.clickableContainer.setOnClickListener(null)
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue300))
            holder.imageView.setImageResource(R.drawable.price_tag_fill_24)
            MarkdownRenderer.render(holder.titleView, voucherCode.bodyApply)
            holder.ctaView.text = voucherCode.ctaCopy
            holder.ctaView.visibility = View.VISIBLE
            // The handler receives this controller, the item and the holder, so its tap action can
            // work on the same row.
            holder.clickableContainer.setOnClickListener(ClickActionHandler(6, this, voucherCode, holder))
        }
    }

    /**
     * The `!!` makes the holder fail when it is created if the inflated layout lacks any of these
     * ids.
     */
    class VoucherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: MaterialCardView = itemView.findViewById(R.id.material_card_view)!!
        val imageView: ImageView = itemView.findViewById(R.id.image_view)!!
        val titleView: TextView = itemView.findViewById(R.id.title)!!
        val ctaView: TextView = itemView.findViewById(R.id.cta)!!
        val clickableContainer: View = itemView.findViewById(R.id.clickable_container)!!
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}

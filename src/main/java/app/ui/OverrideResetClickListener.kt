package app.ui

import android.view.View

/**
 * Reset button of an override row: drops the stored override of the row's key and redraws the
 * row, which then shows the tweak's own value with an empty override field.
 */
class OverrideResetClickListener(
    private val holder: OverrideTweaksAdapter.OverrideViewHolder,
    private val adapter: OverrideTweaksAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == -1) return
        val values = adapter.values
        val currentValues = values.getOverrides()
        currentValues.remove(adapter.visibleKeys[position])
        values.saveOverrides(currentValues)
        adapter.notifyItemChanged(position)
    }
}

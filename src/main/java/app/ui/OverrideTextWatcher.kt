/*
 * Writes each edit of a row's override field into the override store under that row's key. It
 * skips edits while the adapter is binding, when the row has no position, or when a number tweak
 * gets non-numeric text.
 */
package app.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.soltator.CoreApplication

class OverrideTextWatcher(
    private val adapter: OverrideTweaksAdapter,
    private val holder: OverrideTweaksAdapter.OverrideViewHolder
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // nothing
    }

    override fun afterTextChanged(editable: Editable) {
        // Set by the adapter while it fills the field with setText, so text the adapter sets
        // itself is not written back.
        if (adapter.binding) return
        val override = holder.overrideInput.text.toString()

        var keyIsNumber = false

        // keyIsNumber becomes true only if keyValue parses, and that happens before the override
        // is parsed. With key value 30, override abc shows the toast and saves nothing, while an
        // empty override is still saved.
        try {
            holder.keyValue.text.toString().toLong() // XXX if number
            keyIsNumber = true

            override.toLong()
        } catch (e: NumberFormatException) {
            if (keyIsNumber && !TextUtils.isEmpty(override)) {
                // Show a message and don't apply the tweak
                CoreApplication.showToastMessage("Unable to set a non-number value to a number tweak!")
                return
            }
        }

        val values = adapter.values
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        val currentKey = adapter.visibleKeys[position]
        val currentValues = values.getOverrides()
        currentValues[currentKey] = override
        values.saveOverrides(currentValues)
    }
}

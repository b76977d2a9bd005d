/*
 * Lists tweak keys with their current value and an editable override, and narrows the list by a
 * search string. keys holds the full sorted set and visibleKeys the subset on screen. The filter
 * builds a new subset and swaps it in with a DiffUtil pass, and OverrideTextWatcher resolves edits
 * through visibleKeys by adapter position. The binding flag is raised around each bind so the
 * watcher ignores text the adapter sets itself.
 */
package app.ui

import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.stripe.android.stripe3ds2.views.ClickDispatcher
import app.util2.AppConfig
import app.util2.SettingsStore
import app.util2.TweaksOverrideStore
import java.util.Collections
import java.util.Locale
import soltator.web.app.R

class OverrideTweaksAdapter(
    private val keys: List<String>,
    val values: TweaksOverrideStore,
    private val labels: SettingsStore,
    private val localized: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var visibleKeys: List<String>
    var binding = false

    init {
        // Sorts the passed list in place, so the caller's list is reordered and must be mutable;
        // visibleKeys then starts as that same list.
        Collections.sort(keys)
        visibleKeys = keys
    }

    override fun getFilter(): Filter {
        return OverrideFilter(this)
    }

    override fun getItemCount(): Int {
        return visibleKeys.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_override_tweaks, parent, false)

        val viewHolder = OverrideViewHolder(itemView)
        // One watcher per holder, created once; it looks up the key by position at edit time, so a
        // recycled holder needs no new watcher.
        viewHolder.overrideInput.addTextChangedListener(
            OverrideTextWatcher(
                this,
                viewHolder
            )
        )
        viewHolder.resetButton.setOnClickListener(
            ClickDispatcher(
                5,
                viewHolder,
                this
            )
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OverrideViewHolder

        binding = true
        val key = visibleKeys[position]

        viewHolder.keyName.text = key
        // The shown value comes from the remote config when localized is set, else from the
        // settings store.
        viewHolder.keyValue.text = if (localized) AppConfig
            .getRemoteString(key) else labels.getRaw(key)
        viewHolder.overrideInput.setText(
            values.getOverrides().get(key)
        )

        // Number input only when the shown value parses as a Long: 42 gets TYPE_CLASS_NUMBER,
        // while 4.2 or an empty value gets TYPE_CLASS_TEXT.
        try {
            viewHolder.keyValue.text.toString().toLong()
            viewHolder.overrideInput.inputType = InputType.TYPE_CLASS_NUMBER
        } catch (e: Exception) {
            // keyValue is not a number
            viewHolder.overrideInput.inputType = InputType.TYPE_CLASS_TEXT
        }

        binding = false
    }

    class OverrideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyName: TextView = itemView.findViewById(R.id.key_name)
        val keyValue: TextView = itemView.findViewById(R.id.key_value)
        val overrideInput: EditText = itemView.findViewById(R.id.key_override)
        val resetButton: Button = itemView.findViewById(R.id.key_reset)
    }

    class OverrideFilter(private val adapter: OverrideTweaksAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty constraint restores the full key list. Otherwise the match is a
            // case-insensitive substring test in the default locale that keeps the sorted order,
            // so feed matches home_feed_limit.
            if (TextUtils.isEmpty(constraint)) {
                results.values = adapter.keys
                results.count = adapter.keys.size
            } else {
                val filteredKeys = ArrayList<String>()
                for (option in adapter.keys) {
                    if (option.lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredKeys.add(option)
                    }
                }
                results.values = filteredKeys
                results.count = filteredKeys.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            val oldKeys = adapter.visibleKeys
            @Suppress("UNCHECKED_CAST")
            val newKeys = results.values as List<String>
            adapter.visibleKeys = newKeys
            // Diffing old keys against new keys lets rows change by inserts and removals instead
            // of a full refresh.
            DiffUtil.calculateDiff(KeyDiffCallback(oldKeys, newKeys)).dispatchUpdatesTo(adapter)
        }
    }
}

/*
 * Lets DiffUtil compare two lists of string keys, using plain string equality for both identity
 * and contents, so a key found in both lists counts as unchanged and only inserts, removals and
 * moves result.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil

internal class KeyDiffCallback(private val oldKeys: List<String>, private val newKeys: List<String>) :
    DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldKeys[oldItemPosition] == newKeys[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldKeys[oldItemPosition] == newKeys[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newKeys.size
    }

    override fun getOldListSize(): Int {
        return oldKeys.size
    }
}

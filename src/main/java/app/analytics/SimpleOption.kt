/*
 * Holds an option's title, optional message and dismissible flag; visible is fixed at true.
 */
package app.analytics

class SimpleOption(val title: String, val dismissible: Boolean, val message: String?) {
    val visible: Boolean = true
}

/*
 * Models winery details states: Idle before any result, or Failure with an optional message and
 * throwable.
 */
package app.viewmodel.tasks

sealed class WineryDetailsResult {

    data class Failure(
        val message: String?,
        val throwable: Throwable? = null
    ) : WineryDetailsResult()

    object Idle : WineryDetailsResult()

}

package app.navigation

/**
 * Outcome of a screen's load as its observers see it: the loaded data, or an error carrying the
 * server's message or the failure that ended the request (either may be null).
 */
sealed class UiState<out T> {

    class Success<out T>(val data: T) : UiState<T>()

    class Error(val message: String?, val throwable: Throwable?) : UiState<Nothing>()
}

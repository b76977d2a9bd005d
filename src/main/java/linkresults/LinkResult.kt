package linkresults

/**
 * Outcome of resolving a link: it can be opened, or it failed, with the server's message when
 * there is one.
 */
sealed class LinkResult {
    object Success : LinkResult()

    class Failure(val message: String?) : LinkResult()
}

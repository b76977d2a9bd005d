package app.auth.model

import app.signin.SignInState

/**
 * Supplies the current sign in state on demand; implementations decide where it comes from.
 */
interface SignInStateProvider {

    /**
     * Fetch the current [SignInState].
     * @return [SignInState]
     */
    fun getState(): SignInState
}

package app.signin;

/**
 * The user's sign-in state, as a {@code app.auth.model.SignInStateProvider} reports it.
 */
public final class SignInState {
}

package app.util2;

/**
 * The screens of the sign-in and sign-up flow; the sign-in view model's login state moves between
 * them and the SiSu activity shows the screen of each.
 */
public enum SiSuStep {
    ENTER_EMAIL,
    CREATE_PASSWORD,
    SIGNUP_DETAILS,
    SIGN_IN,
    GUEST_WARNING,
    MAGIC_LINK
}

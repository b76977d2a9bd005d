package components;

/**
 * Entry point to the account repository, for classes that are not injected (the verify-account
 * screen's sign-in). The application component implements it.
 */
public interface AccountComponent {
    AccountRepository getAccountRepository();
}

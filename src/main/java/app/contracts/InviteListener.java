package app.contracts;

/**
 * Told which channel the user chose to invite friends by.
 */
public interface InviteListener {
    void onFacebookInvite();

    void onTwitterInvite();

    void onGmailInvite();
}

package app.reviews2;

/**
 * The screen that hosts a wine's review sections and opens the review screens from them (the account activity).
 */
public interface ReviewLauncher {
}

/*
 * Three social providers with short constant names; only their names and order are defined here.
 */
package app.prefs;

public enum SocialProvider {
    FB,
    TW,
    GOOGLE
}

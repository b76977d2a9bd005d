package app.contracts;

/**
 * The screen that lists the users the current user follows.
 */
public interface FollowingListener {
}

package app.listeners;

import com.soltator.activities.BaseFragmentActivity;

/**
 * A screen listing users by id; FilterClickListener opens the profile of the tapped row's user.
 */
public abstract class UserListActivity extends BaseFragmentActivity {
}

/*
 * Reacts to user changes for a profile fragment. The flag fixed at construction decides the
 * behavior for every emission: either the emitted User replaces holder.user and the header is
 * redrawn, or only a header refresh is scheduled and the value is ignored.
 */
package app.profile;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

public final class UserChangeObserver implements Observer {
    public final ProfileFragment2 holder;
    public final boolean showUserFlag;

    public UserChangeObserver(ProfileFragment2 holder, boolean showUserFlag) {
        this.holder = holder;
        this.showUserFlag = showUserFlag;
    }

    @Override
    public final void onChanged(Object user) {
        ProfileFragment2 holder = this.holder;
        boolean showUser = this.showUserFlag;
        // The cast runs for every emission, so a value other than a User or null throws here even
        // when the flag is false.
        User userData = (User) user;
        
        if (showUser) {
            // Store the new user on the fragment and refresh its header
            holder.user = userData;
            holder.updateUserHeader();
        } else {
            holder.scheduleHeaderRefresh();
        }
    }
}

/*
 * Shows a paged list of users and appends one loading row while loadState is RUNNING. DiffUtil
 * matches rows by user id and uses toString output to decide whether a matched row needs
 * rebinding. View type 1 is a user row and type 0 is the loading row; onCreateViewHolder inflates
 * by that type, and onBindViewHolder binds only user rows.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.tallelia.UserViewHolder;
import app.callbacks.SurveyFragmentHolder;
import featured.LoadStatus;

import com.soltator.databasemanager.vivinomodels.User;

import soltator.web.app.R;

public final class UserListAdapter extends androidx.paging.PagedListAdapter<User, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<User> USER_DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(@NonNull User oldUser, @NonNull User newUser) {
            // The old user's id must be non-null, because equals is called on it.
            return oldUser.getId().equals(newUser.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull User oldUser, @NonNull User newUser) {
            return oldUser.toString().equals(newUser.toString());
        }
    };
    public final FragmentActivity activity;
    public LoadStatus loadState;

    public UserListAdapter(FragmentActivity activity) {
        super(USER_DIFF_CALLBACK);
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        boolean loading = LoadStatus.RUNNING.equals(this.loadState);
        // One extra row for the loading indicator while loading.
        int extraRows = 0;
        if(loading) {
            extraRows = 1;
        }

        return extraRows + itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is always the last position: with 20 loaded users and RUNNING,
        // getItemCount returns 21 and position 20 gets type 0.
        return LoadStatus.RUNNING.equals(this.loadState) && position == this.getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UserViewHolder) {
            // getItem can return null for a paged placeholder that has not loaded yet, and such
            // rows are left unbound.
            Object item = getItem(position);
            User user = (User) item;
            if (user != null) {
                UserViewHolder userHolder = (UserViewHolder)holder;
                FragmentActivity hostActivity = this.activity;
                SurveyFragmentHolder callback = new SurveyFragmentHolder(this, 14);
                userHolder.bind(hostActivity, callback, user, user.getBio());
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than 1 gets the loading layout.
        if(viewType == 1) {
            viewHolder = new UserViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.find_friend_user_item_full_width, parent, false));
        } else {
            viewHolder = new LoadingViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.explore_results_loading, parent, false));
        }

        return viewHolder;
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}

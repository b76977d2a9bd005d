/*
 * Shows the users list in a RecyclerView. Every row is inflated from layoutRes into a
 * UserViewHolder. Each bind passes the activity, the user, the user's bio and a
 * CallbackDispatcher2 built from this adapter and 10.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;

import app.tallelia.UserViewHolder;
import app.callbacks.CallbackDispatcher2;
import soltator.web.app.R;

public final class FindFriendsAdapter extends RecyclerView.Adapter
{
    public final ArrayList<User> users = new ArrayList<>();
    public FragmentActivity activity;
    /**
     * Read each time onCreateViewHolder runs, so a change affects only rows inflated afterwards.
     */
    public int layoutRes = R.layout.find_friend_user_item;

    public FindFriendsAdapter(FragmentActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public int getItemCount()
    {
        return users != null ? users.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((UserViewHolder)holder).bind(activity, new CallbackDispatcher2(this, 10), users.get(position), users.get(position).getBio());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new UserViewHolder(view);
    }
}

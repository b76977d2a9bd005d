/*
 * Shows a single message row saying that no app users were found among a group the host names
 * through SearchTermProvider. It starts collapsed and has one row only while expanded.
 */
package app.social2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class NoFriendsBinder extends CollapsibleBinder<NoFriendsBinder.NoFriendsViewHolder> {

    public interface SearchTermProvider {
        String getSearchTerm();
    }

    /**
     * Must be assigned before the row is expanded, because bindViewHolder calls it without a null
     * check.
     */
    public SearchTermProvider provider;

    public NoFriendsBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity) {
        super(host, activity, false);
    }

    @Override
    public final void bindViewHolder(NoFriendsViewHolder holder, int position) {
        // The provider's search term fills the placeholder in the message string, so the text
        // follows whatever the provider returns when the row is bound.
        String message = activity.getString(R.string.you_are_a_true_trendsetter_we_have_not_found_soltator_users_amongst_your_x, provider.getSearchTerm());
        holder.message.setText(message);
    }

    @Override
    public final NoFriendsViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_friends_binder, parent, false);
        return new NoFriendsViewHolder(view);
    }

    public final static class NoFriendsViewHolder extends RecyclerView.ViewHolder {
        public final TextView message;

        public NoFriendsViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.title);
        }
    }
}

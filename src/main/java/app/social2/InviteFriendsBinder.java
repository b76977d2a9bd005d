/*
 * Shows one collapsible row holding a horizontal list of three invite options, each an icon, a
 * label and a click action. It starts collapsed, so it takes no rows until expand is called. Each
 * option's click goes to the hosting fragment, but only when that fragment implements
 * InviteListener.
 */
package app.social2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.contracts.InviteListener;

import app.ui.InviteOptionsAdapter;

import soltator.web.app.R;

public final class InviteFriendsBinder extends CollapsibleBinder<InviteFriendsBinder.InviteViewHolder> {

    public InviteListener fragmentListener;

    public InviteFriendsBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity, Fragment fragment) {
        super(host, activity, false);
        // If the fragment does not implement InviteListener, this stays null, and every option's
        // null check turns its tap into a no-op.
        if (fragment instanceof InviteListener) {
            this.fragmentListener = (InviteListener) fragment;
        }
    }

    /**
     * Left empty because the whole row is static; the options and their actions are wired once in
     * createViewHolder.
     */
    @Override
    public final void bindViewHolder(InviteViewHolder holder, int position) {

    }

    @Override
    public final InviteViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_people_you_know, parent, false);
        InviteViewHolder holder = new InviteViewHolder(view);

        // Each new holder gets its own options adapter, built from the three options added below,
        // so nothing has to be rebound later.
        InviteOptionsAdapter adapter = new InviteOptionsAdapter(activity);

        adapter.add(new InviteOptionsAdapter.InviteOption(R.drawable.ic_facebook_selected_24dp, R.string.facebook, v -> {
            if (fragmentListener != null) {
                fragmentListener.onFacebookInvite();
            }
        }));

        adapter.add(new InviteOptionsAdapter.InviteOption(R.drawable.ic_twitter_selected_24dp, R.string.twitter, v -> {
            if (fragmentListener != null) {
                fragmentListener.onTwitterInvite();
            }
        }));

        adapter.add(new InviteOptionsAdapter.InviteOption(R.drawable.ic_gmail_selected_24pt, R.string.gmail, v -> {
            if (fragmentListener != null) {
                fragmentListener.onGmailInvite();
            }
        }));

        holder.recyclerView.setAdapter(adapter);
        return holder;
    }

    public static final class InviteViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public InviteViewHolder(View itemView) {
            super(itemView);

            // The nested list that shows the invite options.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.social_media);
        }
    }

}

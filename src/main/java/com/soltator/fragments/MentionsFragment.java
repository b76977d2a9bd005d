/*
 * Suggestion panel for a mention being typed. Callers push the loading state, the active flag, the
 * typed filter and the matching users, and the fragment keeps them in fields so onCreateView can
 * apply them to a fresh UserMentionAdapter. Updates that arrive once the view exists are posted to
 * the RecyclerView, so they run on the UI thread. setHidden shows or hides the panel through a
 * parent fragment transaction.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import app.dispatch3.DispatchRunnable;
import app.runnables.ShowAppBarRunnable;
import app.ui.MentionsDiffCallback;
import app.ui.UserMentionAdapter;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.R;
import com.soltator.views.databinding.FragmentMentionsBinding;

import itemdecor.DividerDecoration;

import java.util.List;

public class MentionsFragment extends Fragment {
    public UserMentionAdapter adapter;
    /**
     * Must be set before onCreateView, because the adapter receives it only when it is created
     * there.
     */
    public UserMentionAdapter.Listener listener;
    public FragmentMentionsBinding binding;
    public List<BasicUser> users;
    public boolean loading;
    /**
     * True while the mention chip is the checked tab of the review screen.
     */
    public boolean active;
    /**
     * The typed name the suggestions are for; null when no mention is being typed.
     */
    public String filter;

    public final void setLoading(boolean loading) {
        // Ignored entirely while not added, so the value is not even stored for a later view.
        if (isAdded()) {
            this.loading = loading;
            if (this.binding != null) {
                // The state is stored first so a later view picks it up; an existing view receives
                // the change through the posted runnable.
                this.binding.mentionsRecyclerView.post(new ShowAppBarRunnable(1, this, loading));
            }
        }
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A null filter ends the mention being typed, so the suggestions shown for it are cleared.
     */
    public final void setFilter(String filter) {
        this.filter = filter;
        if (filter == null) {
            setUsers(null);
        }
    }

    /**
     * Hides or shows this panel in its parent; a hidden panel is no longer the active tab.
     */
    public final void setHidden(boolean hidden) {
        if (!isAdded()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        if (hidden) {
            transaction.hide(this);
        } else {
            transaction.show(this);
        }
        // commit only schedules the transaction, but active changes immediately.
        transaction.commit();
        this.active = !hidden;
    }

    public final void setUsers(List<BasicUser> list) {
        // Like setLoading, the update is dropped while the fragment is not added.
        if (isAdded()) {
            this.users = list;
            if (this.binding != null) {
                this.binding.mentionsRecyclerView.post(new DispatchRunnable(20, this, list));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentMentionsBinding.inflate(layoutInflater, viewGroup, false);
        this.adapter = new UserMentionAdapter(this.listener);
        // Users stored before the view existed are applied to the new adapter.
        if (this.users != null) {
            this.adapter.setMentions(this.users);
        }
        UserMentionAdapter mentionAdapter = this.adapter;
        boolean loading = this.loading;
        // A diff is computed only when the adapter's progress flag differs from the stored loading
        // state; for example, stored true against an adapter at false sets it and dispatches the
        // change.
        if (mentionAdapter.inProgress != loading) {
            mentionAdapter.inProgress = loading;
            DiffUtil.calculateDiff(new MentionsDiffCallback(mentionAdapter, loading)).dispatchUpdatesTo(mentionAdapter);
        }
        DividerDecoration dividerDecoration = new DividerDecoration(getContext());
        dividerDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.glass_divider));
        this.binding.mentionsRecyclerView.addItemDecoration(dividerDecoration);
        this.binding.mentionsRecyclerView.setAdapter(this.adapter);
        return this.binding.getRoot();
    }
}

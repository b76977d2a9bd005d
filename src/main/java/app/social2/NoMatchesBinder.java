/*
 * Shows a single row for a search that found no matches, with a button that asks for a new search.
 * It starts collapsed. The subtitle and the button both depend on the Callbacks object assigned by
 * the host.
 */
package app.social2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class NoMatchesBinder extends CollapsibleBinder<NoMatchesBinder.NoMatchesViewHolder> {

    public interface Callbacks {
        String getSearchTerm();
        String getQuery();
        void onTryNewSearch();
    }

    /**
     * Must be set before the row is bound or its button is tapped; neither path checks it for
     * null.
     */
    public Callbacks callbacks;

    public NoMatchesBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity) {
        super(host, activity, false);
    }

    @Override
    public final void bindViewHolder(NoMatchesViewHolder holder, int position) {

        // TextUtils.isEmpty treats null and "" alike. With a search term, the message names both
        // that term and the query; without one, it falls back to a generic friends message that
        // carries only the query.
        if (!TextUtils.isEmpty(callbacks.getSearchTerm())) {
            holder.subTitle.setText(activity.getString(R.string.we_did_not_find_any_of_your_x_on_soltator_matching_y, callbacks.getSearchTerm(), callbacks.getQuery()));
        } else {
            holder.subTitle.setText(activity.getString(R.string.we_did_not_find_any_of_your_friends_on_soltator_matching_y, callbacks.getQuery()));
        }
    }

    @Override
    public final NoMatchesViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_matches_binder, parent, false);

        NoMatchesViewHolder holder = new NoMatchesViewHolder(view);

        // Attached once per holder, so a recycled holder keeps this listener and always reaches
        // the current callbacks field.
        holder.tryAgainButton.setOnClickListener(v -> {
            callbacks.onTryNewSearch();
        });

        return holder;
    }

    public final static class NoMatchesViewHolder extends RecyclerView.ViewHolder {
        public final TextView subTitle;
        public final View tryAgainButton;

        public NoMatchesViewHolder(View itemView) {
            super(itemView);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            tryAgainButton = itemView.findViewById(R.id.try_a_new_search);
        }
    }
}

/*
 * Supplies an onboarding feed row that holds a nested list of invite options. createItemHolder
 * builds a fresh InviteOptionsAdapter with three entries, each pairing an icon, a label and a
 * click handler bound to this adapter. It attaches that adapter to the holder's RecyclerView, and
 * binding adds nothing per position. openFindFriends starts a find-friends screen by class name,
 * with a caller-chosen extra key set to true.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

import adapter.MultiTypeRecyclerAdapter;

import app.ui.InviteOptionsAdapter;
import app.profile.ViewClickHandler;
import app.profile.SharedClickListener;
import app.dialog.listeners.ClickDispatcher;

public final class OnboardingAdapter extends ActivityFeedAdapter {

    public static final int VIEW_TYPE = 0;

    public OnboardingAdapter(FragmentActivity activity, MultiTypeRecyclerAdapter adapter) {
        super(activity, adapter);
    }

    /**
     * Holds the nested RecyclerView found by id in the onboarding layout.
     */
    public static final class OnboardingViewHolder extends ItemViewHolder {

        public RecyclerView socialMediaList;

        public OnboardingViewHolder(View view) {
            super(view);
            socialMediaList = view.findViewById(R.id.social_media);
        }
    }


    @Override
    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        OnboardingViewHolder holder = (OnboardingViewHolder) itemViewHolder;

    }


    @Override
    public final OnboardingViewHolder createItemHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_onboarding, viewGroup, false);
        OnboardingViewHolder holder = new OnboardingViewHolder(v);

        // The options are built once per holder, so a recycled row keeps the adapter it got at
        // creation and needs no rebinding.
        InviteOptionsAdapter socialMediaAdapter = new InviteOptionsAdapter(activity);
        socialMediaAdapter.add(new InviteOptionsAdapter.InviteOption(
                R.drawable.ic_facebook_selected_24dp,
                R.string.facebook,
                new ViewClickHandler(this, 10)));
        socialMediaAdapter.add(new InviteOptionsAdapter.InviteOption(
                R.drawable.ic_twitter_selected_24dp,
                R.string.twitter,
                new ClickDispatcher(this, 12)));
        socialMediaAdapter.add(new InviteOptionsAdapter.InviteOption(
                R.drawable.ic_gmail_selected_24pt,
                R.string.gmail, new SharedClickListener(this, 11)));
        holder.socialMediaList.setAdapter(socialMediaAdapter);

        return holder;
    }


    @Override
    public final ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
        return null;
    }

    /**
     * The target is named by a class-name string inside the app's own package. If no activity with
     * that name is declared, startActivity throws ActivityNotFoundException.
     */
    public final void openFindFriends(String str) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.FindFriendsActivity");
        intent.putExtra(str, true);
        activity.startActivity(intent);
    }
}

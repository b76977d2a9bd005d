/*
 * Puts seven binders into one AdapterGroup in a fixed order and offers toggles that expand or
 * collapse five of them. The user search binder holds the list data: setItems either replaces its
 * users and dispatches a computed diff to the host, or appends to them and refreshes the whole
 * adapter. clearItems empties the users list in place.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterGroup;
import app.social2.InviteFriendsBinder;
import app.social2.LoadingBinder;
import app.social2.NoFriendsBinder;
import app.social2.NoMatchesBinder;
import app.social2.PopularInCountryBinder;
import app.social2.RecommendedUsersBinder;
import app.social2.UserDiffCallback;
import app.social2.UserSearchBinder;

public final class FeedSectionsAdapter extends AdapterGroup {

    public NoFriendsBinder ratingsSection;
    public NoMatchesBinder ratingsGroupSection;
    public InviteFriendsBinder topStoriesSection;
    public PopularInCountryBinder storySection;
    public RecommendedUsersBinder webContentSection;
    public UserSearchBinder itemsSection;
    public LoadingBinder registerNowSection;

    public FeedSectionsAdapter(FragmentActivity c, Fragment controller) {
        super();
        // Binders are added in this order, which fixes their order within the group.
        ratingsSection = new NoFriendsBinder(this, c);
        addBinder(ratingsSection);

        ratingsGroupSection = new NoMatchesBinder(this, c);
        addBinder(ratingsGroupSection);

        topStoriesSection = new InviteFriendsBinder(this, c, controller);
        addBinder(topStoriesSection);

        storySection = new PopularInCountryBinder(this, c);
        addBinder(storySection);

        webContentSection = new RecommendedUsersBinder(this, c);
        addBinder(webContentSection);

        itemsSection = new UserSearchBinder(c, this);
        addBinder(itemsSection);

        registerNowSection = new LoadingBinder(this, c);
        addBinder(registerNowSection);
    }


    /**
     * Each setter below maps true to expand and false to collapse on one binder; the loading and
     * user search binders have no such toggle.
     */
    public void setRatingsVisible(boolean visible) {
        if (visible) {
            ratingsSection.expand();
        } else {
            ratingsSection.collapse();
        }
    }

    public void setRatingsGroupVisible(boolean visible) {
        if (visible) {
            ratingsGroupSection.expand();
        } else {
            ratingsGroupSection.collapse();
        }
    }



    public void setItems(ArrayList<UserSearchBinder.UserItem> items, boolean fromReset) {
        if (fromReset) {
            // On reset the binder takes the given list itself rather than a copy, and DiffUtil
            // compares the old list with the new one so only changed rows are updated on the host.
            // Later changes to the passed list therefore show up in the binder.
            UserSearchBinder adapter = itemsSection;
            List<UserSearchBinder.UserItem> oldItems = adapter.users;
            adapter.users = items;
            DiffUtil.calculateDiff(new UserDiffCallback(oldItems, items)).dispatchUpdatesTo(adapter.host);
        } else {
            UserSearchBinder adapter = itemsSection;
            // Otherwise the items are appended to the current list, which must not be null here,
            // and the whole adapter is refreshed rather than notified of the inserted range.
            adapter.users.addAll(items);
            adapter.notifyAdapterDataSetChanged();
        }
    }

    public void clearItems() {
        UserSearchBinder adapter = itemsSection;
        List<UserSearchBinder.UserItem> items = adapter.users;
        // A null users list is left alone and no refresh is sent.
        if (items != null) {
            items.clear();
            adapter.notifyAdapterDataSetChanged();
        }
    }

    public void setStoryVisible(boolean visible) {
        if (visible) {
            storySection.expand();
        } else {
            storySection.collapse();
        }
    }

    public void setTopStoriesVisible(boolean visible) {
        if (visible) {
            topStoriesSection.expand();
        } else {
            topStoriesSection.collapse();
        }
    }


    public void setWebContentVisible(boolean visible) {
        if (visible) {
            webContentSection.expand();
        } else {
            webContentSection.collapse();
        }
    }
}

/*
 * Handles checked-state changes for two kinds of list rows, chosen by kind. Kind 0 treats owner as
 * a ReviewAdapter whose rows toggle sharing to Facebook, Twitter or Instagram. Any other kind
 * treats owner as an ExploreResultsAdapter whose wine cards toggle wishlist membership. The share
 * path finds the toggled network from the holder's position, records it on the adapter, then
 * drives the hosting ReviewActionsFragment2 to connect, authorize or open the app store. The
 * wishlist path finds or creates the user's record for the vintage, enqueues an add or remove
 * worker and logs an analytics event, with each instance tied to one adapter and one holder.
 */
package app.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreResultsAdapter;
import app.analytics.AnalyticsTracker;
import app.tallelia.PackageUtils;
import app.market.holders.WineCardViewHolder;
import app.profile.ReviewActionsFragment2;
import app.profile.TwitterShareConnectCallback;
import app.util2.TwitterSessionHelper;
import app.util2.UserVintageHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import soltator.web.app.R;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * owner and holder are cast according to kind: a ReviewAdapter with its SocialViewHolder for
     * kind 0, or an ExploreResultsAdapter with a WineCardViewHolder otherwise, so a mismatched
     * pair throws ClassCastException on the first change.
     */
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public CheckedChangeListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ReviewAdapter reviewAdapter = (ReviewAdapter)owner;
                ReviewAdapter.SocialViewHolder socialHolder = (ReviewAdapter.SocialViewHolder)holder;
                // Changes that arrive while the adapter's binding flag is set are ignored, so
                // checked states applied during that phase start no share or connect flow.
                if(!reviewAdapter.binding){
                    // The network is looked up by the holder's current binding position, and a
                    // null result from socialAt ends the handling with no effect.
                    int position = socialHolder.getBindingAdapterPosition();
                    ReviewAdapter.ShareNetwork network = reviewAdapter.socialAt(position);
                    if(network != null){
                        // The adapter records the new shared state before any network-specific
                        // step, for every network and for unchecks as well as checks.
                        reviewAdapter.setShared(network, isChecked);
                        // The adapter's listener must be a ReviewActionsFragment2, because every
                        // branch below calls into it.
                        ReviewActionsFragment2 fragment = (ReviewActionsFragment2)reviewAdapter.listener;
                        ReviewAdapter.ShareNetwork facebook = ReviewAdapter.ShareNetwork.FACEBOOK;
                        ReviewAdapter.ShareNetwork instagram = ReviewAdapter.ShareNetwork.INSTAGRAM;
                        ReviewAdapter.ShareNetwork twitter = ReviewAdapter.ShareNetwork.TWITTER;
                        switch(network){
                            case FACEBOOK:
                                if(isChecked) {
                                    fragment.adapter.canPost = false;
                                    // The Facebook row is refreshed after posting is blocked while
                                    // Facebook connects.
                                    fragment.adapter.notifyItemChanged(fragment.adapter.positionOf(facebook));
                                    SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
                                    // The stored profile_modified flag, false when absent, is
                                    // passed to the Facebook connect call, and sharing is then
                                    // marked enabled without waiting for the connection to finish.
                                    fragment.connectFacebook(preferences.getBoolean("profile_modified", false));
                                    fragment.setShareEnabled(facebook, true);
                                } else {
                                    fragment.setShareEnabled(facebook, false);
                                }
                                break;
                            case TWITTER:
                                if(isChecked) {
                                    boolean twitterInstalled = PackageUtils.isAppInstalled(fragment.getActivity(), "com.twitter.android");
                                    // Without the Twitter app the toggle is undone in the
                                    // fragment: sharing is turned off, a not-installed toast
                                    // appears, the store page for the package opens and the
                                    // view-model flag is cleared.
                                    if(!twitterInstalled) {
                                        fragment.setShareEnabled(twitter, false);
                                        CoreApplication.showToast(R.string.app_not_installed);
                                        fragment.openAppStore("com.twitter.android");
                                        fragment.viewModel.setFlag(twitter, false);
                                    } else {
                                        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
                                        String twitterUserName = preferences.getString("twitter_user_name", (String)null);
                                        // Ask for a Twitter login when no usable session is stored.
                                        if(TextUtils.isEmpty(twitterUserName) || !TwitterSessionHelper.isTwitterLoggedIn()) {
                                            TwitterShareConnectCallback connectCallback = new TwitterShareConnectCallback(fragment);
                                            fragment.resultDispatcher.authorize(fragment.getActivity(), connectCallback);
                                        }

                                        // Sharing is enabled as soon as authorization has been
                                        // started, without waiting for its result, and also when a
                                        // stored session already exists.
                                        fragment.setShareEnabled(twitter, true);
                                    }
                                } else {
                                    fragment.setShareEnabled(twitter, false);
                                }
                                break;
                            case INSTAGRAM:
                                // Instagram only sets the view-model flag to match the toggle, and
                                // calls setShareEnabled only when the app is missing, in which
                                // case it also shows the toast and opens the store.
                                if(isChecked) {
                                    boolean instagramInstalled = PackageUtils.isAppInstalled(fragment.getActivity(), "com.instagram.android");
                                    if(!instagramInstalled) {
                                        fragment.setShareEnabled(instagram, false);
                                        CoreApplication.showToast(R.string.app_not_installed);
                                        fragment.openAppStore("com.instagram.android");
                                        fragment.viewModel.setFlag(instagram, false);
                                    } else {
                                        fragment.viewModel.setFlag(instagram, true);
                                    }
                                } else {
                                    fragment.viewModel.setFlag(instagram, false);
                                }
                                break;
                        }
                    }
                }
                break;
            default:
                ExploreResultsAdapter exploreAdapter = (ExploreResultsAdapter)owner;
                WineCardViewHolder wineHolder = (WineCardViewHolder)holder;
                // isPressed is true only while the user is touching the button, so setChecked
                // calls made in code skip the wishlist and analytics work.
                if(buttonView.isPressed()) {
                    // Adapter positions include header rows, so the header count is subtracted:
                    // with one header, the card at adapter position 3 reads vintage index 2.
                    Vintage vintage = exploreAdapter.getVintageAt(wineHolder.getAdapterPosition() - exploreAdapter.getHeaderCount());
                    if(vintage != null) {
                        UserVintage userVintage = UserVintageHelper.findByVintageId(vintage.getId());
                        // A missing user-vintage record is created first, so both the add worker
                        // and the remove call always receive one.
                        if(userVintage == null) userVintage = UserVintageHelper.createForVintage(vintage.getId());

                        // The holder's wishlist box state, not the isChecked argument, decides
                        // between add and remove, and it also decides the Select or Unselect
                        // action logged below.
                        if(wineHolder.wishlist.isChecked()) {
                            AddToWishlistWorker.enqueue(userVintage);
                        } else {
                            Long localId = userVintage.getLocal_id();
                            RemoveFromWishlistWorker.removeFromWishlist(localId);
                        }

                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES;
                        String screenKey = "Screen";
                        String screen;
                        // A non-null merchantId labels the event Merchant Storefront, and a null
                        // one labels it Explore.
                        if(exploreAdapter.merchantId != null) {
                            screen = "Merchant Storefront";
                        } else {
                            screen = "Explore";
                        }

                        String actionKey = "Action";
                        String action;
                        if(wineHolder.wishlist.isChecked()) {
                            action = "Select";
                        } else {
                            action = "Unselect";
                        }

                        tracker.track(event, screenKey, screen, actionKey, action);
                    }
                }
                break;
        }

    }
}

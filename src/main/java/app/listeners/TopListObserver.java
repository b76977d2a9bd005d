/*
 * Observer for TopListsDetailsActivity whose behaviour depends on observerId. Id 0 handles loading
 * the top list: a Success builds a RecommendationsListFragment for the list, adds it to the
 * content container and shows the list's name and details, while any other result finishes the
 * screen. Every other id saves the returned list through TopListSync and loads its medium wine
 * image into the header.
 */
package app.listeners;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import bindings.TopListHeaderBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.profile.RecommendationsListFragment;
import app.util2.ApiResult;
import app.util2.TopListSync;

public final class TopListObserver implements Observer {
    public final int observerId;
    public final TopListsDetailsActivity activity;

    public TopListObserver(TopListsDetailsActivity activity, int observerId) {
        this.observerId = observerId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.observerId) {
            case 0: {
                ApiResult result = (ApiResult) value;
                if (result instanceof ApiResult.Success) {
                    TopListBackend top_list = (TopListBackend) ((ApiResult.Success) result).getBody();
                    TopList top_list2 = top_list;
                    // TopListBackend is used directly as a TopList; the fragment gets its id, the
                    // source name RedirectActivity and the value 1.
                    this.activity.listFragment = RecommendationsListFragment.newInstance(top_list2.getId(), "RedirectActivity", 1);
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The fragment is added without a tag into the content view's id, so the
                    // binding's content must be a LinearLayout that has an id.
                    transaction.add(((LinearLayout) this.activity.binding.content).getId(), this.activity.listFragment, null);
                    transaction.commit();
                    this.activity.setTitle(top_list2.getName());
                    this.activity.showTopList(top_list2);
                } else {
                    this.activity.supportFinishAfterTransition();
                }
                return;
            }
            default: {
                ApiResult apiResult = (ApiResult) value;
                if (apiResult instanceof ApiResult.Success) {
                    TopList topList = TopListSync.saveTopList((TopListBackend) ((ApiResult.Success) apiResult).getBody());
                    // Non-success results and lists with no wine image change nothing; fit delays
                    // loading until the header image view has a size, and centerCrop fills it.
                    if ((topList != null) && ((topList.getWineImage()) != null)) {
                        RequestCreator request = Picasso.get().load(topList.getWineImage().getVariation_medium());
                        request.fit();
                        request.centerCrop();
                        request.into(((TopListHeaderBinding) this.activity.binding.header).wineImage, null);
                    }
                }
                return;
            }
        }
    }
}

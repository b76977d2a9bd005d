/*
 * Turns a server reply of reviews grouped by vintage id into stored Review rows and hands them to
 * the recommendations list adapter. Only a successful reply with a body is handled. Each backend
 * review is saved locally, re-read from the database and collected per vintage. The adapter's
 * reviewsByVintage is then replaced, and only rows whose vintage appears in the reply are redrawn.
 * A failed call or an empty body leaves the adapter as it was.
 */
package app.profile;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BestReviewsCallback implements Callback<Map<Long, List<ReviewBackend>>> {
	public final RecommendationsListFragment fragment;

	public BestReviewsCallback(RecommendationsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(final Call<Map<Long, List<ReviewBackend>>> call, final Response<Map<Long, List<ReviewBackend>>> result) {
		if(result.isSuccessful()) {
			final Map<Long, List<ReviewBackend>> revs = result.body();
			if(revs != null) {
				final Map<Long, List<Review>> reviewsMap = new HashMap<>(revs.size());
				for(Map.Entry<Long, List<ReviewBackend>> entry : revs.entrySet()) {
					// translate to real entities;
					final List<ReviewBackend> reviewBackendList = entry.getValue();

					final List<Review> reviewList = new ArrayList<>();
					for(ReviewBackend rev : reviewBackendList) {
						final QueryBuilder reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
						// Looks up an already stored review with the same server id; when one is
						// found, its local_id is copied onto the backend object before saving.
						reviewQuery.where(ReviewDao.Properties.Id.eq(rev.getId()), new WhereCondition[0]);
						final Review review = (Review) reviewQuery.unique();
						if(review != null) {
							rev.setLocal_id(review.getLocal_id());
						}
						try {
							ReviewUtils.saveReview(rev, CoreApplication.getUserId(), null, false);
							// Re-reads by server id so the list holds the database entity rather
							// than the backend object; a review whose save throws is skipped while
							// the others continue.
							final QueryBuilder savedQuery = DatabaseHelper.getReviewDao2().queryBuilder();
							savedQuery.where(ReviewDao.Properties.Id.eq( rev.getId()), new WhereCondition[0]);
							Review r2 = (Review) savedQuery.unique();
							reviewList.add(r2);
						} catch (Exception ignored) {
						}
					}
					reviewsMap.put(entry.getKey(), reviewList);
				}
				if(fragment.adapter != null) {
					fragment.adapter.reviewsByVintage = reviewsMap;
					// total tracks each item's adapter position and counts items without a vintage
					// too, so for vintages [5, none, 9] and a reply keyed {9}, only position 2 is
					// notified.
					int total = 0;
					for(TopListItem item : fragment.adapter.items) {
						if(item.getVintage() != null && reviewsMap.keySet().contains(item.getVintage().getId())) {
							fragment.adapter.notifyItemChanged(total);
						}
						total++;
					}
				}
				return;
			}
		}
	}

	@Override
	public final void onFailure(final Call<Map<Long, List<ReviewBackend>>> call, final Throwable t) {
	}
}

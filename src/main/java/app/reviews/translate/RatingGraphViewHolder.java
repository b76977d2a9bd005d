package app.reviews.translate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.LatestActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import soltator.web.app.R;

/**
 * Holder for the five-row star rating histogram. Each star level has its own layout, count text
 * and progress bar.
 */
public final class RatingGraphViewHolder extends RecyclerView.b0_2 {
  public final View twoStarLayout;
  public final View oneStarLayout;
  public final View fiveStarLayout;
  public final View threeStarLayout;
  public final View fourStarLayout;

  public final TextView    oneStarRating;
  public final TextView    twoStarRating;
  public final TextView    threeStarRating;
  public final TextView    fourStarRating;
  public final TextView    fiveStarRating;
  public final ProgressBar oneStarProgress;
  public final ProgressBar twoStarProgress;
  public final ProgressBar threeStarProgress;
  public final ProgressBar fourStarProgress;
  public final ProgressBar fiveStarProgress;

  public RatingGraphViewHolder(final ViewGroup parent) {
    super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.rating_graph_layout, parent, false));
    fiveStarLayout = itemView.findViewById(R.id.starLayoutFive);
    threeStarLayout = itemView.findViewById(R.id.starLayoutThree);
    fourStarLayout = itemView.findViewById(R.id.starLayoutFour);
    twoStarLayout = itemView.findViewById(R.id.starLayoutTwo);
    oneStarLayout = itemView.findViewById(R.id.starLayoutOne);

    // The progress bar ids run in reverse star order: progressBar1 is five stars and progressBar5
    // is one star.
    fiveStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar1);
    fiveStarRating = (TextView) itemView.findViewById(R.id.txtRatingFive);
    fourStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar2);
    fourStarRating = (TextView) itemView.findViewById(R.id.txtRatingFour);
    threeStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar3);
    threeStarRating = (TextView) itemView.findViewById(R.id.txtRatingThree);
    twoStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar4);
    twoStarRating = (TextView) itemView.findViewById(R.id.txtRatingTwo);
    oneStarProgress = (ProgressBar) itemView.findViewById(R.id.progressBar5);
    oneStarRating = (TextView) itemView.findViewById(R.id.txtRatingOne);
  }

  /**
   * Opens the ratings list for a vintage, filtered to a single star level.
   */
  public final class StarRatingClickListener implements View.OnClickListener {
    public final Vintage vintage;
    public final UserVintage userVintage;
    public final int        rating;

    public StarRatingClickListener(final int rating, final UserVintage userVintage, final Vintage vintage) {
      this.rating = rating;
      this.userVintage = userVintage;
      this.vintage = vintage;
    }

    @Override
    public final void onClick(final View view) {

        final Intent intent = new Intent(view.getContext(), LatestActivity.class);
        // vintage must be non-null here, since its id is read without a check. The user vintage id
        // is added only when one exists.
        intent.putExtra("VINTAGE_ID", vintage.getId());
        if (userVintage != null) {
            intent.putExtra("USER_VINTAGE_ID", userVintage.getId());
        }
        // The rating is passed under the key rate. The result comes back with request code 20011.
        intent.putExtra("rate", rating);
        ((Activity) view.getContext()).startActivityForResult(intent, 20011);
    }

  }

}
